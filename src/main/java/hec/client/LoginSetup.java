package hec.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
* Dialog for a Login setup
*/
public class LoginSetup extends JDialog
{
	JPanel jPanelApply;
	JScrollPane serverTablePane;
	JButton jButtonInsertRow;
	JButton jButtonDeleteRow;
	JButton jButtonOK;
	JButton jButtonCancel;
	ServerTableModel _serverInfoTableModel = null;
	JTable _serverInfoTable = null;
	JDialog _parent = null;
	String _columnTitle;

	/**
	* Vector of server info entries for each line in table,
	* terminated by an empty line
	*/
	Vector _serverInfo = null;

	/**
	 * Constructor 
	 */
	public LoginSetup(JDialog parent, String title)
	{
		// Modal to the parent, so the caller blocks until this dialog is closed.
		super(parent,true);
		setTitle(title);
		_parent = parent;
		initialize();
		setLocation(50,50);
		setSize(400,300);
	}

	protected void initialize()
	{
		GridBagLayout gbLayout = new GridBagLayout();
		getContentPane().setLayout(gbLayout);
		
		buildServerTable();
		buildOKPanel();

		setListeners();
	}

	/**  Build array of table model objects into this object's ServerInfo structure
	* Tokenized strings are of the form:   "displayName//host:port/path"
	*/
	public void setServerNames(Vector serverRows)
	{
		_serverInfo = new Vector();

		String standAlone = null;
		if ( hec.lang.ClientAppCheck.haveClientApp() )
		{
			// Always put standalone at front of vector
			standAlone = ClientApp.getStandaloneString();
			ServerInfo item = new ServerInfo(this);
			item.displayName = standAlone;
			item.host = standAlone;
			_serverInfo.addElement(item);
		}

		for (int irow = 0; irow < serverRows.size(); ++irow)
		{
			ServerInfo item = new ServerInfo(this);
			String serverRow = (String)serverRows.elementAt(irow);

			// Don't duplicate data inherent to this client
			if (serverRow.startsWith(standAlone + "/"))
				continue;

			// The display name is everything before the first "//".
			int iid = serverRow.indexOf("//");
			if (iid > 0)
				item.displayName = serverRow.substring(0,iid);
			else if (iid == 0)
			{
				item.displayName = serverRow;
			}
			else
			{
				// no "//" separator, keep an empty row
				_serverInfo.addElement(item);
				continue;
			}

			// Both searches start at the "//", so a ':' or ';' inside the display name is ignored.
			int icol = serverRow.indexOf(":",iid);
			int isc = serverRow.indexOf(";",iid);

			if (icol > iid)
			{
				// host sits between "//" and ':', e.g. "host1".
				item.host = serverRow.substring(iid+2,icol);
				int islash = serverRow.indexOf("/",icol);
				if (islash < 0)
				{
					// no path!
					_serverInfo.addElement(item);
					continue;
				}
				else
				{
					item.port = serverRow.substring(icol+1,islash);
				}
				
				// The path stops at the first ';' when one exists, otherwise it runs to the end of
				// the row.
				if (isc > 1)
				{
					item.path = serverRow.substring(islash+1,isc);
				}
				else
				{
					item.path = serverRow.substring(islash+1,serverRow.length());
				}

				_serverInfo.addElement(item);
			}
			else
			{
				// no port given
				if (isc <= 1)
				{
					item.host = serverRow.substring(iid+2,serverRow.length());
				}
				_serverInfo.addElement(item);
			}
		}
		// Add one more blank line so there is always an extra row
		_serverInfo.addElement(new ServerInfo(this));
	}

	/**  Adds table a Swing component to the content panes */
	protected void buildServerTable()
	{
		_serverInfoTableModel = new ServerTableModel();
		_serverInfoTable = new JTable(_serverInfoTableModel);
		serverTablePane = new JScrollPane(_serverInfoTable);

		// With single selection, getSelectedRow names the one row that the row buttons and apply
		// act on.
		_serverInfoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		TableColumnModel colModel = _serverInfoTable.getColumnModel();
		// Column 2 is Port, which needs only a narrow width.
		colModel.getColumn(2).
			setPreferredWidth(20);

		// Row move (drag and drop) operations
		RowMoveHandler rmHand = new RowMoveHandler(this);

		// Add mouse handling for the table rows
		_serverInfoTable.addMouseListener(new ServerTableMouseListener(this, rmHand));

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;

		((GridBagLayout)getContentPane().getLayout()).setConstraints(serverTablePane,gridBagConstraints);
		getContentPane().add(serverTablePane);
	}

	/**  Sets ok, cancel, etc. buttons onto the content panes */
	protected void buildOKPanel()
	{
		jPanelApply = new JPanel();
		GridBagLayout gbLayout = new GridBagLayout();

		jPanelApply.setLayout(gbLayout);
		jPanelApply.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,12));
		jPanelApply.setForeground(new java.awt.Color(0));
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(12,0,8,0);

		((GridBagLayout)getContentPane().getLayout()).setConstraints(jPanelApply,gridBagConstraints);
		getContentPane().add(jPanelApply);

		jButtonInsertRow = new JButton();
		jButtonInsertRow.setText("Insert Row");
		jButtonInsertRow.setActionCommand("Insert Row");
		jButtonInsertRow.setForeground(new java.awt.Color(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(4,10,4,10);

		((GridBagLayout)jPanelApply.getLayout()).setConstraints(jButtonInsertRow,gridBagConstraints);
		jPanelApply.add(jButtonInsertRow);

		jButtonDeleteRow = new JButton();
		jButtonDeleteRow.setText("Delete Row");
		jButtonDeleteRow.setActionCommand("Delete Row");
		jButtonDeleteRow.setForeground(new java.awt.Color(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(4,10,4,10);

		((GridBagLayout)jPanelApply.getLayout()).setConstraints(jButtonDeleteRow,gridBagConstraints);
		jPanelApply.add(jButtonDeleteRow);

		jButtonOK = new JButton();
		jButtonOK.setText("OK");
		jButtonOK.setActionCommand("OK");
		jButtonOK.setForeground(new java.awt.Color(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(4,10,4,10);

		((GridBagLayout)jPanelApply.getLayout()).setConstraints(jButtonOK,gridBagConstraints);
		jPanelApply.add(jButtonOK);

		jButtonCancel = new JButton();
		jButtonCancel.setText("Cancel");
		jButtonCancel.setActionCommand("Cancel");
		jButtonCancel.setForeground(new java.awt.Color(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.insets = new java.awt.Insets(4,10,4,10);

		((GridBagLayout)jPanelApply.getLayout()).setConstraints(jButtonCancel,gridBagConstraints);
		jPanelApply.add(jButtonCancel);
	}

	/**  Sets all listeners for this dialog */
	protected void setListeners()
	{
		addWindowListener(new LoginSetupWindowListener(this));
		LoginSetupActionListener actListen = new LoginSetupActionListener(this); 
		jButtonInsertRow.addActionListener(actListen);
		jButtonDeleteRow.addActionListener(actListen);
		jButtonOK.addActionListener(actListen);
		jButtonCancel.addActionListener(actListen);
	}
	
	/** Process add row event */
	void addRow()
	{
		// make sure editing isnt in progress
		stopCellEditing();

		int row = _serverInfoTable.getSelectedRow();
		// With no selection the row is -1 and nothing is inserted. Otherwise a blank row goes in
		// above the selected one.
		if (row >= 0)
			_serverInfoTableModel.addRow(row);
	}

	/** Process delete row event */
	void deleteRow()
	{
		// make sure editing isnt in progress
		stopCellEditing();

		int row = _serverInfoTable.getSelectedRow();
		if (row >= 0)
			_serverInfoTableModel.deleteRow(row);
	}

	/** Moves a row up in table, for jtable, it's like drag-drop */
	void moveRowUp(int row)
	{
		stopCellEditing();
		_serverInfoTableModel.moveRowUp(row);
		// The selection follows the moved row.
		_serverInfoTable.setRowSelectionInterval(row-1,row-1);
	}

	/** Moves a row down in table, for jtable, it's like drag-drop */
	void moveRowDown(int row)
	{
		stopCellEditing();
		_serverInfoTableModel.moveRowDown(row);
		_serverInfoTable.setRowSelectionInterval(row+1,row+1);
	}

	/** Process OK action event from OK button */
	void okAction(ActionEvent event)
	{
		// apply returns 0 on success and -1 when validation fails. On failure the dialog stays
		// open so the user can correct the row.
		int status = apply();
		
		// Only kill the window on success
		if ( status == 0 ) {
			setVisible(false);
			dispose();
		}
	}

	/** Process Apply action event from apply button */
	void applyAction(ActionEvent event)
	{
		apply();
	}

	/**
	 * Stop editing of cell value, if it is being edited.
	*/
	private void stopCellEditing()
	{
		if (_serverInfoTable == null)
			return;

		// stop editing if it's in progress
		DefaultCellEditor cellEd = (DefaultCellEditor)_serverInfoTable.getCellEditor();
		if (cellEd != null)
			cellEd.stopCellEditing();
	}

	/**************
	* Build array of table model objects into this object's ServerInfo structure
	* and pass it to the parent login dialog.
	**************/
	protected int apply()
	{
		// Read the selection before editing stops. This row's display name becomes the chosen
		// server.
		int selrow = 0;
		if (_serverInfoTable != null)
			selrow = _serverInfoTable.getSelectedRow();

		stopCellEditing();

		// verify setup info is ok
		if (!isSetupOK())
			return -1;

		// Pass the server list to the parent login dialog
		if (_parent instanceof LoginJDialog)
		{
			// Save server info
			Vector serverRows = new Vector();
			String strRow;

			for (int irow = 0; irow < _serverInfoTableModel.getRowCount(); ++irow)
			{
				// Skip rows without a host
				String host = (String)_serverInfoTableModel.getValueAt(irow,1);
				// Rows with a blank host, such as the trailing blank row, are not passed to the
				// parent.
				if (host.trim().length() > 0)
				{
					strRow = _serverInfoTableModel.getStringRepresentation(irow);
					serverRows.addElement(strRow);
				}
			}

			// Put everything in an array
			String[] serverRowArray = new String[serverRows.size()];
			for (int irow = 0; irow < serverRows.size(); ++irow)
			{
				serverRowArray[irow] = (String)serverRows.elementAt(irow);
			}

			((LoginJDialog)_parent).setServers(serverRowArray);

			// selrow is -1 when nothing is selected. In that case the parent's chosen server is
			// left alone.
			if ( selrow >= 0 )
			{
				String objname = (String)_serverInfoTableModel.getValueAt(selrow,0);
				((LoginJDialog)_parent).setChosenServer(objname);
			}
		}
		
		return 0;
	}


	/** Close the window */
	void close()
	{
		setVisible(false);
		dispose();
	}

	/**************
	* Verifies the server rows are valid
	**************/
	protected boolean isSetupOK()
	{
		// Verify addresses and ports, and that there are no duplicate display names
		Vector names = new Vector();
		String baseDisplayName = ClientApp.getStandaloneString();
		// Rows are checked top to bottom, and only the first problem is reported.
		for (int irow = 0; irow < _serverInfoTable.getRowCount(); ++irow)
		{
			String host = ((String)_serverInfoTable.getValueAt(irow,1)).trim();
			String port = ((String)_serverInfoTable.getValueAt(irow,2)).trim();
			// Skip completely blank lines
			if ((host.length() == 0) && (port.length() == 0))
				continue;
			else if(host.equals(baseDisplayName))
				continue;
			else if (host.length() < 4)
			{
				JOptionPane.showMessageDialog(this,"Invalid address for row "+(irow+1)+";  Address: "+host,"",JOptionPane.WARNING_MESSAGE);
				return false;
			}
			else if (port.length() == 0)
			{
				JOptionPane.showMessageDialog(this,"No port number for row "+(irow+1)+"\n"+((String)_serverInfoTable.getValueAt(irow,0)).trim()+"//"+host,"",JOptionPane.WARNING_MESSAGE);
				return false;
			}
			else
			{
				int iport = -1;
				try
				{
					// A non-numeric port leaves iport at -1, so "abc" and "0" are both rejected
					// below.
					iport = (Integer.valueOf(port)).intValue();
				}
				catch (Exception e) {}
				if (iport <= 0)
				{
					JOptionPane.showMessageDialog(this,"Invalid port number for row "+(irow+1)+";  Port: "+port,"",JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}

			String displayName = ((String)_serverInfoTable.getValueAt(irow,0)).trim();
			// Blank display names are never treated as duplicates of each other.
			if (displayName.length() > 0)
			{
				// Check for duplicate display names
				if (names.contains(displayName))
				{
					JOptionPane.showMessageDialog(this,"Duplicate display name entry: "+displayName,"",JOptionPane.WARNING_MESSAGE);
					return false;
				}
				else
					names.addElement(displayName);
			}
		}

		return true;
	}

	// Table Model for managing the server list
	public class ServerTableModel extends AbstractTableModel
	{
		Vector selectedItems;

		public ServerTableModel()
		{
		}

		public int getColumnCount() { return 3; }

		/**
		 * Before setServerNames runs, the table shows a single row, and getValueAt returns "" for
		 * it.
		 */
		public int getRowCount()
		{
			if (_serverInfo != null)
				return _serverInfo.size();
			else
				return 1;
		}

		public Class getColumnClass(int c)
		{
			// Relies on row 0 existing. setServerNames always appends a trailing blank row, which
			// guarantees this.
			return getValueAt(0,c).getClass();
		}

		public Object getValueAt(int row, int column)
		{
			if (_serverInfo == null)
				return "";

			ServerInfo servInfo = (ServerInfo)_serverInfo.elementAt(row);
			if (column == 0)
				return servInfo.displayName;
			else if (column == 1)
				return servInfo.host;
			else if (column == 2)
				return servInfo.port;

			return "";
		}

		/** Inserts a row at this position */
		public void addRow(int irow)
		{
			ServerInfo servInfo = new ServerInfo(LoginSetup.this);
			_serverInfo.insertElementAt(servInfo,irow);
			fireTableRowsInserted(irow,irow);
		}

		/** Deletes a row at this position */
		public void deleteRow(int irow)
		{
			_serverInfo.remove(irow);
			fireTableRowsDeleted(irow,irow);
		}

		/** Moves a row up in table, for jtable, it's like drag-drop */
		public void moveRowUp(int row)
		{
			if (row < 1)
				return;

			Object toMove = _serverInfo.remove(row);
			_serverInfo.add(row-1,toMove);
			fireTableRowsUpdated(row-1,row);
		}

		/** Moves a row down in table, for jtable, it's like drag-drop */
		public void moveRowDown(int row)
		{
			// The last row cannot move down.
			if (row >= (getRowCount() - 1))
				return;

			// Moving row+1 up swaps it with row, which is the same as moving row down.
			moveRowUp(row+1);
		}

		public void setValueAt(Object value, int row, int column)
		{
			// replace this guy with new server info
			if (_serverInfo == null)
				return;

			ServerInfo servInfo = (ServerInfo)_serverInfo.elementAt(row);
			// Values are trimmed before they are stored.
			String useStr = ((String)value).trim();
			if (column == 0)
				servInfo.displayName= useStr;
			else if (column == 1)
				servInfo.host = useStr;
			else if (column == 2)
				servInfo.port = useStr;
			
			fireTableRowsUpdated(row,row);
		}
		
		public boolean isCellEditable(int row, int col)
		{
			if (_serverInfo == null)
				return false;
			ServerInfo servInfo = (ServerInfo)_serverInfo.elementAt(row);
			// The standalone row is read-only.
			if(servInfo.host.equals(ClientApp.getStandaloneString()))
			{
				return false;
			}
			return true;
		} 

		/** Return a server info string for this table row,
		* stripped to display name-host-port format 
		*/
		public String getStringRepresentation(int row)
		{
			if (_serverInfo == null)
				return "";

			ServerInfo servInfo = (ServerInfo)_serverInfo.elementAt(row);

			StringBuffer sbuf = new StringBuffer();

			if (servInfo.displayName.length() > 0
			 && !servInfo.displayName.startsWith("//"))
			{
				sbuf.append(servInfo.displayName);
			}
			sbuf.append("//");
			sbuf.append(servInfo.host);
			if (servInfo.port.length() > 0)
			{
				sbuf.append(":");
				sbuf.append(servInfo.port);
				sbuf.append("/");
				sbuf.append("CaviServer");
			}

			return sbuf.toString();	
		}

		public String getColumnName(int column)
		{
			if (column == 0)
				return "Display Name";
			else if (column == 1)
				return "Host Address";
			else if (column == 2)
				return "Port";

			return "";
		}

	} // End ServerTableModel
	
} // End LoginSetup

/*
 * Edits the login servers as rows of name, host and port in an application-modal dialog. fillForm
 * must run first: it remembers the server class and loads the matching servers. okPressed then
 * builds new servers of that class by reflection and passes them, with the selected one, to
 * RemoteLoginDialog.setServers. Cancel only hides the dialog, so the login dialog keeps the
 * servers it had.
 */
package hec.login.data;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Setup of the login servers: a table of name, host and port, one server a row. OK hands the rows
 * back to the login dialog as servers of the class given to fillForm.
 */
public class ServerSetupDialog extends JDialog {
	private RemoteLoginDialog _loginDialog;

	/**
	 * Set by fillForm and used by okPressed to build each server; okPressed needs it to be set.
	 */
	private Class<? extends ServerInfo> _serverClass;

	DefaultTableModel _tableModel = new DefaultTableModel(new Object[] {
			"Name", "Host", "Port" }, 0);

	JTable _table = new JTable(_tableModel);

	JButton jButtonInsertRow = new JButton("Insert Row");

	JButton jButtonDeleteRow = new JButton("Delete Row");

	JButton jButtonOK = new JButton("OK");

	JButton jButtonCancel = new JButton("Cancel");

	public ServerSetupDialog(Window parent, RemoteLoginDialog loginDialog,
			String title, String serviceName) {
		super(parent, title, ModalityType.APPLICATION_MODAL);
		_loginDialog = loginDialog;
		// Single selection means insert, delete and the chosen server all refer to at most one
		// row.
		_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getContentPane().add(new JLabel("Login servers of " + serviceName),
				BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(_table), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(jButtonInsertRow);
		buttons.add(jButtonDeleteRow);
		buttons.add(jButtonOK);
		buttons.add(jButtonCancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		jButtonInsertRow.addActionListener((ActionEvent e) -> insertRow());
		jButtonDeleteRow.addActionListener((ActionEvent e) -> deleteRow());
		jButtonOK.addActionListener((ActionEvent e) -> okPressed());
		jButtonCancel.addActionListener((ActionEvent e) -> setVisible(false));
		setSize(420, 260);
		setLocationRelativeTo(parent);
	}

	/**
	 * Shows the servers of the list that are of the given class, one a row.
	 */
	public void fillForm(List<ServerInfo> serverInfoList,
			Class<? extends ServerInfo> serverClass) {
		_serverClass = serverClass;
		// Clears the rows of any earlier fill, so calling fillForm again does not pile rows up.
		_tableModel.setRowCount(0);
		for (ServerInfo serverInfo : serverInfoList) {
			// isInstance also accepts subclasses: a LocalServerInfo is listed when the class is
			// ServerInfo.
			if (serverClass.isInstance(serverInfo)) {
				_tableModel.addRow(new Object[] { serverInfo.getDisplayName(),
						serverInfo.getHost(), serverInfo.getPort() });
			}
		}
	}

	void insertRow() {
		// The new row goes above the selected row, or at the end when nothing is selected (three
		// rows and no selection give row 3). The new row is then selected.
		int row = _table.getSelectedRow() < 0 ? _tableModel.getRowCount()
				: _table.getSelectedRow();
		_tableModel.insertRow(row, new Object[] { "", "", "" });
		_table.setRowSelectionInterval(row, row);
	}

	void deleteRow() {
		int row = _table.getSelectedRow();
		if (row >= 0) {
			_tableModel.removeRow(row);
		}
	}

	/**
	 * Hands the rows with a host back to the login dialog, the selected row as its chosen server.
	 */
	void okPressed() {
		// Commits the text still being typed in a cell; without this the model would still hold
		// the old value.
		if (_table.isEditing()) {
			_table.getCellEditor().stopCellEditing();
		}
		List<ServerInfo> servers = new ArrayList<ServerInfo>();
		ServerInfo chosen = null;
		for (int row = 0; row < _tableModel.getRowCount(); ++row) {
			String name = cell(row, 0);
			String host = cell(row, 1);
			// A row without a host is dropped. A row without a name takes its host as its name.
			if (host.isEmpty()) {
				continue;
			}
			try {
				// The server class needs a public constructor taking three Strings. A missing
				// constructor or a failing one becomes an IllegalStateException.
				ServerInfo server = _serverClass.getConstructor(String.class,
						String.class, String.class).newInstance(
						name.isEmpty() ? host : name, host, cell(row, 2));
				servers.add(server);
				// chosen stays null when nothing is selected or when the selected row was dropped
				// for lacking a host.
				if (row == _table.getSelectedRow()) {
					chosen = server;
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		setVisible(false);
		_loginDialog.setServers(servers, chosen);
	}

	private String cell(int row, int column) {
		Object value = _tableModel.getValueAt(row, column);
		// A cell never filled reads as "", and trimming makes a host of only spaces count as
		// blank.
		return value == null ? "" : value.toString().trim();
	}
}

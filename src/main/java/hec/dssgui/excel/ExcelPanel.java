/*
 * Shows each sheet of a loaded workbook as a bottom tab holding a read-only ExcelTable, with a
 * status line echoing the current range and a button row relabelled Import, Clear and Close.
 * loadFile opens the workbook and creates one tab, table and ExcelImportControl per sheet. Later
 * data, range and import calls act on whichever tab is selected. Observers given to addObserver
 * reach the panel's own observable and every import control, including controls created
 * afterwards. The workbook stays open until close releases it.
 */
package hec.dssgui.excel;

import hec.util.ObservableClass;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJTabbedPane;
import rma.swing.RmaJTextField;

/**
 * This class is used to display the sheets of an excel file
 * and import selected data from them.
 */
public class ExcelPanel extends JPanel {

	private RmaJTabbedPane _tabbedPane;
	private RmaJTextField _statusLine;
	private ButtonCmdPanel _cmdPanel;
	
	private Workbook _workbook;
	/**
	 * Set only by the button event with ID 2 and never reset here.
	 */
	protected boolean _canceled;
	
	/**
	 * One import control per tab, in sheet order; addObserver walks this list.
	 */
	protected Vector<ExcelImportControl> controls = new Vector<ExcelImportControl>();
	/**
	 * The last observer registered, kept so that tabs added after addObserver also receive it.
	 */
	protected Observer _observer = null;
	protected ObservableClass _observableClass = new ObservableClass();
	
	public ExcelPanel() {
		super(new GridBagLayout());
		buildControls();
	}
	
	protected void buildControls() {
		_tabbedPane = new RmaJTabbedPane();
		_tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx     = 0;
		c.gridy     = 0;
		c.weightx   = 1.0;
		c.weighty   = 1.0;
		c.anchor    = GridBagConstraints.NORTHWEST;
		c.fill      = GridBagConstraints.BOTH;
		c.insets    = RmaInsets.INSETS5555;
		add(_tabbedPane, c);
		
		_statusLine = new RmaJTextField();
		_statusLine.setEditable(false);
		c.gridx     = 0;
		c.gridy     = 2;
		c.weightx   = 1.0;
		c.weighty   = 0.0;
		c.anchor    = GridBagConstraints.SOUTHWEST;
		c.fill      = GridBagConstraints.HORIZONTAL;
		c.insets    = RmaInsets.INSETS5505;
		add(_statusLine, c);
		
		_cmdPanel = new ButtonCmdPanel(14);
		c.gridx     = 0;
		c.gridy     = 1;
		c.weightx   = 1.0;
		c.weighty   = 0.0;
		c.anchor    = GridBagConstraints.SOUTHWEST;
		c.fill      = GridBagConstraints.HORIZONTAL;
		c.insets    = RmaInsets.INSETS5505;
		add(_cmdPanel, c);
		
		addListeners();
	}
	
	protected void addListeners() { 
		// The buttons keep their original lookup keys; only their visible text changes.
		_cmdPanel.getButton("OK").setText("Import");
		_cmdPanel.getButton("Cancel").setText("Clear");
		_cmdPanel.getButton("Apply").setText("Close");
	
		_cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener() {
			public void buttonCmdActionPerformed(ActionEvent e) {
				Window w = SwingUtilities.windowForComponent(ExcelPanel.this);
				// ID 2 marks the panel canceled and falls through to closing the workbook and
				// hiding the window, as does any unlisted ID. IDs 4 and 8 return early, so the
				// window stays open after a clear or an import.
				switch(e.getID()) {
				case 2:
					_canceled = true;
					break;
				case 4:
					clear();
					return;
				case 8:
					importData();
					return;
				default:
					break;
			    }
				close();
				w.setVisible(false);
			}
		});

	}
	
	
	public boolean loadFile(String fileName) {
		File f = new File(fileName);
		// A missing or unreadable file returns false before any parsing is attempted.
		if (!f.exists() || !f.canRead())
			return false;
		
		try {
			_workbook = Workbook.getWorkbook(new File(fileName));
		} catch (BiffException e) {
			System.out.println("BiffException " + e);
			e.printStackTrace();
			// A file the spreadsheet library cannot read also returns false, after the exception
			// is printed.
			return false;
		} catch (IOException e) {
			System.out.println("IOException " + e);
			e.printStackTrace();
			return false;
		}
		
		// Each successful call appends one tab per sheet to any tabs already present.
		int sheetCnt = _workbook.getNumberOfSheets();
		for (int i=0; i < sheetCnt; ++i) {
			addTab(i);
		}
		return true;
	}
	
	
	protected void addTab(int sheetNumber) {
		Sheet sheet = _workbook.getSheet(sheetNumber);
		ExcelTable table = new ExcelTable(this, sheet);
		ExcelImportControl importControl  = new ExcelImportControl(table);
		controls.add(importControl);
		// An observer registered before loading is attached here, so addObserver and loadFile may
		// be called in either order.
		if (_observer != null)
			importControl.addObserver(_observer);
		table.setImportControl(importControl);
		// The status line follows this table's selected range, rows and columns.
		table.getSelectionModel().addListSelectionListener(new ExcelListSelectionListener(table));
		table.getColumnModel().getSelectionModel().addListSelectionListener(new ExcelListSelectionListener(table));
		// The tab title is the sheet name, and the tab component is the table's scroll pane;
		// getSelectedTable relies on that pane having the table as its viewport view.
		_tabbedPane.addTab(sheet.getName(), table.getScrollPane());
	}

	public Vector getData() { 
		// Expects a selected tab; the data comes from that sheet's import control.
		ExcelTable table = getSelectedTable();
		return ((ExcelImportControl)table.getImportControl()).getData();
	}
	
	public Vector getTimeSeriesContainers() {
		ExcelTable table = getSelectedTable();
		return ((ExcelImportControl)table.getImportControl()).getTimeSeriesContainers(this);
	}
	
	public void clear() {
		ExcelTable table = getSelectedTable();
		if (table == null)
			return;
		// Null clears the table's selection before clearAll runs.
		table.setSelectedRangeString(null);
		table.clearAll();
	}
	
	protected void importData() { 
		ExcelTable table = getSelectedTable();
		if (table == null)
			return;
		// With no range selected, the import runs only if isAnySet reports settings on the
		// control; otherwise the user is warned. With a range selected, a control that has
		// settings imports the selection; otherwise observers receive an "importDataEntry"
		// ActionEvent to handle it.
		boolean useImportControl = table.getImportControl().isAnySet();
		String selected = getSelectedRange();
		if (selected.length() == 0) { 
			if (useImportControl) {
				table.getImportControl().importData();
			}
			else { 
				JOptionPane.showMessageDialog(null, "No data selected to import.",
						"Import Excel data", JOptionPane.WARNING_MESSAGE);
			}
		}
		else { 
			if (useImportControl) {
				((ExcelImportControl)table.getImportControl()).runSelectedImport(this);
			}
			else { 
				ActionEvent event = new ActionEvent(this, 0, "importDataEntry");
				if (_observableClass != null) { 
					_observableClass.notifyObservers(event);
				}
			}
		}
	}
	
	public String getMessage() {
		ExcelTable table = getSelectedTable();
		return table.getImportControl().getMessage();
	}
	
	private class ExcelListSelectionListener implements ListSelectionListener {
		private ExcelTable _table;
		ExcelListSelectionListener(ExcelTable table) {
			_table = table;
		}
		public void valueChanged(ListSelectionEvent e) {
			_statusLine.setText(_table.getSelectedRangeString());
		}
	}
	
	/**
	 * Returns a new, empty menu bar on every call.
	 */
	public JMenuBar getJMenuBar() {
		return new JMenuBar();
	}
	
	public void close() { 
		// Nulling the field makes a second close do nothing.
		if (_workbook != null) {
			_workbook.close();
			_workbook = null;
		}
	}
	
	public boolean isCanceled() {
		return _canceled;
	}
	
	public String getSelectedWorkbook() { 
		// Returns the title of the selected sheet's tab, which is the sheet name.
		int idx = _tabbedPane.getSelectedIndex();
		return _tabbedPane.getTitleAt(idx);
	}
	
	protected ExcelTable getSelectedTable() {
		JScrollPane pane = (JScrollPane)_tabbedPane.getSelectedComponent();
		// Null when no tab is selected, for example before a file has loaded.
		if (pane == null)
			return null;
		ExcelTable table = (ExcelTable)pane.getViewport().getView();
		return table;
	}
	
	public boolean setSelectedWorkbook(String workbookName) {
		if (workbookName == null)
			return false;
		
		int count = _tabbedPane.getTabCount();
		for (int i=0; i < count; ++i) {
			String title = _tabbedPane.getTitleAt(i);
			// The first title that matches while ignoring case wins, so "sheet1" selects "Sheet1";
			// the method returns false for null or when no title matches.
			if (workbookName.equalsIgnoreCase(title)) {
				_tabbedPane.setSelectedIndex(i);
				return true;
			}
		}
		
		return false;
	}
	
	public String getSelectedRange() { 
		
		// Expects a selected tab; importData reaches this only after getSelectedTable has returned
		// a table.
		JScrollPane pane = (JScrollPane)_tabbedPane.getSelectedComponent();
		ExcelTable table = (ExcelTable)pane.getViewport().getView();
		return table.getSelectedRangeString();
	}
	
	public void setSelectedRange(String range) { 
		JScrollPane pane = (JScrollPane)_tabbedPane.getSelectedComponent();
		// With no tab selected, the call does nothing.
		if (pane != null) {
			ExcelTable table = (ExcelTable)pane.getViewport().getView();
			table.setSelectedRangeString(range);
		}
	}
	
	public List getSelectedData() {
		ExcelTable table = getSelectedTable();
		// Returns an empty list rather than null when no sheet is selected.
		if (table == null)
			return new ArrayList(0);
		List l = table.getSelectedData();
		return l;
	}
	
	public List getWorksheetNames() {
		// Tab titles in tab order, which matches the sheet order used by loadFile.
		Vector sheetList = new Vector();
		int ntab = _tabbedPane.getTabCount();
		for (int i = 0; i < ntab; i++) {
			String tabname = _tabbedPane.getTitleAt(i);
			sheetList.add(tabname);
		}
		return sheetList;
	}

	public void addObserver(Observer o) {
		// Replaces the remembered observer, while the observable and the existing controls keep
		// every observer added to them.
		_observer = o;
		_observableClass.addObserver(o);
		for (int i = 0; i < controls.size(); i++) {
			controls.elementAt(i).addObserver(o);
		}
	}
}

/*
 * Wraps an ExcelPanel in a table-editor window. The constructor lays the panel out, loads the
 * spreadsheet file and then packs, so the window is sized after the sheet tabs exist. Nearly every
 * public method forwards to the panel, which holds the workbook, selection and import state. The
 * workbook is released when the window starts closing or when close is called. close then either
 * ends the process or disposes the frame, depending on the inherited stand-alone flag.
 */
package hec.dssgui.excel;

import hec.util.GeneralTableEditor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observer;
import java.util.Vector;

import rma.swing.RmaInsets;
import rma.util.RMAIO;

public class ExcelFrame extends GeneralTableEditor {

	protected ExcelPanel _excelPanel;
	
	public ExcelFrame(String excelFile) {
		super();
		buildControls();
		loadExcelFile(excelFile);
		pack();		
		setLocationRelativeTo(getParent());
	}
	
	
	protected void buildControls() {
		getContentPane().setLayout(new GridBagLayout());
		
		_excelPanel = new ExcelPanel();
		GridBagConstraints c = new GridBagConstraints();
		c.gridx     = 0;
		c.gridy     = 0;
		c.weightx   = 1.0;
		c.weighty   = 1.0;
		c.anchor    = GridBagConstraints.NORTHWEST;
		c.fill      = GridBagConstraints.BOTH;
		c.insets    = RmaInsets.INSETS5505;
		getContentPane().add(_excelPanel, c);
		// The panel hands back a new, empty menu bar, so the frame shows no menus from it.
		setJMenuBar(_excelPanel.getJMenuBar());

		
		addListeners();
	}
	
	
	protected void addListeners() {
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Releases the open workbook as soon as the user starts closing the window.
				_excelPanel.close();
			}
		});
	}
	
	protected void loadExcelFile(String filename) {
		// The title is taken from the file name without its extension, and only when loading
		// succeeds; on failure the title is left as is and the panel has no tabs.
		if (_excelPanel.loadFile(filename)) {
			String title = RMAIO.getFileNameNoExtension(filename);
			setTitle(title);
		}
	}
	
	
	public boolean isCanceled() {
		return _excelPanel.isCanceled();
	}
	
	
	public String getSelectedWorkbook() { 
		return _excelPanel.getSelectedWorkbook();
	}
	
	public void setSelectedWorkbook(String workbookName) {
		_excelPanel.setSelectedWorkbook(workbookName);
	}
	
	public String getSelectedRange() { 
		return _excelPanel.getSelectedRange();		
	}
	
	public void setSelectedRange(String range) { 
		_excelPanel.setSelectedRange(range);
	}
	
	public void setVisible(boolean visible) { 
		super.setVisible(visible);
	}
	
	public Vector getData() { 
		return _excelPanel.getData();
	}
	
	public Vector getTimeSeriesContainers() {
		return _excelPanel.getTimeSeriesContainers();
	}

	public String getMessage() {
		return _excelPanel.getMessage();
	}
	
	public void close() {
		_excelPanel.close();
		// Ends the whole process in stand-alone mode; otherwise only this frame is disposed, after
		// the workbook has been released.
		if (_standAlone) {
			System.exit(0);
		}
		else {
			dispose();
		}
	}
	
	public void addObserver(Observer o) {
		_excelPanel.addObserver(o);
	}
	
}

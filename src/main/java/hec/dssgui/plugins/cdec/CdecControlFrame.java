/*
 * Builds a Swing window where the user lists stations in an editable table, enters a start date,
 * an end date and an output DSS file, then starts a retrieval that runs inside a progress dialog.
 * Table edits go through CdecTableModel, and saveForm converts the rows into a CdecDataRetrieval
 * held in _dataRetrieval. retrieveData, writeFile and the validation in isReadyForRetrieval all
 * depend on that conversion having run first. The dates, output file, time zone choice and
 * recent-file list are kept in java.util.prefs between saveSettings and loadSettings. Each
 * constructor builds the controls and menus before loadSettings, because it writes into the date
 * fields and the PST/PDT menu items.
 */
package hec.dssgui.plugins.cdec;

import hec.dssgui.plugins.ProgressDialog;
import hec.dssgui.plugins.RetrievalControlFrame;
import hec.heclib.dss.DSSPathname;
import hec.heclib.util.HecTime;
import hec.util.ObservableClass;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Date;
import java.util.Observer;
import java.util.Vector;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import rma.awt.RMACalendarField;
import rma.awt.RMACellEditor;
import rma.awt.RMAIntegerField;
import rma.awt.RmaJTable;
import rma.awt.RmaJTableSorter;
import rma.awt.gd;

/**
 * A JFrame that allows the user to select input and output
 * files as well as the time window of interest.
 *
 */
public class CdecControlFrame extends RetrievalControlFrame
{

    /**
     * The model set on this table in buildControls is a sorter wrapped around _stationTableModel,
     * so header clicks reorder the view while _stationTableModel keeps the rows.
     */
    private RmaJTable _stationTable;
    private CdecTableModel _stationTableModel;
    /**
     * Holds the observers registered through addObserver and removeObserver; it is created here,
     * at construction.
     */
    protected ObservableClass _observer = new ObservableClass();

    private RMACalendarField _startDateFld;
    private RMACalendarField _endDateFld;

    /**
     * Base address of the service, which the cdec.host system property can override; retrieveData
     * appends _url to it to form the service URL.
     */
    private String _host = System.getProperty("cdec.host", "http://cdec.water.ca.gov/cgi-progs");

    /**
     * Fixed query path and parameters appended to _host; retrieveData passes the joined string to
     * setServiceUrl.
     */
    private String _url = "/queryCSV?station_id=msd&sensor_num=5&dur_code=H&start_date=6%2F1%2F2004&end_date=6%2F8%2F2004";

    /**
     * Replaced on every saveForm and on each successful readFile; it is null when the table model
     * has no rows, because toDataRetrieval then returns null.
     */
    CdecDataRetrieval _dataRetrieval;

    /**
     * Both items are placed in one ButtonGroup in buildMenus, so at most one is selected; a
     * selected PDT item makes retrieveData shift times by 60 minutes.
     */
    private JCheckBoxMenuItem _pdtMenu;
    private JCheckBoxMenuItem _pstMenu;

    /**
     * Standalone constructor: the frame is packed, centered on screen and shown here. loadSettings
     * must come after buildControls and buildMenus because it fills the fields and menu items they
     * create.
     */
    public CdecControlFrame()
    {

        super();

        buildControls();

        buildMenus();

        pack();
        loadSettings();

        setLocationRelativeTo(null);
        setVisible(true);
    }




    /**
     * Embedded constructor: _startedFromDssVue is set before buildControls so the file panel and
     * the output-file menu item are hidden. It neither packs nor shows the frame; that is left to
     * the caller.
     */
    public CdecControlFrame(Frame parent)
    {

        super();

        _startedFromDssVue = true;
        _parent = parent;

        buildControls();

        buildMenus();

        loadSettings();
    }


    /**
     * Stacks five rows in the content pane's GridBagLayout (file panel, dates, table, select
     * buttons, Get Data button) and attaches the listeners; _fileNameTxt comes from the superclass
     * and must already exist.
     */
    protected void buildControls()
    {

        setTitle("CDEC Download");

        GridBagConstraints c;

        getContentPane().setLayout(new GridBagLayout());
        setSize(800, 400);
        setLocation(250, 350);

        JLabel label;
        JButton button;

        // panel that will display file name text field
        // It is hidden if we are running as a DSSVue plugin
        c = new GridBagConstraints();
        JPanel filePanel = new JPanel(new GridBagLayout());
        // The panel's visibility depends on _startedFromDssVue at this moment, so that flag has to
        // be set before this method runs.
        filePanel.setVisible(!_startedFromDssVue);
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = gd.insets(5, 5, 0, 5);
        getContentPane().add(filePanel, c);

        // add the label and text fields to the file panel
        label = new JLabel("DSS File:");
        // The constraints object is reused from the content-pane placement, so gridy 0 and the
        // insets carry over into the file panel.
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        filePanel.add(label, c);
        c.weightx = 1;
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        filePanel.add(_fileNameTxt, c);

        // button to select DSS file
        button = new JButton("...");
        button.setToolTipText("Pick DSS File");
        c.weightx = 0;
        c.gridx = 2;
        c.fill = GridBagConstraints.NONE;
        filePanel.add(button, c);

        // Panel to show start and end date fields
        JPanel datesPanel = new JPanel();
        datesPanel.setLayout(new GridBagLayout());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = gd.insets(5, 5, 5, 5);
        getContentPane().add(datesPanel, c);


        // date controls on dates panel
        c = new GridBagConstraints();
        label = new JLabel("Start Date:");
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = gd.insets(5, 5, 0, 5);
        datesPanel.add(label, c);
        // Both date fields use the DDMMMYYYY pattern; loadSettings and setTimeWindow write text
        // into them, and retrieveData reads them back through getDate.
        _startDateFld = new RMACalendarField ("DDMMMYYYY", "");
        c.gridx++;
        c.weightx = 1;
        c.fill = GridBagConstraints.NONE;
        datesPanel.add(_startDateFld, c);
        label = new JLabel("End Date:");
        c.gridy++;
        c.gridx = 0;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        datesPanel.add(label, c);
        _endDateFld = new RMACalendarField ("DDMMMYYYY", "");
        c.gridx++;
        c.weightx = 1;
        c.fill = GridBagConstraints.NONE;
        datesPanel.add(_endDateFld, c);


        // panel holding the station table
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new GridBagLayout());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(2, 5, 2, 5);
        getContentPane().add(tablePanel, c);


        /// table config
        _stationTable = new RmaJTable(this);

        // Other code relies on this column order by index: 0 check flag, 1 station id, 3 B part, 4
        // sensor number, 5 C part, 6 duration code, 7 F part. CdecTableModel.setValueAt,
        // toDataRetrieval, setPaths and selectAction all use these positions.
        _stationTableModel =
                    new CdecTableModel(this,
                                       new String [] {"Get Data",
                                                      "CDEC\nStation ID",
                                                      "A Part",
                                                      "B Part",
                                                      "Sensor\nNumber",
                                                      "C Part",
                                                      "Duration\nCode",
                                                      "F Part"},
                                       new boolean [] {true,
                                                      true,
                                                      true,
                                                      true,
                                                      true,
                                                      true,
                                                      true,
                                                       true});
        // The frame reads and writes cells through _stationTable, which goes through the sorter,
        // while the retrieval code reads _stationTableModel directly.
        RmaJTableSorter sorter = new RmaJTableSorter(_stationTableModel);
        _stationTable.setModel(sorter);
        sorter.addMouseListenerToHeaderInTable(_stationTable);

        _stationTable.setCheckBoxCellEditor(CdecTableModel.CHECK_BOX_COL);

        // combo box cell editor for the duration code column

        _stationTable.setComboBoxEditor(6, new String[] {"Monthly", "Daily", "Hourly", "Event"}, false);

        _stationTable.setNumRows(3);

        // add an integer field control to the sensor number column
        _stationTable.setColumnEditor(4, new RMACellEditor(new RMAIntegerField()));
        _stationTable.setAddRemoveEnabled(true);

        // configure the widths of the columns
        int [] colWidths = new int[]{80, 80, 200, 200, 80, 200, 100, 100};
        _stationTable.setColumnWidths(colWidths);

        // use multi-line column headers
        _stationTable.setMlHeaderRenderer();

        // Set alignment for columns
        _stationTable.setHorizontalAlignment(0, 1);
        _stationTable.setHorizontalAlignment(2, 2);
        _stationTable.setHorizontalAlignment(2, 3);
        _stationTable.setHorizontalAlignment(0, 4);
        _stationTable.setHorizontalAlignment(2, 5);
        _stationTable.setHorizontalAlignment(0, 6);
        _stationTable.setHorizontalAlignment(0, 7);

        // add the table to the tablePanel
        c = new GridBagConstraints();
        c.gridx=0;
        c.gridy=0;
        c.gridwidth = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = gd.insets(5, 5, 0, 5);
        tablePanel.add(_stationTable.getScrollPane(), c);

        // panel to contain the select all / deselect all buttons
        JPanel selectDeselectPanel = new JPanel(new GridBagLayout());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.weightx = 1;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(2, 5, 2, 5);
        getContentPane().add(selectDeselectPanel, c);

        // This button is wired to SelectAllListener at the end of this method.
        JButton selectNoneButton = new JButton("Select All");
        c.gridy=0;
        c.gridx=0;
        c.fill = GridBagConstraints.NONE;
        c.anchor=GridBagConstraints.NORTHWEST;
        selectDeselectPanel.add(selectNoneButton, c);

        JButton deselectAllButton = new JButton("Deselect All");
        c.fill = GridBagConstraints.NONE;
        c.gridx=1;
        selectDeselectPanel.add(deselectAllButton, c);

        // Create a panel to hold "Get Data" button
        JPanel getDataPanel = new JPanel(new GridBagLayout());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.weightx = 1;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(2, 5, 2, 5);
        getContentPane().add(getDataPanel, c);

        JButton getDataButton = new JButton("Get Data");
        c.gridy=1;
        c.gridx=0;
        c.fill = GridBagConstraints.NONE;
        getDataPanel.add(getDataButton, c);


        // The listeners are attached last, after every component exists; each one receives this
        // frame so it can call back into the frame's action methods.
        getDataButton.addActionListener(new GetDataListener(this));
        selectNoneButton.addActionListener(new SelectAllListener(this));
        deselectAllButton.addActionListener(new DeselectAllListener(this));
        button.addActionListener(new PickDssFileListener(this));
        addWindowListener(new WindowCloseListener(this));
    }


    /**
     * Creates the File, Edit, Options and Help menus. It must run after _startedFromDssVue is set,
     * because that flag chooses between Close and Exit and decides whether the output-file item
     * appears. It must also run before loadSettings, which selects _pdtMenu or _pstMenu.
     */
    protected void buildMenus()
    {
        JMenuBar mainMenuBar = new JMenuBar();
        setJMenuBar(mainMenuBar);

        String [] mainMenuCmds = {"File", "Edit", "Options", "Help"};
        char [] mainMnemonics = {'F', 'E', 'O', 'H'};

        JMenuItem item;
        _fileMenu = new JMenu(mainMenuCmds[0]);
        JMenu editMenu = new JMenu(mainMenuCmds[1]);
        JMenu specialMenu = new JMenu(mainMenuCmds[2]);
        JMenu helpMenu = new JMenu(mainMenuCmds[3]);

        _fileMenu.setMnemonic(mainMnemonics[0]);
        editMenu.setMnemonic(mainMnemonics[1]);
        specialMenu.setMnemonic(mainMnemonics[2]);
        helpMenu.setMnemonic(mainMnemonics[3]);

        mainMenuBar.add(_fileMenu);
        mainMenuBar.add(editMenu);
        mainMenuBar.add(specialMenu);
        mainMenuBar.add(helpMenu);

        item = new JMenuItem("Open");
        item.setName("Open");
        item.addActionListener(new OpenListener(this));
        _fileMenu.add(item);

        item = new JMenuItem("Save");
        item.setName("Save");
        item.addActionListener(new SaveListener(this));
        _fileMenu.add(item);

        // The item is always created but is added to the menu only when the frame runs standalone.
        JMenuItem pickFileItem = new JMenuItem("Pick Output DSS File", KeyEvent.VK_P);
        pickFileItem.setName("PickDSSFile");
        pickFileItem.addActionListener(new PickDssOutputListener(this));

        if (!_startedFromDssVue)
        {
            _fileMenu.addSeparator();
            _fileMenu.add(pickFileItem);
        }

        _fileMenu.addSeparator();

        item = new JMenuItem(_startedFromDssVue ? "Close" : "Exit");
        item.setName("Exit");
        item.addActionListener(new ExitListener(this));
        _fileMenu.add(item);





        item = new JMenuItem("Delete Selected Rows", KeyEvent.VK_R);
        editMenu.add(item);
        item.addActionListener(new DeleteRowsListener(this));

        item = new JMenuItem("Insert Rows", KeyEvent.VK_I);
        editMenu.add(item);
        item.addActionListener(new InsertRowsListener(this));

        JMenu submenu = new JMenu("Save Time In...");
        submenu.setMnemonic(KeyEvent.VK_S);
        specialMenu.add(submenu);


        JMenuItem stationDefsItem = new JMenuItem("Station Definitions...", KeyEvent.VK_D);
        specialMenu.add(stationDefsItem);

        _pdtMenu = new JCheckBoxMenuItem("PDT");
        submenu.add(_pdtMenu);
        _pstMenu = new JCheckBoxMenuItem("PST");
        // PST starts selected; loadSettings may then switch the choice to PDT from the stored
        // preference.
        _pstMenu.setSelected(true);
        submenu.add(_pstMenu);

        item = new JMenuItem("About", KeyEvent.VK_A);
        item.setActionCommand("HelpAbout");
        helpMenu.add(item);
        item.addActionListener(new AboutListener(this));

        // install station definitions menu listener
        stationDefsItem.addActionListener(new StationDefsListener(this));

        // ensure that only one of the time conversion menus is
        // ever selected at once
        ButtonGroup group = new ButtonGroup();
        group.add(_pdtMenu);
        group.add(_pstMenu);
    }



    /**
     * Display a friendly dialog box giving info about this plugin
     *
     */
    public void helpAboutAction()
    {
        JOptionPane.showMessageDialog(this,
                "<html><h1>CDEC DSS Downloader</h1><br>Riverbend Hydro Software<br>www.riverbend.example<br><br>Copyright 2004<br>All Rights Reserved", "About CDEC DSS Downloader", JOptionPane.INFORMATION_MESSAGE);
    }




    /**
     * add an observer to this control frame that can listen for
     * progress events
     * @param o
     */
    public void addObserver(Observer o)
    {
        // Registration is delegated to _observer; when that field is null, the call does nothing.
        if (_observer != null)
            _observer.addObserver(o);
    }


    /**
     * remove an observer from this control frame
     * @param o
     */
    public void removeObserver(Observer o)
    {
        if (_observer != null)
            _observer.deleteObserver(o);
    }


    /**
     * display the dialog allowing to configure the station
     * definitions.
     */
    public void stationDefsAction()
    {
        // The dialog is created here and the reference is not kept.
        StationDefsDialog dlg = new StationDefsDialog(this);
    }



    /**
     * Select or deselect all stations
     * @param doSelectAll
     */
    public void selectAction(boolean doSelectAll)
    {
        // Selecting skips rows whose B Part (column 3) is null or empty, so blank rows stay
        // unchecked; deselecting clears every row. For example, with three rows where row 2 has no
        // B Part, Select All checks only rows 0 and 1.
        int rc = _stationTable.getRowCount();
        for (int i=0; i<rc; ++i)
        {
            // if checking all rows, make sure there is data in
            // the row.
            if (doSelectAll)
            {
                Object oRowData = _stationTable.getValueAt(i, 3);
                if ((oRowData == null) || (oRowData.toString().length() == 0))
                    continue;
            }

            _stationTable.setValueAt(doSelectAll ? Boolean.TRUE :
                                     Boolean.FALSE, i, 0);
        }
    }



    /**
     * Replaces the table contents with one checked row per DSS pathname, using the B part as both
     * station id and B part. For example, "/BASIN/LOC/FLOW//1HOUR/OBS/" gives id LOC, A part
     * BASIN, B part LOC, C part FLOW and F part OBS. A null array leaves the table empty.
     */
    public void setPaths(String [] paths)
    {
        _stationTable.deleteCells();
        if (paths == null)
        {
            return;
        }

        for (int i=0, iEnd = paths.length; i<iEnd; ++i)
        {
            DSSPathname dsspath = new DSSPathname(paths[i]);
            Vector row = new Vector();
            // The check flag is stored as the string "true"; the model's checked-row helpers and
            // toDataRetrieval compare it ignoring case.
            row.add("true");
            row.add(dsspath.bPart());
            row.add(dsspath.aPart());
            row.add(dsspath.bPart());
            // Sensor number and duration code cannot be taken from a pathname, so they start blank
            // here.
            row.add("");
            row.add(dsspath.cPart());
            row.add("");
            row.add(dsspath.fPart());
            _stationTable.appendRow(row);
        }
    }



    /**
     * Returns without change if either time is null. Otherwise each defined time is written into
     * its date field in HecTime date style 104, and an undefined time leaves its field as it was.
     */
    public void setTimeWindow(HecTime progStartTime, HecTime progEndTime)
    {
        if ((progStartTime == null) || (progEndTime == null))
        {
            return;
        }

        if ((progStartTime != null) && progStartTime.isDefined())
            _startDateFld.setText(progStartTime.date(104));

        if ((progEndTime != null) && progEndTime.isDefined())
            _endDateFld.setText(progEndTime.date(104));
    }




    /**
     * Save the data in the form such that it can be read
     */
    public void saveForm()
    {
        // Commits any cell edit in progress first, so a value still being typed is included in the
        // conversion.
        _stationTable.commitEdit(true);
        // Rebuilt from scratch on each call: rows without a B part or a station id are dropped,
        // and null is stored when the model has no rows.
        _dataRetrieval = _stationTableModel.toDataRetrieval();
    }



    /**
     * Missing keys fall back to empty fields, no recent files and PST. Recent files are read from
     * the keys LastFile0 through LastFile(n-1), skipping any that are absent, and then
     * buildLastFilesList refreshes the list.
     */
    protected void loadSettings()
    {
        Preferences prefs = Preferences.userNodeForPackage(this.getClass());
        _startDateFld.setText(prefs.get("StartDate", ""));
        _endDateFld.setText(prefs.get("EndDate", ""));
        _fileNameTxt.setText(prefs.get("DssFile", ""));

        // load last files
        int numLastFiles = prefs.getInt("LastFilesCnt", 0);

        String timeZone = prefs.get("Timezone", "PST");
        // Any stored value other than PDT, compared ignoring case, selects PST.
        if ("PDT".equalsIgnoreCase(timeZone))
        {
            _pdtMenu.setSelected(true);
        }
        else
        {
            _pstMenu.setSelected(true);
        }


        for (int i=0; i<numLastFiles; ++i)
        {
            String lastFile = prefs.get("LastFile" + i, null);
            if (lastFile != null)
                _lastFileList.add(lastFile);
        }

        buildLastFilesList();

    }



    /**
     * Save settings to the registry
     */
    protected void saveSettings()
    {
        // Writes the keys that loadSettings reads. The DssFile key is overwritten only when a file
        // name is present, so an empty field keeps the name saved earlier. LastFilesCnt is stored
        // as a string, which Preferences.getInt parses back on load.
        Preferences prefs = Preferences.userNodeForPackage(this.getClass());
        prefs.put("StartDate", _startDateFld.getText());
        prefs.put("EndDate", _endDateFld.getText());

        String currentDssFile = _fileNameTxt.getText();
        if (currentDssFile.length() > 0)
            prefs.put("DssFile", currentDssFile);

        int numLastFiles = _lastFileList.size();
        prefs.put("LastFilesCnt", String.valueOf(numLastFiles));

        if (_pdtMenu.isSelected())
        {
            prefs.put("Timezone", "PDT");
        }
        else
        {
            prefs.put("Timezone", "PST");
        }

        for (int i=0; i<numLastFiles; ++i)
        {
            String lastFile = (String)_lastFileList.get(i);
            // Null entries are skipped but still counted in LastFilesCnt; loadSettings copes
            // because a missing key reads as null there.
            if (lastFile != null)
                prefs.put("LastFile" + i, lastFile);

        }

        try
        {
            // Forces the values out to the backing store; a failure is only printed to standard
            // output.
            prefs.flush();
        }
        catch (BackingStoreException bse)
        {
            System.out.println("BackingStoreException " + bse);
        }
    }


    /**
     * Reads station definitions from the given file and, if successful,
     * shows them in the station table.
     * @param newFile
     */
    public boolean readFile(File newFile)
    {

        // Parses into a fresh object, so a failed read leaves _dataRetrieval and the table
        // untouched. On success the table is replaced by the file's stations plus five blank rows,
        // which setCdecStations adds.
        CdecDataRetrieval dataRetrieval = new CdecDataRetrieval();
        boolean bRetVal = dataRetrieval.readFile(newFile);
        if (bRetVal)
        {
            _dataRetrieval = dataRetrieval;
            _stationTableModel.setCdecStations(_dataRetrieval.getStationList());
        }
        return bRetVal;
    }



    public boolean writeFile(File file)
    {
        // saveForm runs first so the file reflects the current table edits. Returns false without
        // writing when the model had no rows or the file is null; otherwise returns true after
        // calling saveFile.
        saveForm();
        if ((_dataRetrieval == null) || (file == null))
            return false;

        _dataRetrieval.saveFile(file);
        return true;
    }



    public void deleteRowsAction()
    {
        _stationTable.deleteRow();
    }



    public void insertRowsAction()
    {
        _stationTable.insertRow();
    }



    /**
     * Converts the table, validates it, configures _dataRetrieval, and then hands a RetrievalTask
     * to a ProgressDialog that runs it. Returns false when the conversion gives null or validation
     * fails, and true after the dialog is made visible.
     */
    public boolean retrieveData()
    {
        saveForm();

        if (_dataRetrieval == null)
        {
            return false;
        }

        if ( !isReadyForRetrieval())
        {
            return false;
        }

        Date startDate = _startDateFld.getDate();
        Date endDate = _endDateFld.getDate();

        String outputDssFile = _fileNameTxt.getText();

        // PDT is one hour off PST
        int minutesToShift = 0;
        // With PDT selected the retrieval receives a 60-minute shift and the zone name PDT;
        // otherwise it receives 0 and PST.
        if (_pdtMenu.isSelected())
        {
            minutesToShift = 60;
        }
        _dataRetrieval.setMinutesToShift(minutesToShift);
        _dataRetrieval.setServiceUrl(_host + _url);

        if (_pdtMenu.isSelected())
        {
            _dataRetrieval.setTimeZoneName("PDT");
        }
        else
        {
            _dataRetrieval.setTimeZoneName("PST");
        }

        RetrievalTask retrievalTask = new RetrievalTask(this, startDate, endDate,
                                                        outputDssFile);

        // The dialog is sized by the number of checked rows, which isReadyForRetrieval has just
        // confirmed is nonzero.
        _progressDialog = new ProgressDialog(this, _parent,
                                             _stationTableModel.getCheckedRowCount());
        // The same dialog is both the progress sink for the retrieval and the runner of the task.
        _dataRetrieval.setProgress(_progressDialog);
        _progressDialog.setRunnable(retrievalTask);
        _progressDialog.setVisible(true);

        return true;

    }



    /**
     * Checks in this order and stops at the first failure, showing a warning and returning false:
     * start date text, end date text, output file name, at least one checked row, and matching
     * station counts. The caller must have run saveForm so that _dataRetrieval is not null.
     */
    protected boolean isReadyForRetrieval()
    {
        if (_startDateFld.getText().length() == 0)
        {
            JOptionPane.showMessageDialog(this, "Please enter a start Date",
                                          "No Start Date", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (_endDateFld.getText().length() == 0)
        {
            JOptionPane.showMessageDialog(this, "Please enter an end Date",
                                          "No End Date", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (_fileNameTxt.getText().length() == 0)
        {
            JOptionPane.showMessageDialog(this, "Please select a DSS File",
                                          "No File Selected", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        if (_stationTableModel.getCheckedRowCount() == 0)
        {
            JOptionPane.showMessageDialog(this, "Please select one or more rows in the table to retrieve",
                                          "No Rows Selected", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // toDataRetrieval skips a checked row that lacks a B part or station id, so that row never
        // reaches _dataRetrieval and cannot be among the selected stations.
        if (_dataRetrieval.getSelectedStationList().size() !=
            _stationTableModel.getCheckedRowCount())
        {
            JOptionPane.showMessageDialog(this, "Not all Stations records have been completed.",
                                          "Invalid Table Data", JOptionPane.WARNING_MESSAGE);
            return false;
        }


        return true;
    }


    /**
     * Sets the frame to use the windows look and feel
     * and then creates an instance of the ControlFrame
     */
    public static void main(String [] args)
    {

        try
        {
            // If setting the look and feel fails, the exception is ignored and the default look
            // and feel remains.
            UIManager.setLookAndFeel(
                    "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            // Disabled text fields are given the inactive text-field background colour.
            UIManager.put("TextField.disabledBackground", UIManager.get("TextField.inactiveBackground"));
        }
        catch (Exception exc)
        {
            // ignore any problems setting look and feel
        }

        // The standalone constructor shows the frame itself, so nothing more is needed here.
        new CdecControlFrame();
    }



}

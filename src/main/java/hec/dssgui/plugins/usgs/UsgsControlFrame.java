package hec.dssgui.plugins.usgs;

import hec.dssgui.plugins.RetrievalControlFrame;
import hec.heclib.util.HecTime;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import rma.awt.gd;

/**
 *  The main form.
 */
public class UsgsControlFrame extends RetrievalControlFrame {

  protected UsgsControlPanel _usgsPanel;

  /**
   * URL to retrieve
   */
  private String _host = "http://usgs.water.ca.gov/cgi-progs";


  private String _url = "/queryCSV?station_id=msd&sensor_num=5&dur_code=H&start_date=6%2F1%2F2004&end_date=6%2F8%2F2004";


  /**
   *  Constructor for the usgsControlFrame object
   */
  public UsgsControlFrame() {
    buildControls();
    buildMenus();
    pack();

    loadSettings();
    setLocationRelativeTo(null);
    setVisible(true);
  }

  /**
   *  Constructor for use by dssvue.
   *
   * @param  frame  Parent frame
   */
  public UsgsControlFrame(Frame frame) {
    // These must be set before buildControls and buildMenus: the panel is built from them, and the
    // menu checks the flag.
    _startedFromDssVue = true;
    _parent = frame;
    buildControls();
    buildMenus();
    // Unlike the standalone constructor, this one neither packs nor shows the frame.
    loadSettings();
  }

  /**
   *  Build form controls
   */
  protected void buildControls() {
    setTitle("USGS Download");
    getContentPane().setLayout(new GridBagLayout());
    // In the standalone constructor, pack() and setLocationRelativeTo later replace this size and
    // location.
    setSize(800, 400);
    setLocation(250, 350);

    GridBagConstraints gc = new GridBagConstraints();
    _usgsPanel = createControlPanel();
    _fileNameTxt = _usgsPanel.getFileNameField();
    gc.gridx = 0;
    gc.gridy = 2;
    gc.weightx = 1.0;
    gc.weighty = 1.0;
    gc.fill = GridBagConstraints.BOTH;
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.insets = gd.insets(5, 5, 0, 5);
    getContentPane().add(_usgsPanel, gc);
    addWindowListener(new WindowCloseListener(this));
  }

  /**
   * Create the program's main control panel.
   * @return Main control panel
   */
  protected UsgsControlPanel createControlPanel() {
    return new UsgsControlPanel(_startedFromDssVue, _parent);
  }

  /**
   *  Create menu bar
   */
  protected void buildMenus() {
    JMenuBar mb = new JMenuBar();
    setJMenuBar(mb);

    String names[] = { "File", "Edit", "Help"};

    char mnemonics[] = {'F', 'E', 'H'};

    _fileMenu = new JMenu(names[0]);
    JMenu editMenu = new JMenu(names[1]);
    JMenu helpMenu = new JMenu(names[2]);

    _fileMenu.setMnemonic(mnemonics[0]);
    editMenu.setMnemonic(mnemonics[1]);
    helpMenu.setMnemonic(mnemonics[2]);

    mb.add(_fileMenu);
    mb.add(editMenu);
    mb.add(helpMenu);

    JMenuItem mi;

    // File menu
    mi = new JMenuItem("Open");
    mi.setName("Open");
    mi.addActionListener(new OpenListener(this));
    _fileMenu.add(mi);

    mi = new JMenuItem("Save");
    mi.setName("Save");
    mi.addActionListener(new SaveListener(this));
    _fileMenu.add(mi);

    _fileMenu.addSeparator();

    mi = new JMenuItem("Get Station ID's by State...", KeyEvent.VK_P);
    _fileMenu.add(mi);
    mi.addActionListener(new StationIdListener(this));

    // This item is always created, but it is only added to the menu when the frame is not started
    // from dssvue.
    mi = new JMenuItem("Pick Output DSS File", KeyEvent.VK_P);
    mi.setName("PickDSSFile");
    mi.addActionListener(new PickDssFileListener(this));

    if (!_startedFromDssVue) {
      _fileMenu.addSeparator();
      _fileMenu.add(mi);
    }

    _fileMenu.addSeparator();

    // Only the label differs; the name stays "Exit" in both cases.
    mi = new JMenuItem(_startedFromDssVue ? "Close" : "Exit");
    mi.setName("Exit");
    mi.addActionListener(new ExitListener(this));
    _fileMenu.add(mi);

    // Edit menu
    mi = new JMenuItem("Delete Selected Rows", KeyEvent.VK_R);
    editMenu.add(mi);
    mi.addActionListener(new DeleteRowsListener(this));

    mi = new JMenuItem("Insert Rows", KeyEvent.VK_I);
    editMenu.add(mi);
    mi.addActionListener(new InsertRowsListener(this));

    // Help menu
    mi = new JMenuItem("About", KeyEvent.VK_A);
    mi.setActionCommand("HelpAbout");
    helpMenu.add(mi);
    mi.addActionListener(new AboutListener(this));
  }


  /**
   *  Display About dialog
   */
  public void helpAboutAction() {
    JOptionPane.showMessageDialog(this, "<html><h1>USGS DSS Downloader</h1>" +
        "<br>",
        "About USGS DSS Downloader", JOptionPane.INFORMATION_MESSAGE);
  }


  /**
   *  Set the time window.
   *
   * @param  t1  begin time
   * @param  t2  end time
   */
  public void setTimeWindow(HecTime t1, HecTime t2) {
    _usgsPanel.setTimeWindow(t1, t2);
  }


  /**
   *  Save the values from the form into objects ready to be output.
   */
  public void saveForm() {
    _usgsPanel.saveForm();
  }


  /**
   *  Load last state of system from Registry.
   */
  protected void loadSettings() {
    // Get user preferences
    Preferences prefs = Preferences.userNodeForPackage(this.getClass());
    // Empty strings are the defaults when nothing has been stored yet.
    _usgsPanel.setFileName(prefs.get("DssFile", ""));
    _usgsPanel.setStartTime(prefs.get("StartDate", ""));
    _usgsPanel.setEndTime(prefs.get("EndDate", ""));

    // Load last files
    int lastFilesCount = prefs.getInt("LastFilesCnt", 0);

    // Keys run LastFile0 to LastFile(n-1). Missing keys are skipped, so the list may end up
    // shorter than the stored count.
    for (int i = 0; i < lastFilesCount; ++i) {
      String s = prefs.get("LastFile" + i, null);
      if (s != null) {
        _lastFileList.add(s);
      }
    }
    // Build last files list
    buildLastFilesList();
  }


  /**
   *  Save current state of system to Registry.
   */
  protected void saveSettings() {
    Preferences prefs = Preferences.userNodeForPackage(this.getClass());
    prefs.put("StartDate", _usgsPanel.getStartTime());
    prefs.put("EndDate", _usgsPanel.getEndTime());
    String filename = _usgsPanel.getFilename();

    // An empty file name leaves the previously stored DssFile untouched.
    if (filename.length() > 0) {
      prefs.put("DssFile", filename);
    }

    int count = _lastFileList.size();
    // The count is stored as a string; getInt in loadSettings parses it back.
    prefs.put("LastFilesCnt", String.valueOf(count));
    // Keys beyond the current count are left over from earlier saves. Load ignores them because it
    // reads only up to the count.
    for (int i = 0; i < count; ++i) {
      String s = (String) _lastFileList.get(i);
      if (s != null) {
        prefs.put("LastFile" + i, s);
      }
    }

    try {
      // A flush failure is only printed, so settings may not persist.
      prefs.flush();
    } catch (BackingStoreException e) {
      System.out.println("BackingStoreException " + e);
    }
  }


  /**
   *  Read a file into the grid.
   *
   * @param  file  File to read
   * @return       Success
   */
  public boolean readFile(File file) {

    return _usgsPanel.readFile(file);
  }

  /**
   *  Write the file
   *
   * @param  file  File to write
   * @return       true if successful
   */
  public boolean writeFile(File file) {
    // The form is saved first so that the written file includes the current edits.
    saveForm();
    return _usgsPanel.writeFile(file);
  }


  /**
   *  Open and display the dialog to retrieve available station ID's.
   */
  public void populateTableAction() {
    new PopulateTableDialog(this);
  }


  /**
   *  Delete the selected rows of the station table.
   */
  public void deleteRowsAction() {
    _usgsPanel.deleteRowsAction();
  }


  /**
   *  Insert rows into the station table.
   */
  public void insertRowsAction() {
    _usgsPanel.insertRowsAction();
  }


  public void setStations(List stationIds, int mode) {
    _usgsPanel.setStations(stationIds);
    _usgsPanel.setRetrievalMode(mode);
  }


  /**
   *  Test me.
   *
   * @param  args  Command line
   */
  public static void main(String[] args) {
    try {
      // Failures here are ignored and the default look and feel stays.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      UIManager.put("TextField.disabledBackground", UIManager.get(
          "TextField.inactiveBackground"));
    } catch (Exception e) {
    }

    new UsgsControlFrame();
  }

}

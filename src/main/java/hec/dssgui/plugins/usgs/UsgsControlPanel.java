/*
 * Holds the USGS retrieval form and carries a run from the station table to DSS records. saveForm
 * copies the table into _stations, which writeFile and retrieveData read and readFile replaces.
 * retrieveData checks the form and gives the checked rows to a ProgressDialog whose runnable calls
 * retrieve; retrieve fetches each site through retrieveSite, which parses the tab-separated answer
 * into a TimeSeriesContainer written with HecDss. fetchSiteIds reads the same answer layout to
 * list a state's sites.
 */
package hec.dssgui.plugins.usgs;

import hec.dssgui.plugins.ProgressDialog;
import hec.dssgui.plugins.ServiceReader;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecDouble;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import rma.awt.RMACalendarField;
import rma.awt.RmaJTable;
import rma.awt.RmaTableModel;
import rma.awt.gd;

/**
 * The USGS retrieval form: output DSS file, dates, retrieval mode (daily or real-time values) and
 * the station table (check, site number, parameter code, A, B, C and F parts). Get Data fetches
 * each checked site's values from the USGS service (tab-separated) and writes one record per site.
 */
public class UsgsControlPanel extends JPanel {

  /** Extension of the station-list files. */
  public static final String FILE_EXTENSION = "usgs";

  /**
   * Retrieval modes; each indexes MODE_NAMES, MODE_CODES, E_PARTS and INTERVALS, so those four
   * arrays must keep the same order and length.
   */
  public static final int DAILY_VALUES = 0;
  public static final int REAL_TIME = 1;
  static final String[] MODE_NAMES = {"Daily Values", "Real-Time (15 Minute)"};
  /**
   * Sent to the service as the mode query value and written to station-list files.
   */
  static final String[] MODE_CODES = {"dv", "iv"};
  private static final String[] E_PARTS = {"1DAY", "15MIN"};
  private static final int[] INTERVALS = {1440, 15};

  /**
   * Used when a row's parameter cell is blank and for rows made by setStations.
   */
  static final String DEFAULT_PARAMETER = "00060";
  static final String DEFAULT_F_PART = "USGS";
  /** Parameter codes with the C part and units of their records. */
  private static final String[][] PARAMETERS = {
      {"00060", "FLOW", "CFS"}, {"00065", "STAGE", "FT"},
      {"00010", "TEMP-WATER", "DEG C"}, {"00045", "PRECIP-INC", "IN"}};

  /**
   * readFile refuses a file whose first line does not start with this text.
   */
  private static final String FILE_HEADER = "#USGS station list";
  /**
   * Cells per row in table order: check, site number, parameter code, A, B, C and F part.
   */
  private static final int COLUMNS = 7;

  protected boolean _fromDssVue;
  protected Frame _parent;
  /**
   * Base address of the service; a usgs.host system property overrides the default.
   */
  protected String _host = System.getProperty("usgs.host", "http://usgs.water.ca.gov/cgi-progs");

  protected JTextField _fileNameTxt = new JTextField();
  protected RMACalendarField _startDateFld;
  protected RMACalendarField _endDateFld;
  protected JComboBox _modeCombo;
  protected RmaJTable _stationTable;
  protected RmaTableModel _stationTableModel;

  /** The table's rows as saved by saveForm, each a String[COLUMNS]. */
  protected Vector _stations = new Vector();
  /**
   * Created anew by each retrieveData; retrieve and retrieveSite report progress through it.
   */
  protected ProgressDialog _progressDialog;
  /**
   * Volatile so a cancel set on another thread is seen by retrieve's loop.
   */
  protected volatile boolean _canceled = false;

  public UsgsControlPanel(boolean fromDssVue, Frame parent) {
    _fromDssVue = fromDssVue;
    _parent = parent;
    buildControls();
  }

  protected void buildControls() {
    setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();

    // output file row, hidden when hosted (the host's file is used)
    JPanel filePanel = new JPanel(new GridBagLayout());
    // The row is hidden when hosted, yet retrieveData still requires a file name, so it must be
    // filled through setFileName or getFileNameField.
    filePanel.setVisible(!_fromDssVue);
    gc.gridx = 0;
    gc.gridy = 0;
    gc.weightx = 1.0;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.insets = gd.insets(5, 5, 0, 5);
    add(filePanel, gc);
    GridBagConstraints fc = new GridBagConstraints();
    fc.insets = gd.insets(0, 0, 0, 5);
    filePanel.add(new JLabel("DSS File:"), fc);
    fc.gridx = 1;
    fc.weightx = 1.0;
    fc.fill = GridBagConstraints.HORIZONTAL;
    filePanel.add(_fileNameTxt, fc);

    // dates and mode
    JPanel datesPanel = new JPanel(new GridBagLayout());
    gc.gridy = 1;
    gc.insets = gd.insets(5, 5, 5, 5);
    add(datesPanel, gc);
    GridBagConstraints dc = new GridBagConstraints();
    dc.anchor = GridBagConstraints.WEST;
    dc.insets = gd.insets(0, 0, 5, 5);
    datesPanel.add(new JLabel("Start Date:"), dc);
    _startDateFld = new RMACalendarField("DDMMMYYYY", "");
    dc.gridx = 1;
    datesPanel.add(_startDateFld, dc);
    dc.gridx = 2;
    datesPanel.add(new JLabel("Mode:"), dc);
    _modeCombo = new JComboBox(MODE_NAMES);
    dc.gridx = 3;
    dc.weightx = 1.0;
    datesPanel.add(_modeCombo, dc);
    dc.gridx = 0;
    dc.gridy = 1;
    dc.weightx = 0;
    datesPanel.add(new JLabel("End Date:"), dc);
    _endDateFld = new RMACalendarField("DDMMMYYYY", "");
    dc.gridx = 1;
    datesPanel.add(_endDateFld, dc);

    // station table
    _stationTable = new RmaJTable(this);
    _stationTableModel = new RmaTableModel(
        new String[] {"Get Data", "Site\nNumber", "Parameter\nCode", "A Part", "B Part", "C Part", "F Part"},
        new Object[0][COLUMNS], null);
    _stationTable.setModel(_stationTableModel);
    // Column 0 edits as a check box; saveForm turns whatever it holds into the text true or false.
    _stationTable.setCheckBoxCellEditor(0);
    _stationTable.setColumnWidths(new int[] {60, 100, 80, 150, 150, 120, 100});
    _stationTable.setPreferredScrollableViewportSize(new Dimension(760, 240));
    _stationTable.setMlHeaderRenderer();
    // Starts with five empty rows; saveForm drops rows with a blank site number, so these are
    // never saved.
    _stationTable.setNumRows(5);
    gc.gridy = 2;
    gc.weighty = 1.0;
    gc.fill = GridBagConstraints.BOTH;
    gc.insets = new Insets(2, 5, 2, 5);
    add(_stationTable.getScrollPane(), gc);

    JButton getDataButton = new JButton("Get Data");
    getDataButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        retrieveData();
      }
    });
    gc.gridy = 3;
    gc.weighty = 0;
    gc.fill = GridBagConstraints.NONE;
    gc.anchor = GridBagConstraints.CENTER;
    add(getDataButton, gc);
  }

  /** The output file field; the frame's DSS file picker writes into it. */
  public JTextField getFileNameField() {
    return _fileNameTxt;
  }

  public void setFileName(String fileName) {
    _fileNameTxt.setText(fileName);
  }

  public String getFilename() {
    return _fileNameTxt.getText().trim();
  }

  public void setStartTime(String date) {
    _startDateFld.setText(date);
  }

  public String getStartTime() {
    return _startDateFld.getText();
  }

  public void setEndTime(String date) {
    _endDateFld.setText(date);
  }

  public String getEndTime() {
    return _endDateFld.getText();
  }

  /** Takes the host's time window; a missing or undefined time leaves its field. */
  public void setTimeWindow(HecTime start, HecTime end) {
    if (start != null && start.isDefined()) {
      _startDateFld.setText(start.date(104));
    }
    if (end != null && end.isDefined()) {
      _endDateFld.setText(end.date(104));
    }
  }

  public void setRetrievalMode(int mode) {
    // Out-of-range modes are ignored, leaving the current selection.
    if (mode >= 0 && mode < MODE_NAMES.length) {
      _modeCombo.setSelectedIndex(mode);
    }
  }

  public int getRetrievalMode() {
    // Can be -1 with no selection; callers clamp it with Math.max(0, ...) before indexing the mode
    // arrays.
    return _modeCombo.getSelectedIndex();
  }

  /** Replaces the table with the given site numbers, unchecked, with default parts. */
  public void setStations(List siteNumbers) {
    // Clears the table first, so a null list leaves it empty.
    _stationTable.deleteCells();
    if (siteNumbers == null) {
      return;
    }
    for (int i = 0; i < siteNumbers.size(); ++i) {
      String site = siteNumbers.get(i).toString();
      // Each site becomes its own B part with a blank A part; for the default code 00060 the C
      // part is FLOW.
      _stationTable.appendRow(row(new String[] {"false", site, DEFAULT_PARAMETER, "", site,
          parameterInfo(DEFAULT_PARAMETER)[1], DEFAULT_F_PART}));
    }
  }

  public void deleteRowsAction() {
    _stationTable.deleteRow();
  }

  public void insertRowsAction() {
    _stationTable.insertRow();
  }

  /** Ends a cell edit and keeps the table's rows for writing and retrieving. */
  public void saveForm() {
    // Without this a value still in the cell editor would be missing from _stations.
    _stationTable.commitEdit(true);
    Vector stations = new Vector();
    for (int r = 0; r < _stationTableModel.getRowCount(); ++r) {
      String[] cells = new String[COLUMNS];
      for (int c = 0; c < COLUMNS; ++c) {
        Object v = _stationTableModel.getValueAt(r, c);
        // Null cells become empty strings and every cell is trimmed, so each kept row has COLUMNS
        // non-null cells.
        cells[c] = v == null ? "" : v.toString().trim();
      }
      // TRUE or true gives "true", anything else including blank gives "false"; retrieveData
      // compares against "true" exactly.
      cells[0] = String.valueOf("true".equalsIgnoreCase(cells[0]));
      // Rows with a blank site number are dropped, so empty rows never reach a file or a
      // retrieval.
      if (cells[1].length() > 0) {
        stations.add(cells);
      }
    }
    _stations = stations;
  }

  /** Writes the mode and the stations kept by saveForm. */
  public boolean writeFile(File file) {
    try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
      out.write(FILE_HEADER);
      out.newLine();
      // Writes the mode as its code, dv or iv; with no selection Math.max falls back to daily
      // values.
      out.write("mode\t" + MODE_CODES[Math.max(0, getRetrievalMode())]);
      out.newLine();
      for (int i = 0; i < _stations.size(); ++i) {
        // Cells are joined by tabs and readFile splits on tabs, so cells must not hold a tab.
        out.write(String.join("\t", (String[]) _stations.get(i)));
        out.newLine();
      }
      return true;
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this, "Cannot write " + file + ": " + e.getMessage(),
          "Save", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }

  /** Reads a station list written by writeFile into the table; false when it is not one. */
  public boolean readFile(File file) {
    Vector stations = new Vector();
    int mode = DAILY_VALUES;
    try (BufferedReader in = new BufferedReader(new FileReader(file))) {
      String line = in.readLine();
      // startsWith means extra text after the header on that line is accepted.
      if (line == null || !line.startsWith(FILE_HEADER)) {
        return false;
      }
      while ((line = in.readLine()) != null) {
        // Limit -1 keeps trailing empty cells, so a row ending in a blank F part still has seven
        // fields.
        String[] f = line.split("\t", -1);
        if (f[0].equals("mode") && f.length > 1) {
          // An unknown mode code gives indexOf -1, which Math.max turns into daily values.
          mode = Math.max(0, java.util.Arrays.asList(MODE_CODES).indexOf(f[1]));
        } else if (f.length >= COLUMNS) {
          // Rows with extra fields are kept whole in _stations, though row shows only the first
          // seven.
          stations.add(f);
        }
      }
    } catch (IOException e) {
      // A read error returns before the table is touched, so the current rows stay.
      return false;
    }
    _stationTable.deleteCells();
    for (int i = 0; i < stations.size(); ++i) {
      _stationTable.appendRow(row((String[]) stations.get(i)));
    }
    _stations = stations;
    setRetrievalMode(mode);
    return true;
  }

  /** Stops a running retrieval after the site being fetched. */
  public void cancelRetrieval() {
    _canceled = true;
  }

  /**
   * Checks the form, then fetches the checked sites on the progress dialog's thread. Returns
   * false when the form is not ready.
   */
  public boolean retrieveData() {
    // Runs first so the checked rows and the checks below reflect the table as displayed.
    saveForm();
    final Vector checked = new Vector();
    for (int i = 0; i < _stations.size(); ++i) {
      if ("true".equals(((String[]) _stations.get(i))[0])) {
        checked.add(_stations.get(i));
      }
    }
    // Checks run in this order and stop at the first problem, each warning and returning false.
    if (getStartTime().length() == 0) {
      return warn("Please enter a start Date", "No Start Date");
    }
    if (getEndTime().length() == 0) {
      return warn("Please enter an end Date", "No End Date");
    }
    if (getFilename().length() == 0) {
      return warn("Please select a DSS File", "No File Selected");
    }
    if (checked.isEmpty()) {
      return warn("Please select one or more rows in the table to retrieve", "No Rows Selected");
    }
    final Date start = _startDateFld.getDate();
    final Date end = _endDateFld.getDate();
    // getDate gives null for text it cannot turn into a date.
    if (start == null || end == null) {
      return warn("Please enter valid dates", "Invalid Dates");
    }
    final int mode = Math.max(0, getRetrievalMode());
    final String dssFile = getFilename();
    // Cleared before each run so a cancel of an earlier run does not stop this one at once.
    _canceled = false;
    // Without a parent the dialog is owned by the window holding this panel, which must be a Frame
    // for the cast to succeed.
    Frame frame = _parent != null ? _parent : (Frame) SwingUtilities.getWindowAncestor(this);
    _progressDialog = new ProgressDialog(frame, this, checked.size());
    _progressDialog.setRunnable(new Runnable() {
      public void run() {
        // The run works from the final values taken here, so later edits to the form do not change
        // it.
        retrieve(checked, start, end, mode, dssFile);
      }
    });
    _progressDialog.setVisible(true);
    return true;
  }

  /**
   * Fetches the sites one after the other, writing one record each; a cancel stops it before
   * the next site. Closes the progress dialog unless a site failed.
   */
  protected void retrieve(Vector sites, Date start, Date end, int mode, String dssFile) {
    List<String> errors = new ArrayList<String>();
    int written = 0;
    int done = 0;
    // _canceled is tested only between sites, so a cancel lets the current site finish and be
    // written.
    for (; done < sites.size() && !_canceled; ++done) {
      String[] site = (String[]) sites.get(done);
      _progressDialog.setStatusMessage("Retrieving site " + site[1] + " (" + (done + 1) + " of "
          + sites.size() + ")");
      try {
        TimeSeriesContainer tsc = retrieveSite(site, start, end, mode);
        // A site with no data counts as a failure, which keeps the dialog open.
        if (tsc == null) {
          errors.add(site[1] + ": no data");
          continue;
        }
        HecDss.create(dssFile).put(tsc);
        ++written;
      } catch (IOException e) {
        // A failed site is recorded and the loop moves on, so one bad site does not stop the
        // others.
        errors.add(site[1] + ": " + e.getMessage());
      }
    }
    // With three sites of which one returned nothing this reads 2 of 3 records written to the
    // file, then failed: and that site with no data; a cancel after one site gives Canceled: 1 of
    // 3.
    _progressDialog.setStatusMessage((_canceled ? "Canceled: " : "") + written + " of "
        + sites.size() + " records written to " + dssFile
        + (errors.isEmpty() ? "" : "; failed: " + String.join(", ", errors)));
    // dispose is queued with invokeLater so it runs on the event thread; a canceled run with no
    // failures also closes the dialog.
    if (errors.isEmpty()) {
      // Copied to a final local so a later retrieveData replacing _progressDialog cannot change
      // which dialog is closed.
      final ProgressDialog dialog = _progressDialog;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          dialog.dispose();
        }
      });
    }
  }

  /** One site's values as a record, or null when the service has none in the window. */
  protected TimeSeriesContainer retrieveSite(String[] site, Date start, Date end, int mode)
      throws IOException {
    // Dates are sent as yyyy-MM-dd, so any time of day in start and end is dropped.
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
    // A blank parameter cell falls back to 00060, which also picks the C part and units below.
    String parameter = site[2].length() == 0 ? DEFAULT_PARAMETER : site[2];
    String address = _host + "/values?site_no=" + ServiceReader.encode(site[1])
        + "&parameterCd=" + ServiceReader.encode(parameter)
        + "&mode=" + MODE_CODES[mode] + "&begin_date=" + fmt.format(start) + "&end_date=" + fmt.format(end);
    List<String> lines = ServiceReader.fetch(address);
    // The answer's line count is given to the dialog as this record's size, and each line index as
    // its value.
    _progressDialog.setCurrentRecordSize(lines.size());

    int dateCol = -1;
    int valueCol = -1;
    boolean formatLine = false;
    List<Integer> times = new ArrayList<Integer>();
    List<Double> values = new ArrayList<Double>();
    for (int i = 0; i < lines.size(); ++i) {
      _progressDialog.setCurrentRecordValue(i + 1);
      String line = lines.get(i);
      if (line.startsWith("#") || line.trim().length() == 0) {
        continue;
      }
      String[] f = line.split("\t", -1);
      // The first non-comment line is the column header and the next one a format line; both are
      // consumed before data lines.
      if (dateCol < 0) {
        // the header line names the columns; the value is the first one after the date
        for (int c = 0; c < f.length; ++c) {
          if (f[c].equals("datetime")) {
            dateCol = c;
          } else if (dateCol >= 0 && valueCol < 0 && !f[c].endsWith("_cd")) {
            valueCol = c;
          }
        }
        // A header without datetime, or with no non-_cd column after it, fails the whole site.
        if (dateCol < 0 || valueCol < 0) {
          throw new IOException("unexpected answer from the service");
        }
        formatLine = true;
        continue;
      }
      if (formatLine) {
        formatLine = false;
        continue;
      }
      if (f.length <= dateCol) {
        continue;
      }
      String stamp = f[dateCol].trim();
      HecTime t = new HecTime();
      // a day's value stands at its end
      if (t.set(stamp.length() > 10 ? stamp : stamp + " 2400") != 0) {
        throw new IOException("unexpected time " + stamp);
      }
      times.add(t.value());
      // Starts undefined, so a missing or unparsable value still fills a slot and keeps times and
      // values the same length.
      double value = HecDouble.UNDEFINED;
      if (f.length > valueCol) {
        try {
          value = Double.parseDouble(f[valueCol].trim());
        } catch (NumberFormatException e) {
          // a blank or flagged value stays missing
        }
      }
      values.add(value);
    }
    // Null makes retrieve count the site as no data instead of writing an empty record.
    if (times.isEmpty()) {
      return null;
    }

    TimeSeriesContainer tsc = new TimeSeriesContainer();
    // 1440 minutes for daily values, 15 for real-time, matching the E part chosen below.
    tsc.interval = INTERVALS[mode];
    ServiceReader.setValues(tsc, times, values);
    String[] info = parameterInfo(parameter);
    tsc.watershed = site[3];
    // Blank B, C and F cells fall back to the site number, the parameter's C part and USGS; the A
    // part may stay blank.
    tsc.location = site[4].length() == 0 ? site[1] : site[4];
    tsc.parameter = site[5].length() == 0 ? info[1] : site[5];
    tsc.version = site[6].length() == 0 ? DEFAULT_F_PART : site[6];
    // Units always come from the parameter table, even when the row sets its own C part, and are
    // blank for an unlisted code.
    tsc.units = info[2];
    tsc.type = mode == DAILY_VALUES ? "PER-AVER" : "INST-VAL";
    // The D part stays empty: a daily flow row with blank A and other parts for site S gives
    // //S/FLOW//1DAY/USGS/.
    tsc.fullName = "/" + tsc.watershed + "/" + tsc.location + "/" + tsc.parameter + "//"
        + E_PARTS[mode] + "/" + tsc.version + "/";
    return tsc;
  }

  /**
   * The site numbers the service lists for a state (two-letter code) in a mode.
   */
  public List<String> fetchSiteIds(String state, int mode) throws IOException {
    List<String> ids = new ArrayList<String>();
    int siteCol = -1;
    boolean formatLine = false;
    // Expects the same header-then-format-line layout as the values answer, finding the site_no
    // column by exact name.
    for (String line : ServiceReader.fetch(_host + "/sites?stateCd=" + ServiceReader.encode(state) + "&mode=" + MODE_CODES[mode])) {
      if (line.startsWith("#") || line.trim().length() == 0) {
        continue;
      }
      String[] f = line.split("\t", -1);
      if (siteCol < 0) {
        siteCol = java.util.Arrays.asList(f).indexOf("site_no");
        if (siteCol < 0) {
          throw new IOException("unexpected answer from the service");
        }
        formatLine = true;
      } else if (formatLine) {
        formatLine = false;
      } else if (f.length > siteCol && f[siteCol].trim().length() > 0) {
        ids.add(f[siteCol].trim());
      }
    }
    return ids;
  }

  private static String[] parameterInfo(String code) {
    for (int i = 0; i < PARAMETERS.length; ++i) {
      if (PARAMETERS[i][0].equals(code)) {
        return PARAMETERS[i];
      }
    }
    // An unlisted code becomes its own C part with blank units, so any code can still be fetched.
    return new String[] {code, code, ""};
  }

  private static Vector row(String[] cells) {
    Vector v = new Vector();
    for (int i = 0; i < COLUMNS; ++i) {
      // Pads short arrays with empty cells and drops cells past COLUMNS, so every table row gets
      // seven.
      v.add(i < cells.length ? cells[i] : "");
    }
    return v;
  }

  /**
   * Always false so the checks in retrieveData can return its result directly.
   */
  private boolean warn(String message, String title) {
    JOptionPane.showMessageDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
    return false;
  }
}

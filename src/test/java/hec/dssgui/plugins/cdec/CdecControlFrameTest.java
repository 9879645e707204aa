package hec.dssgui.plugins.cdec;

import static hec.dssgui.plugins.PluginTestSupport.answerMessage;
import static hec.dssgui.plugins.PluginTestSupport.find;
import static hec.dssgui.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hec.dssgui.ListSelection;
import hec.dssgui.plugins.RetrievalControlFrame;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecDouble;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import rma.awt.RMACalendarField;
import rma.awt.RmaJTable;
import standin.StationDataServer;

public class CdecControlFrameTest
{
    private static HttpServer _server;

    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private final List<JFrame> _frames = new ArrayList<JFrame>();

    @BeforeClass
    public static void startService() throws Exception
    {
        // Port 0 lets the system pick a free port. The URL is then built from the port actually
        // bound.
        _server = StationDataServer.start(0, new File("data/stations"));
        System.setProperty("cdec.host", "http://127.0.0.1:" + _server.getAddress().getPort() + "/cgi-progs");
    }

    @AfterClass
    public static void stopService()
    {
        _server.stop(0);
    }

    @After
    public void dispose()
    {
        for (JFrame f : _frames)
            f.dispose();
    }

    /** A frame as the data viewer opens it. */
    private CdecControlFrame hostedFrame()
    {
        // The host window is also kept in _frames so that dispose closes it too.
        JFrame host = new JFrame();
        CdecControlFrame frame = new CdecControlFrame(host);
        _frames.add(host);
        _frames.add(frame);
        return frame;
    }

    private static RmaJTable table(CdecControlFrame frame)
    {
        return find(frame.getContentPane(), RmaJTable.class, null);
    }

    private static void typeStation(RmaJTable table, int row, String id, String sensor, String duration)
    {
        // Column indexes follow the row arrays checked below: 0 is the check flag, 1 the station
        // ID, 4 the sensor number and 6 the duration. The check flag is set last, after the other
        // cells.
        table.setValueAt(id, row, 1);
        table.setValueAt(sensor, row, 4);
        table.setValueAt(duration, row, 6);
        table.setValueAt(Boolean.TRUE, row, 0);
    }

    private static Object[] row(RmaJTable table, int row)
    {
        Object[] cells = new Object[8];
        for (int c = 0; c < 8; ++c)
            cells[c] = table.getValueAt(row, c);
        return cells;
    }

    @Test
    public void stationTableFillsEmptyPartsAndEditsRows()
    {
        CdecControlFrame frame = hostedFrame();
        RmaJTable table = table(frame);
        typeStation(table, 0, "msd", "20", "Hourly");
        // Worked example: ID "msd" fills the B part with "msd" and sensor 20 fills the C part with
        // "FLOW". The F part shows "CDEC", and the A part stays null.
        assertArrayEquals(new Object[] {Boolean.TRUE, "msd", null, "msd", "20", "FLOW", "Hourly", "CDEC"},
                          row(table, 0));
        // parts already typed stay
        table.setValueAt("OROVILLE", 1, 3);
        // The B and C parts are typed here before the ID and sensor. The asserts below show that
        // the later cells do not overwrite them.
        table.setValueAt("STORAGE", 1, 5);
        table.setValueAt("oro", 1, 1);
        table.setValueAt("15", 1, 4);
        assertEquals("OROVILLE", table.getValueAt(1, 3));
        assertEquals("STORAGE", table.getValueAt(1, 5));

        int rows = table.getRowCount();
        frame.insertRowsAction();
        assertEquals(rows + 1, table.getRowCount());
        table.setRowSelectionInterval(0, 0);
        // Deleting the selected row 0, the msd row, moves the oro row up to index 0. The row count
        // returns to its earlier value.
        frame.deleteRowsAction();
        assertEquals(rows, table.getRowCount());
        assertEquals("oro", table.getValueAt(0, 1));

        // Select All checks a typed row (no A part needed) and leaves a blank row
        frame.selectAction(true);
        assertEquals(Boolean.TRUE, table.getValueAt(0, 0));
        // rows - 1 is the last row, which is still blank.
        assertFalse(Boolean.TRUE.equals(table.getValueAt(rows - 1, 0)));
        frame.selectAction(false);
        assertEquals(Boolean.FALSE, table.getValueAt(0, 0));
    }

    @Test
    public void stationListRoundTripsAndRecentEntryReopens() throws Exception
    {
        CdecControlFrame frame = hostedFrame();
        RmaJTable table = table(frame);
        String[] cells = {"true", "MSD", "SAN JOAQUIN", "MOSSDALE", "20", "FLOW", "Hourly", "OBS"};
        // Cells are filled from column 7 down to 0. The C and B parts therefore go in before the
        // sensor and ID that would otherwise fill them, and the check flag goes in last.
        for (int c = 7; c >= 0; --c)
            table.setValueAt(cells[c], 0, c);
        File file = _folder.newFile("list.cdec");
        assertTrue(frame.writeFile(file));

        CdecControlFrame other = hostedFrame();
        other.openFile(file);
        // the list reopens with every station unchecked
        cells[0] = "false";
        // Both rows are compared as strings, so the test does not depend on the cell types of the
        // reopened table.
        assertArrayEquals(cells, Arrays.stream(row(table(other), 0)).map(String::valueOf).toArray());

        other.setPaths(null);
        // The recent-file menu item is found by its text, which is the saved file's name. Clicking
        // it loads the list into other again.
        RetrievalControlFrame.ReloadMenuItem item =
                find(other.getJMenuBar(), RetrievalControlFrame.ReloadMenuItem.class, "list.cdec");
        item.doClick();
        assertEquals("MOSSDALE", table(other).getValueAt(0, 3));
    }

    @Test
    public void getDataWritesOneShiftedRecordPerStation() throws Exception
    {
        CdecControlFrame frame = hostedFrame();
        RmaJTable table = table(frame);
        typeStation(table, 0, "msd", "20", "Hourly");
        typeStation(table, 1, "oro", "15", "Daily");
        RMACalendarField[] dates = dateFields(frame);
        // The window spans 1–2 Jun 2004, and the PDT menu item is checked before retrieving.
        dates[0].setText("01Jun2004");
        dates[1].setText("02Jun2004");
        find(frame.getJMenuBar(), JCheckBoxMenuItem.class, "PDT").setSelected(true);
        String dssFile = new File(_folder.getRoot(), "out.dss").getPath();
        frame.setCurrentDirectory(dssFile);
        final Object[] notified = new Object[1];
        // The observer stores the argument of the first notification. retrieveData returns before
        // the data arrives, so the test polls for that notification.
        frame.addObserver((o, arg) -> notified[0] = arg);

        assertTrue(frame.retrieveData());
        waitFor(() -> notified[0] != null, 20000);
        assertEquals(dssFile, notified[0]);

        HecDss dss = HecDss.open(dssFile);
        // Pathname built from row 0: empty A part, B "msd", C "FLOW" from sensor 20, "1HOUR" from
        // Hourly, and F "CDEC".
        TimeSeriesContainer hourly = dss.get("//msd/FLOW//1HOUR/CDEC/");
        HecTime first = new HecTime();
        first.set("01Jun2004 0100");
        // 48 hourly values cover the two days, starting at 0100 on 1 Jun. A gap in the service
        // data is stored as HecDouble.UNDEFINED at index 5.
        assertEquals(48, hourly.numberValues);
        assertEquals(first.value(), hourly.times[0]);
        assertEquals(5200, hourly.values[0], 0);
        assertEquals(HecDouble.UNDEFINED, hourly.values[5], 0);
        assertEquals("CFS", hourly.units);
        // Sensor 15 gives the C part "STOR" and Daily gives "1DAY". The units are "AC-FT".
        TimeSeriesContainer daily = dss.get("//oro/STOR//1DAY/CDEC/");
        assertEquals(2, daily.numberValues);
        first.set("01Jun2004 2400");
        // The first daily value is stamped 60 minutes after 2400 on 1 Jun.
        assertEquals(first.value() + 60, daily.times[0]);
        assertEquals(3100000, daily.values[0], 0);
        assertEquals("AC-FT", daily.units);
    }

    /** The start and end date fields. */
    private static RMACalendarField[] dateFields(CdecControlFrame frame)
    {
        // Takes the first calendar field found, then every calendar field among its siblings in
        // container order. The result is the start field, then the end field.
        RMACalendarField first = find(frame.getContentPane(), RMACalendarField.class, null);
        return Arrays.stream(first.getParent().getComponents())
                     .filter(c -> c instanceof RMACalendarField).toArray(RMACalendarField[]::new);
    }

    @Test
    public void missingFieldsAndNoCheckedStationAreReported() throws Exception
    {
        final CdecControlFrame frame = hostedFrame();
        RmaJTable table = table(frame);
        typeStation(table, 0, "msd", "20", "Hourly");
        RMACalendarField[] dates = dateFields(frame);
        dates[0].setText("");
        assertEquals("Please enter a start Date", retrieveExpectingMessage(frame));

        dates[0].setText("01Jun2004");
        dates[1].setText("02Jun2004");
        // An output file is named here so that the later checks fail on the rows and not on the
        // file.
        frame.setCurrentDirectory(new File(_folder.getRoot(), "none.dss").getPath());
        frame.selectAction(false);
        assertEquals("Please select one or more rows in the table to retrieve",
                     retrieveExpectingMessage(frame));

        table.setValueAt(Boolean.TRUE, 0, 0);
        // Blanking the ID of the checked row makes its record incomplete.
        table.setValueAt("", 0, 1);
        assertEquals("Not all Stations records have been completed.", retrieveExpectingMessage(frame));
    }

    private static String retrieveExpectingMessage(final CdecControlFrame frame) throws Exception
    {
        // The result starts as true, so the assertFalse below passes only if retrieveData itself
        // returned false.
        final AtomicBoolean result = new AtomicBoolean(true);
        // retrieveData runs on its own thread because it does not return while the message box is
        // up. answerMessage closes the box, and join then waits up to 5 s.
        Thread t = new Thread(() -> result.set(frame.retrieveData()));
        t.start();
        String message = answerMessage();
        t.join(5000);
        assertFalse(result.get());
        return message;
    }

    @Test
    public void tableModelRules()
    {
        String[] names = new String[8];
        Arrays.fill(names, "c");
        // The model gets a null first argument, eight column names and a boolean array of eight.
        CdecTableModel model = new CdecTableModel(null, names, new boolean[8]);
        CdecStation station = new CdecStation("MOSSDALE");
        station.stationId = "MSD";
        station.sensorNumber = 20;
        model.setCdecStations(new ArrayList<CdecStation>(Arrays.asList(station)));
        // the station, then five blank rows of eight cells
        assertEquals(6, model.getRowCount());
        assertEquals(8, ((Vector)model.getDataVector().get(5)).size());
        assertEquals("20", model.getValueAt(0, 4));
        // a sensor number typed into a blank row fills its C part
        model.setValueAt("20", 3, 4);
        assertEquals("FLOW", model.getValueAt(3, 5));

        // The string "TRUE" counts as checked, just as Boolean.TRUE does, so rows 0 and 2 are
        // checked.
        model.setValueAt("TRUE", 0, 0);
        model.setValueAt(Boolean.TRUE, 2, 0);
        model.setValueAt("oro", 2, 1);
        assertEquals(2, model.getCheckedRowCount());
        assertArrayEquals(new int[] {0, 2}, model.getCheckedRows());

        // rows without a station ID or B part are left out; IDs are upper-cased
        CdecDataRetrieval retrieval = model.toDataRetrieval();
        // Only row 0 (MSD) and row 2 (oro) carry an ID and B part. Row 3, which has only a sensor,
        // is dropped.
        assertEquals(2, retrieval.getStationList().size());
        assertEquals("ORO", ((CdecStation)retrieval.getStationList().get(1)).stationId);
        assertEquals(2, retrieval.getSelectedStationList().size());
    }

    @Test
    public void openedFromTheDataViewerTakesItsRecordsAndRefreshesIt() throws Exception
    {
        String dssFile = new File(_folder.getRoot(), "viewer.dss").getPath();
        TimeSeriesContainer stored = new TimeSeriesContainer();
        stored.fullName = "/SAC/ORO/STOR//1DAY/OBS/";
        stored.interval = 1440;
        stored.numberValues = 1;
        // One value stamped 1440 minutes, one day, after the time given by HecTime(0).
        stored.times = new int[] {new HecTime(0).value() + 1440};
        stored.values = new double[] {1};
        HecDss.create(dssFile).put(stored);

        ListSelection viewer = new ListSelection("viewer", ListSelection.MAIN_WINDOW, false, false);
        _frames.add(viewer);
        viewer.openFile(dssFile);
        HecTime start = new HecTime();
        start.set("01Jun2004 0100");
        HecTime end = new HecTime();
        end.set("02Jun2004 0100");
        // The viewer's time window runs from 01Jun2004 0100 to 02Jun2004 0100, and its first list
        // entry is selected before the frame opens.
        viewer.setTimeWindow(start, end, true);
        final JList list = find(viewer.getContentPane(), JList.class, null);
        list.setSelectedIndex(0);

        CdecControlFrame frame = viewer.openCdecRetrieval();
        _frames.add(frame);
        RMACalendarField[] dates = dateFields(frame);
        // The frame takes the viewer's window, in the text form that date(104) gives.
        assertEquals(start.date(104), dates[0].getText());
        assertEquals(end.date(104), dates[1].getText());
        RmaJTable table = table(frame);
        // The row is taken from /SAC/ORO/STOR//1DAY/OBS/: A "SAC", ID and B "ORO", C "STOR", F
        // "OBS", checked as "true". The sensor and duration are left empty.
        assertArrayEquals(new Object[] {"true", "ORO", "SAC", "ORO", "", "STOR", "", "OBS"}, row(table, 0));

        table.setValueAt("15", 0, 4);
        table.setValueAt("Daily", 0, 6);
        table.setValueAt("CDEC", 0, 7);
        assertTrue(frame.retrieveData());
        // The list grows to two entries once the CDEC record is written and the viewer is
        // refreshed.
        waitFor(() -> list.getModel().getSize() == 2, 20000);
        assertEquals(2, HecDss.open(dssFile).get("/SAC/ORO/STOR//1DAY/CDEC/").numberValues);
    }
}

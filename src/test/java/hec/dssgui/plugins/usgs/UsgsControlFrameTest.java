package hec.dssgui.plugins.usgs;

import static hec.dssgui.plugins.PluginTestSupport.find;
import static hec.dssgui.plugins.PluginTestSupport.onEdt;
import static hec.dssgui.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.dssgui.plugins.ProgressDialog;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecDouble;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import standin.StationDataServer;

public class UsgsControlFrameTest
{
    private static HttpServer _server;
    private static String _host;

    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private UsgsControlFrame _frame;
    private JFrame _viewer;

    @BeforeClass
    public static void startService() throws Exception
    {
        _server = StationDataServer.start(0, new File("data/stations"));
        // The host is kept rather than set here because the cancel test points the frame at a
        // different server.
        _host = "http://127.0.0.1:" + _server.getAddress().getPort() + "/cgi-progs";
    }

    @AfterClass
    public static void stopService()
    {
        _server.stop(0);
    }

    @After
    public void dispose()
    {
        _frame.dispose();
        _viewer.dispose();
    }

    /** A frame as the data viewer opens it, using the service at host. */
    private UsgsControlFrame hostedFrame(String host)
    {
        // The property is set before the frame is constructed, so each test can choose its own
        // server.
        System.setProperty("usgs.host", host);
        _viewer = new JFrame();
        _frame = new UsgsControlFrame(_viewer);
        _frame._usgsPanel.setStartTime("01Jun2004");
        _frame._usgsPanel.setEndTime("06Jun2004");
        return _frame;
    }

    private static <T extends Window> T showing(Class<T> type) throws InterruptedException
    {
        final Window[] found = new Window[1];
        waitFor(() -> {
            // Every showing window of the type is checked, and the last one in Window.getWindows
            // order is kept. waitFor throws if none shows within 10 s.
            for (Window w : Window.getWindows())
            {
                if (type.isInstance(w) && w.isShowing())
                    found[0] = w;
            }
            return found[0] != null;
        }, 10000);
        return type.cast(found[0]);
    }

    private static void check(UsgsControlPanel panel, String... sites)
    {
        panel.setStations(Arrays.asList(sites));
        for (int r = 0; r < sites.length; ++r)
            panel._stationTable.setValueAt(Boolean.TRUE, r, 0);
    }

    @Test
    public void stationsByStateFillTheTable() throws Exception
    {
        final UsgsControlFrame frame = hostedFrame(_host);
        // populateTableAction opens a modal dialog, so it is queued rather than called; a direct
        // call would block the test.
        SwingUtilities.invokeLater(() -> frame.populateTableAction());
        final PopulateTableDialog dialog = showing(PopulateTableDialog.class);
        onEdt(() -> {
            dialog._stateCombo.setSelectedItem("CA");
            dialog._modeCombo.setSelectedIndex(UsgsControlPanel.REAL_TIME);
            find(dialog.getContentPane(), JButton.class, "OK").doClick();
        });
        waitFor(() -> !dialog.isShowing(), 10000);

        UsgsControlPanel panel = frame._usgsPanel;
        assertEquals(2, panel._stationTable.getRowCount());
        assertEquals("11447650", panel._stationTable.getValueAt(0, 1));
        assertEquals("11303500", panel._stationTable.getValueAt(1, 1));
        assertEquals(UsgsControlPanel.REAL_TIME, panel.getRetrievalMode());
    }

    @Test
    public void pickedOutputFileReceivesTheValues() throws Exception
    {
        final UsgsControlFrame frame = hostedFrame(_host);
        final File output = new File(_folder.getRoot(), "picked.dss");
        SwingUtilities.invokeLater(() -> frame.pickDSSFileAction());
        // Takes any showing JDialog, which here is the chooser opened by pickDSSFileAction.
        final JDialog chooserDialog = showing(JDialog.class);
        onEdt(() -> {
            JFileChooser chooser = find(chooserDialog.getContentPane(), JFileChooser.class, null);
            chooser.setSelectedFile(output);
            chooser.approveSelection();
        });
        // The panel's file name is updated after the chooser closes, so the test polls for it.
        waitFor(() -> output.getPath().equals(frame._usgsPanel.getFilename()), 10000);
        assertEquals(output.getPath(), frame._usgsPanel.getFilename());

        check(frame._usgsPanel, "11447650");
        assertTrue(frame._usgsPanel.retrieveData());
        // The progress dialog is disposed when the retrieval ends, so losing displayability marks
        // completion.
        waitFor(() -> !frame._usgsPanel._progressDialog.isDisplayable(), 20000);

        TimeSeriesContainer tsc = HecDss.open(output.getPath()).get("//11447650/FLOW//1DAY/USGS/");
        HecTime endOfFirstDay = new HecTime();
        endOfFirstDay.set("01Jun2004 2400");
        // Six daily values for 1–6 Jun, with the first stamped 2400 on 1 Jun. The value for 5 Jun
        // is missing and stored as UNDEFINED.
        assertEquals(6, tsc.numberValues);
        assertEquals(endOfFirstDay.value(), tsc.times[0]);
        assertEquals(21000, tsc.values[0], 0);
        assertEquals(HecDouble.UNDEFINED, tsc.values[4], 0);
        assertEquals(19250, tsc.values[5], 0);
        assertEquals("CFS", tsc.units);
    }

    @Test
    public void cancelStopsAfterTheCurrentSite() throws Exception
    {
        final AtomicInteger requests = new AtomicInteger();
        HttpServer slow = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Each request is counted. The handler waits for the progress dialog and presses Cancel
        // before it answers, so the cancel lands while the first site is still being fetched.
        slow.createContext("/cgi-progs/values", ex -> {
            requests.incrementAndGet();
            try
            {
                ProgressDialog progress = showing(ProgressDialog.class);
                onEdt(() -> find(progress.getContentPane(), JButton.class, "Cancel").doClick());
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            // A tab-separated reply with a header line, a line of column formats and one data row.
            byte[] body = ("agency_cd\tsite_no\tdatetime\t01_00060\n5s\t15s\t20d\t14n\n"
                           + "USGS\t1\t2004-06-01\t5\n").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody())
            {
                out.write(body);
            }
        });
        slow.start();
        try
        {
            final UsgsControlFrame frame = hostedFrame("http://127.0.0.1:" + slow.getAddress().getPort() + "/cgi-progs");
            String output = new File(_folder.getRoot(), "cancel.dss").getPath();
            frame._usgsPanel.setFileName(output);
            check(frame._usgsPanel, "11447650", "11425500");
            assertTrue(frame._usgsPanel.retrieveData());
            waitFor(() -> !frame._usgsPanel._progressDialog.isDisplayable(), 20000);

            // Only the first site was requested, and its single record is the only one in the
            // file. The second site is never fetched.
            assertEquals(1, requests.get());
            HecDss dss = HecDss.open(output);
            assertEquals(1, dss.numberRecords());
            assertNull(dss.get("//11425500/FLOW//1DAY/USGS/"));
        }
        finally
        {
            slow.stop(0);
        }
    }
}

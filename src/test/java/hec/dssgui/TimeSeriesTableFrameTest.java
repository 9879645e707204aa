/*
 * Writes a four-value hourly record in the text form that HecDss opens, then reads only its
 * 0200–0300 window into a table frame. The test edits one value and the units, plots and saves. It
 * checks that the plot shows the unsaved edit, that the model no longer reports changes, and that
 * the saved record keeps the values outside the window.
 */
package hec.dssgui;

import static hec.dssgui.plugins.PluginTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimeSeriesTableFrameTest
{
  @Rule
  public TemporaryFolder _folder = new TemporaryFolder();

  @Test
  public void plotAndSaveTakeTheEditsAndSaveKeepsValuesOutsideTheWindow() throws Exception
  {
    File file = _folder.newFile("flow.dss");
    String path = "/BASIN/A/FLOW//1HOUR/OBS/";
    // The header line comes first, then a record block: pathname, units, type, interval in
    // minutes, time/value lines and "end".
    Files.write(file.toPath(), Arrays.asList(HecDss.HEADER, "record " + path, "units CFS",
        "type INST-VAL", "interval 60", "01Jan2020 0100 1", "01Jan2020 0200 2",
        "01Jan2020 0300 3", "01Jan2020 0400 4", "end"), StandardCharsets.UTF_8);
    HecTime start = new HecTime();
    start.set("01Jan2020 0200");
    HecTime end = new HecTime();
    end.set("01Jan2020 0300");
    // Only the values 2 and 3 are read into the container.
    TimeSeriesContainer tsc = HecDss.open(file.getPath()).get(path, start, end);

    TimeSeriesTableFrame[] frame = new TimeSeriesTableFrame[1];
    SwingUtilities.invokeAndWait(() ->
    {
      frame[0] = new TimeSeriesTableFrame(Arrays.asList(tsc));
      frame[0].setVisible(true);
      Table table = frame[0]._table;
      table.setEditable(true);
      // Rows 0 and 1 hold units and type, so row 2 is the 0200 value 2, and 22.5 replaces it; row
      // 0 in the same column takes the new units.
      table.setValueAt("22.5", 2, 2);
      table.setValueAt("FEET", 0, 2);
      // Plot shows the edit before it is saved
      find(frame[0].getJMenuBar(), JMenuItem.class, "Plot").doClick();
      frame[0].saveData(false);
    });
    try
    {
      // The plot is the first showing window owned by the frame.
      Window plot = Arrays.stream(frame[0].getOwnedWindows()).filter(Window::isShowing).findFirst().get();
      // Item 0 of series 0 is the edited 0200 point.
      assertEquals(22.5, find(plot, ChartPanel.class, null).getChart().getXYPlot().getDataset().getYValue(0, 0), 0.0);
      assertFalse(frame[0]._table.getDataModel().hasDataChanged());
      TimeSeriesContainer reread = HecDss.open(file.getPath()).get(path);
      // All four values survive the save: 1 and 4 lay outside the read window, and 3 was not
      // edited.
      assertEquals(4, reread.numberValues);
      assertEquals("FEET", reread.units);
      assertEquals(1, reread.values[0], 0.0);
      assertEquals(22.5, reread.values[1], 0.0);
      assertEquals(3, reread.values[2], 0.0);
      assertEquals(4, reread.values[3], 0.0);
    }
    finally
    {
      SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }
  }
}

/*
 * Checks that the plot dialog draws one hourly series against time. It also checks that the title
 * and axis label come from the container's pathname and units, and that the missing middle value
 * becomes a gap.
 */
package hec.gfx2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.data.time.TimeSeries;
import org.junit.Test;

public class G2dDialogTest
{
  @Test
  public void plotsASeriesAgainstTimeWithGapsForMissingValues() throws Exception
  {
    HecTime t = new HecTime();
    t.set("01Jan2020 0100");
    TimeSeriesContainer tsc = new TimeSeriesContainer();
    tsc.fullName = "/BASIN/A/FLOW//1HOUR/OBS/";
    tsc.units = "CFS";
    tsc.interval = 60;
    // Three times 60 minutes apart, starting at 01Jan2020 0100.
    tsc.times = new int[] { t.value(), t.value() + 60, t.value() + 120 };
    // The middle value is expected to plot as a gap, a null item at index 1, below.
    tsc.values = new double[] { 1.5, -901.0, 3.5 };
    tsc.numberValues = 3;
    Vector<TimeSeriesContainer> sets = new Vector<TimeSeriesContainer>();
    sets.add(tsc);

    JFrame parent = new JFrame();
    G2dDialog[] dialog = new G2dDialog[1];
    // The dialog is built and shown on the event thread, and the assertions run only after it is
    // visible.
    SwingUtilities.invokeAndWait(() ->
    {
      dialog[0] = new G2dDialog(parent, "", false, sets);
      dialog[0].setVisible(true);
    });
    try
    {
      assertTrue(dialog[0].isShowing());
      assertEquals(tsc.fullName, dialog[0].getTitle());
      assertEquals("CFS", dialog[0]._chart.getXYPlot().getRangeAxis().getLabel());
      TimeSeries series = dialog[0]._dataset.getSeries(0);
      assertEquals(3, series.getItemCount());
      // The first period starts at the Java date of the first container time.
      assertEquals(t.getJavaDate(0).getTime(), series.getTimePeriod(0).getFirstMillisecond());
      assertEquals(1.5, series.getValue(0).doubleValue(), 0.0);
      assertNull(series.getValue(1));
    }
    finally
    {
      // The dialog and its parent are disposed on the event thread even when an assertion fails.
      SwingUtilities.invokeAndWait(() ->
      {
        dialog[0].dispose();
        parent.dispose();
      });
    }
  }
}

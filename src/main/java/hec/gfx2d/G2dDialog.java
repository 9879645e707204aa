/*
 * Shows one or more time series as a line chart against time, in a dialog centred on its parent.
 * The constructor turns each TimeSeriesContainer into one JFreeChart TimeSeries through
 * buildSeries and adds it to the shared _dataset. While doing so it tracks whether all containers
 * share one unit, and it puts that unit on the value axis. buildSeries names each line through
 * seriesName and stores missing values as null, which breaks the line at that point.
 */
package hec.gfx2d;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * A line plot of time series against time, one line per TimeSeriesContainer. Missing values
 * leave gaps.
 */
public class G2dDialog extends JDialog
{
  protected TimeSeriesCollection _dataset = new TimeSeriesCollection();
  protected JFreeChart _chart;

  public G2dDialog(JFrame parent, String title, boolean modal, Vector dataSets)
  {
    super(parent, title, modal);
    // Holds the first container's units and becomes null at the first container whose units
    // differ; once null it stays null. For example, "CFS", "CFS", "FEET" gives null, so the axis
    // label is empty.
    String units = null;
    for (int i = 0; i < dataSets.size(); ++i)
    {
      TimeSeriesContainer tsc = (TimeSeriesContainer)dataSets.get(i);
      _dataset.addSeries(buildSeries(tsc, i));
      if (i == 0)
      {
        units = tsc.units;
      }
      else if (units != null && !units.equals(tsc.units))
      {
        units = null;
      }
    }
    // An empty title is replaced by the first series' name, so the dialog and the chart show the
    // same label.
    if (title.length() == 0)
    {
      setTitle(seriesName((TimeSeriesContainer)dataSets.get(0), 0));
    }
    // The chart is built with a legend and tooltips but no URLs. It reads getTitle(), so a title
    // replaced above reaches it.
    _chart = ChartFactory.createTimeSeriesChart(getTitle(), "Time", units == null ? "" : units,
        _dataset, true, true, false);
    // Points are marked, so a value between two missing ones still shows.
    XYItemRenderer renderer = _chart.getXYPlot().getRenderer();
    // Only a line-and-shape renderer can show point shapes; any other renderer is left as the
    // factory made it.
    if (renderer instanceof XYLineAndShapeRenderer)
    {
      ((XYLineAndShapeRenderer)renderer).setBaseShapesVisible(true);
    }
    ChartPanel chartPanel = new ChartPanel(_chart);
    chartPanel.setPreferredSize(new Dimension(700, 450));
    getContentPane().add(chartPanel, BorderLayout.CENTER);
    // The dialog is disposed when closed, not merely hidden.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(parent);
  }

  /**
   * Prefers a non-empty fullName. Otherwise it builds "location parameter (n)" with a 1-based n,
   * so the first container without a full name becomes "... (1)".
   */
  protected static String seriesName(TimeSeriesContainer tsc, int index)
  {
    if (tsc.fullName != null && tsc.fullName.length() > 0) return tsc.fullName;
    return tsc.location + " " + tsc.parameter + " (" + (index + 1) + ")";
  }

  protected static boolean isMissing(double value)
  {
    // NaN, exactly -901.0, exactly -902.0 or anything below -3.0e38 (for example -Float.MAX_VALUE)
    // counts as missing.
    return Double.isNaN(value) || value == -901.0 || value == -902.0 || value < -3.0e38;
  }

  protected TimeSeries buildSeries(TimeSeriesContainer tsc, int index)
  {
    TimeSeries series = new TimeSeries(seriesName(tsc, index));
    // One HecTime is reused for every value and is reset from each time before it is converted.
    HecTime time = new HecTime();
    for (int i = 0; i < tsc.numberValues; ++i)
    {
      time.set(tsc.times[i]);
      Millisecond period = new Millisecond(time.getJavaDate(0));
      double value = tsc.values[i];
      // addOrUpdate replaces the value of a repeated time instead of failing on it. A null value
      // leaves a gap in the line.
      series.addOrUpdate(period, isMissing(value) ? null : Double.valueOf(value));
    }
    return series;
  }
}

/*
 * Checks HistogramChart and Histogram against hand-worked numbers: binning, counts versus
 * frequencies, fitted distribution curves and their confidence limits, the monthly bar view and
 * the double-click dialog. The assertions read the chart's plot by dataset index: 0 holds the bars
 * or points, 2 the fitted curves, and 3 and 4 the upper and lower confidence limits. The larger
 * cases use the 60 annual peaks of HistogramChartExample.
 */
package hec.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;
import org.junit.Test;

import hec.heclib.util.HecTime;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;
import rma.stats.AbstractContDist.FittingMethod;
import rma.stats.ClipData;
import rma.stats.ConfidenceLimits;
import rma.stats.ContDist;
import rma.stats.DistributionTypes;
import rma.stats.EmpiricalClipDist;
import rma.stats.LogPearson3Dist;

public class HistogramChartTest
{
	/**
	 * Every fit in these checks uses product moments.
	 */
	private static final FittingMethod PM = FittingMethod.ProductMoments;

	/**
	 * Only the values and their count are set; no times are given.
	 */
	private static TimeSeriesContainer container(double... values)
	{
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.values = values;
		tsc.numberValues = values.length;
		return tsc;
	}

	/**
	 * Copies the y values of one series of a dataset, in item order.
	 */
	private static double[] ys(XYDataset dataset, int series)
	{
		double[] y = new double[dataset.getItemCount(series)];
		for (int i = 0; i < y.length; i++)
			y[i] = dataset.getYValue(series, i);
		return y;
	}

	private static double[] peaks()
	{
		return HistogramChartExample.annualPeaks().values;
	}

	@Test
	public void barsFollowBinningAndDisplaySetters()
	{
		// The two missing values (-Float.MAX_VALUE and NaN) are dropped, leaving 1, 2×2, 3×3 and
		// 4×4. Four bins give counts 1, 2, 3 and 4. The mean is 30/10 = 3. σ is the sample
		// deviation: squared deviations 4+2+0+4 = 10, divided by 9, square root ≈ 1.05.
		HistogramChart chart = new HistogramChart(Arrays.asList(container(1, 2, 2, 3, -Float.MAX_VALUE, 3, 3, 4, 4,
				Double.NaN, 4, 4)), HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS);
		chart.setNumBins(4);
		XYPlot plot = chart.getChart().getXYPlot();
		assertEquals("[1.0, 2.0, 3.0, 4.0]", Arrays.toString(ys(plot.getDataset(0), 0)));
		assertEquals("Count", plot.getRangeAxis(1).getLabel());
		assertEquals("\u03bc = 3.00 , \u03c3 = 1.05", ((XYTextAnnotation)plot.getAnnotations().get(0)).getText());

		chart.setHistogramType(HistogramChart.FREQUENCIES);
		// Frequencies are the counts divided by the 10 values kept.
		assertEquals("[0.1, 0.2, 0.3, 0.4]", Arrays.toString(ys(chart.getChart().getXYPlot().getDataset(0), 0)));

		chart.setHistogramType(HistogramChart.COUNTS);
		// Switches to bin-size binning without a rebuild; setBinSize then rebuilds. With width 1
		// over 1 to 4 there are 3 bins, and the last one holds both the 3s and the 4s: 3 + 4 = 7.
		chart.setBinTypeNoRebuild(HistogramChart.BIN_SIZE);
		chart.setBinSize(1.0);
		assertEquals(3, chart.getNumBins());
		assertEquals("[1.0, 2.0, 7.0]", Arrays.toString(ys(chart.getChart().getXYPlot().getDataset(0), 0)));

		// a chart given a histogram keeps its data when re-binned
		chart = new HistogramChart(new Histogram(new double[] {1, 2, 2, 3, 3, 3, 4, 4, 4, 4}, 2),
				HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS);
		// Built with 2 bins, then re-binned to 4, the chart gives the same counts as the
		// container-built chart above.
		chart.setNumBins(4);
		assertEquals("[1.0, 2.0, 3.0, 4.0]", Arrays.toString(ys(chart.getChart().getXYPlot().getDataset(0), 0)));

		// paired data: the first curve
		PairedDataContainer pdc = new PairedDataContainer();
		pdc.yOrdinates = new double[][] {{5, 6, 7}, {100, 200, 300}};
		chart = new HistogramChart(Arrays.asList(pdc), HistogramChart.COUNTS, HistogramChart.NUMBER_OF_BINS);
		chart.setNumBins(3);
		// The mean is (5+6+7)/3 = 6, not 200, so the second row of ordinates plays no part.
		assertEquals(6.0, chart.getHistogram().mean(), 0);
	}

	@Test
	public void histogramBinsBoundsAndPlottingPositions()
	{
		// The expected minimums show bins of width 2 from 1 to 9. 0 falls below, 10 and 12 fall
		// above, and 1, 5 and 9 land in bins 0, 2 and 3.
		Histogram h = new Histogram(new double[] {0, 1, 5, 9, 10, 12}, 2, 2., 1, 9);
		assertEquals(4, h.getNumBins());
		assertEquals("[1.0, 3.0, 5.0, 7.0]", Arrays.toString(h.getBinMinimums()));
		assertEquals("[1, 0, 1, 1]", Arrays.toString(h.getCounts()));
		// values below the range count in the cumulative frequencies, values above do not
		assertEquals("[2, 2, 3, 4]", Arrays.toString(Arrays.stream(h.getCumlativeFrequencies()).mapToLong(f -> Math.round(f * 6)).toArray()));
		// Both checks fit (1 − a)/(6 + 1 − a − b): with a = b = 0 this is 1/7; with a = b = 0.5 it
		// is 0.5/6.
		assertEquals(1. / 7, h.getPlottingPercentile(1, 0, 0), 1e-12);
		assertEquals(0.5 / 6, h.getPlottingPercentile(1, 0.5, 0.5), 1e-12);
		// one value only: a bin of width 1 around it
		h = new Histogram(new double[] {3}, 5);
		// The range 2.5 to 3.5 is cut into 5 bins of 0.2, and 3 falls in the bin from 2.9 to 3.1,
		// which is index 2.
		assertEquals(2.5, h.getBinMinimums()[0], 1e-12);
		assertEquals(1, h.getCounts()[2]);
		// No data gives no bins.
		assertEquals(0, new Histogram(new double[0], 5).getNumBins());
	}

	@Test
	public void fittedCurveAndProbabilityPlots()
	{
		HistogramChart chart = new HistogramChart(Arrays.asList(container(1, 2, 3, 4, 5, 6, 7, 8, 9)),
				HistogramChart.FREQUENCIES, HistogramChart.NUMBER_OF_BINS);
		chart.setNumBins(9);
		chart.plot(DistributionTypes.NORMAL, DistributionPlotTypes.CDF, PM);
		XYDataset curve = chart.getChart().getXYPlot().getDataset(2);
		// The values 1 to 9 have mean 5, so the fitted normal CDF at the fifth point, x = 5, is
		// 0.5.
		assertEquals(5.0, curve.getXValue(0, 4), 1e-12);
		assertEquals(0.5, curve.getYValue(0, 4), 1e-12);

		chart.plot(DistributionTypes.NORMAL, DistributionPlotTypes.PDF, PM);
		curve = chart.getChart().getXYPlot().getDataset(2);
		// The sample variance of 1 to 9 is 60/8 = 7.5. The expected height is the normal density
		// at the mean times 8/9, the width of each of the 9 bins over the range 1 to 9.
		double sd = Math.sqrt(7.5);
		assertEquals(8. / 9 / (sd * Math.sqrt(2 * Math.PI)), curve.getYValue(0, 4), 1e-12);

		chart = new HistogramChart(Arrays.asList(container(peaks())), HistogramChart.FREQUENCIES,
				HistogramChart.NUMBER_OF_BINS);
		chart.plot(DistributionTypes.LOGPEARSONIII, DistributionPlotTypes.PP, PM);
		XYPlot plot = chart.getChart().getXYPlot();
		XYDataset points = plot.getDataset(0);
		// The probability plot has one point for each of the 60 peaks, and each coordinate lies
		// within 0 to 1.
		assertEquals(60, points.getItemCount(0));
		for (int i = 0; i < 60; i++)
		{
			assertTrue(points.getXValue(0, i) >= 0 && points.getXValue(0, i) <= 1);
			assertTrue(points.getYValue(0, i) > 0 && points.getYValue(0, i) < 1);
		}
		assertEquals(1.0, plot.getDataset(1).getYValue(0, 1), 0);

		chart.plot(DistributionTypes.NORMAL, DistributionPlotTypes.QQ, PM);
		points = chart.getChart().getXYPlot().getDataset(0);
		double[] sorted = peaks().clone();
		Arrays.sort(sorted);
		// On the QQ plot the y values are the sorted data, so the last point is the largest peak.
		assertEquals(sorted[59], points.getYValue(0, 59), 0);
	}

	@Test
	public void bulletin17BLimitsBracketTheFittedCurve()
	{
		HistogramChart chart = new HistogramChart(Arrays.asList(container(peaks())), HistogramChart.FREQUENCIES,
				HistogramChart.NUMBER_OF_BINS);
		chart.setConfidenceLimitOptions(true, 0.05, 0.95);
		for (DistributionTypes type : new DistributionTypes[] {DistributionTypes.LOGPEARSONIII, DistributionTypes.LOGNORMAL})
		{
			chart.plot(type, DistributionPlotTypes.CDF, PM);
			XYPlot plot = chart.getChart().getXYPlot();
			ContDist fit = type.getInstance(peaks(), PM);
			// At every x of the upper curve, the fitted CDF lies strictly between the upper
			// curve's probability and the lower curve's.
			XYDataset upper = plot.getDataset(3), lower = plot.getDataset(4);
			assertEquals("95.0 Percent Confidence Limits", upper.getSeriesKey(0));
			for (int i = 0; i < upper.getItemCount(0); i++)
			{
				double f = fit.getCDF(upper.getXValue(0, i));
				assertTrue(upper.getYValue(0, i) < f && f < lower.getYValue(0, i));
			}
		}
	}

	@Test
	public void severalDistributionsWithGivenLimits()
	{
		HistogramChart chart = new HistogramChart(Arrays.asList(container(peaks())), HistogramChart.FREQUENCIES,
				HistogramChart.NUMBER_OF_BINS);
		ContDist lp3 = DistributionTypes.LOGPEARSONIII.getInstance(peaks(), PM);
		// The Bulletin 17B limits are worked out for the log-Pearson III fit and a sample of 60.
		ConfidenceLimits limits = HistogramChartExample.limits17B((LogPearson3Dist)lp3, 60);
		chart.setPlotMultipleList(new ArrayList<DistributionTypes>(Arrays.asList(DistributionTypes.NORMAL,
				DistributionTypes.GUMBEL, DistributionTypes.LOGPEARSONIII)));
		chart.setConfidencePlotList(new ArrayList<ContDist>(Arrays.asList(lp3)));
		// The limits are supplied for lp3 through the map. The drawn upper curve ends at the 15th
		// value of their second curve, at probability 0.99.
		chart.getConfidenceLimitsMap().put(lp3, limits);
		chart.setConfidenceLimitOptions(true, 0.05, 0.95);
		chart.plotMultiple(null, DistributionPlotTypes.CDF, PM, "CDF", false);
		XYPlot plot = chart.getChart().getXYPlot();
		// Each of the three distributions is one series of the curve dataset.
		assertEquals(3, plot.getDataset(2).getSeriesCount());
		XYDataset upper = plot.getDataset(3);
		assertEquals(limits.getConfidenceLimitCurves()[1][14], upper.getXValue(0, upper.getItemCount(0) - 1), 0);
		assertEquals(0.99, upper.getYValue(0, upper.getItemCount(0) - 1), 0);
		assertNotNull(plot.getRenderer(3).getSeriesPaint(0));

		chart.setNumBins(10);
		// Re-binning to 10 gives 10 bars and keeps all three fitted curves.
		assertEquals(10, chart.getChart().getXYPlot().getDataset(0).getItemCount(0));
		assertEquals(3, chart.getChart().getXYPlot().getDataset(2).getSeriesCount());
	}

	@Test
	public void monthlyViewBarsAndClipDistributions()
	{
		TimeSeriesContainer tsc = container(1, 2, 3, 4);
		HistogramChart chart = new HistogramChart(Arrays.asList(tsc), HistogramChart.FREQUENCIES,
				HistogramChart.NUMBER_OF_BINS);
		List<Object> bins = new ArrayList<Object>();
		double[] days = new double[4];
		for (int i = 0; i < 5; i++)
		{
			HecTime t = new HecTime();
			// Builds "01Mar1970" through "05Mar1970": five bin edges, and the first four give the
			// days.
			t.set("0" + (1 + i) + "Mar1970");
			bins.add(t);
			if (i < 4)
				days[i] = t.julian();
		}
		// The second bin's size is negative infinity, so that bin is empty. The bars are the other
		// sizes over their sum 8: 1/8, 3/8 and 4/8.
		double[] sizes = {1, Float.NEGATIVE_INFINITY, 3, 4};
		HashMap<ContDist, ClipData> clips = new HashMap<ContDist, ClipData>();
		// The clip keeps values from days[0] to days[3], so days[3] + 40 is dropped and 4 values
		// remain.
		ClipData clip = new ClipData(new double[] {days[0], days[2], days[2], days[3], days[3] + 40}, days[0], days[3]);
		assertEquals(4, clip.getValues().length);
		clips.put(DistributionTypes.NORMAL.getInstance(clip.getValues(), PM), clip);
		clips.put(new EmpiricalClipDist(days, sizes), clip);
		chart.setPlotMultipleList(new ArrayList<DistributionTypes>(Arrays.asList(DistributionTypes.EMPIRICAL)));
		chart.plotMultipleByMonth(null, DistributionPlotTypes.PDF, PM, "PDF", tsc, bins, sizes,
				new ArrayList<Integer>(), clips, false);
		XYPlot plot = chart.getChart().getXYPlot();
		assertEquals("[0.125, 0.375, 0.5]", Arrays.toString(ys(plot.getDataset(0), 0)));
		// The second bar sits at the third bin's time value times 60000, because the axis is in
		// milliseconds and the empty bin was skipped.
		assertEquals(((HecTime)bins.get(2)).value() * 60000.0, plot.getDataset(0).getXValue(0, 1), 0);
		// the tooltip of the bar after the empty bin names that bar's date
		assertTrue(plot.getRenderer(0).getToolTipGenerator(0, 1).generateToolTip(plot.getDataset(0), 0, 1).contains("03Mar"));
		// the empirical curve follows the bars, skipping the empty bin
		assertEquals("[0.125, 0.375, 0.5]", Arrays.toString(ys(plot.getDataset(2), 0)));
		// the date labels survive the axis laying its ticks out again, as at a resize
		Graphics2D g2 = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		// At both widths the axis keeps one date label for each of the three bars.
		for (int width : new int[] {600, 800})
			assertEquals(3, ((DateAxis)plot.getDomainAxis()).refreshTicks(g2, new AxisState(),
					new Rectangle2D.Double(0, 0, width, 300), RectangleEdge.BOTTOM).size());
		// an axis date at midnight of 1 March 2040 is the bin of 1 March
		assertTrue(((DateAxis)plot.getDomainAxis()).getTimeline().containsDomainValue(
				new GregorianCalendar(2040, Calendar.MARCH, 1).getTimeInMillis()));

		chart.setPlotMultipleList(new ArrayList<DistributionTypes>(Arrays.asList(DistributionTypes.NORMAL)));
		chart.plotMultipleByMonth(null, DistributionPlotTypes.CDF, PM, "CDF", tsc, bins, sizes,
				new ArrayList<Integer>(), clips, false);
		double[] cdf = ys(chart.getChart().getXYPlot().getDataset(2), 0);
		// The normal CDF has one point for each of the four days, rising strictly.
		assertEquals(4, cdf.length);
		for (int i = 1; i < 4; i++)
			assertTrue(cdf[i] > cdf[i - 1]);

		// cumulative bars are scaled by the largest size, wherever it stands
		chart.plotMultipleByMonth(null, DistributionPlotTypes.CDF, PM, "CDF", tsc, bins, new double[] {4, 1, 2, 3},
				new ArrayList<Integer>(), clips, false);
		// Each size is divided by the largest, 4: 4, 1, 2 and 3 give 1, 0.25, 0.5 and 0.75.
		assertEquals("[1.0, 0.25, 0.5, 0.75]", Arrays.toString(ys(chart.getChart().getXYPlot().getDataset(0), 0)));

		// a rebuild asked to leave out the distributions draws the bars alone
		chart.updateByMonth(tsc, bins, false, sizes, new ArrayList<Integer>(), clips);
		// With distributions left out, no curve dataset remains at index 2.
		assertNull(chart.getChart().getXYPlot().getDataset(2));
	}

	@Test
	public void doubleClickOpensTheDialogOnTheSameData()
	{
		HistogramChart chart = new HistogramChart(Arrays.asList(container(peaks())), HistogramChart.COUNTS,
				HistogramChart.NUMBER_OF_BINS);
		chart.plot(DistributionTypes.NORMAL, DistributionPlotTypes.CDF, PM);
		// The chart is registered as its own mouse listener exactly once.
		assertEquals(1, Arrays.stream(chart.getMouseListeners()).filter(l -> l == chart).count());
		// A click count of 2 is what opens the dialog.
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 2, false, MouseEvent.BUTTON1));
		HistogramPlotDialog dialog = chart.getHistTool();
		try
		{
			assertTrue(dialog.isVisible());
			HistogramChart dialogChart = (HistogramChart)((BorderLayout)dialog.getContentPane().getLayout())
				.getLayoutComponent(BorderLayout.CENTER);
			// The dialog's chart holds the same 60 peaks as the chart that was clicked.
			assertEquals(60, dialogChart.getHistogram().getData().length);
			dialog.setVisible(false);
			chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 2, false, MouseEvent.BUTTON1));
			// After the dialog is hidden, a second double click shows the same dialog instance
			// again.
			assertTrue(dialog.isVisible());
		}
		finally
		{
			// The dialog is disposed even when an assertion fails, so no window is left open.
			dialog.dispose();
		}
	}
}

/*
 * Builds one seeded series of 60 annual peaks and one HistogramChart over it, then redraws that
 * same chart for whichever view the combo box names. On every call, showView resets the chart's
 * multiple-plot list, its confidence-limit options and its histogram type. It then takes one
 * branch by view name: a single fitted distribution, four distributions with optional Bulletin 17B
 * limits on the log-Pearson III fit, or a month-by-month view of the peak dates. The bin spinner
 * stores its count on the chart and redraws the current view.
 */
package hec.chart;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import rma.stats.AbstractContDist.FittingMethod;
import rma.stats.ClipData;
import rma.stats.ConfidenceLimits;
import rma.stats.ContDist;
import rma.stats.DistributionTypes;
import rma.stats.EmpiricalClipDist;
import rma.stats.LogPearson3B17BDist;
import rma.stats.LogPearson3Dist;

/**
 * Example host of HistogramChart: 60 annual peak flows in a frame, with a choice of views that
 * make the calls a host window makes. Double-click the chart for the histogram dialog.
 */
public class HistogramChartExample
{
	/**
	 * showView matches these strings exactly in its switch and also tests them for "limits" and a
	 * trailing "(counts)", so renaming an entry changes which branch it takes.
	 */
	static final String[] VIEWS = {"Histogram (counts)", "Histogram (frequencies)", "Normal PDF", "Normal CDF",
			"PP plot, Normal", "QQ plot, Log-Pearson III", "Log-Pearson III CDF, 17B limits",
			"LogNormal CDF, 17B limits", "Several distributions, CDF", "Several distributions, limits",
			"Monthly view"};

	/**
	 * Declared before _chart, which is built from this container, so field order must keep it
	 * first; the chart starts on counts.
	 */
	private final TimeSeriesContainer _peaks = annualPeaks();
	private final HistogramChart _chart = new HistogramChart(Arrays.asList(_peaks), HistogramChart.COUNTS,
			HistogramChart.NUMBER_OF_BINS);

	public static void main(String[] args)
	{
		// The first argument picks the starting view; a string outside VIEWS falls to showView's
		// default and draws only the histogram.
		SwingUtilities.invokeLater(() -> new HistogramChartExample().show(args.length > 0 ? args[0] : VIEWS[0]));
	}

	/** 60 annual peaks, water years 1960 to 2019, log-normal-like flows, peaks mostly in spring. */
	static TimeSeriesContainer annualPeaks()
	{
		Random rand = new Random(17);
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.fullName = "/EXAMPLE/RIVER/FLOW-ANNUAL PEAK//IR-CENTURY/OBS/";
		tsc.location = "RIVER";
		tsc.parameter = "FLOW-ANNUAL PEAK";
		tsc.units = "CFS";
		tsc.type = "INST-VAL";
		tsc.numberValues = 60;
		tsc.times = new int[60];
		tsc.values = new double[60];
		for (int i = 0; i < 60; i++)
		{
			HecTime time = new HecTime();
			time.set("01Jan" + (1960 + i));
			// Day of the year from a normal with mean 95 and spread 35, clamped to 0..364: a draw
			// of 1.0 gives day 130, a draw of -3.0 gives -10 and is clamped to 0.
			int day = (int)Math.max(0, Math.min(364, 95 + 35 * rand.nextGaussian()));
			tsc.times[i] = time.value() + day * 1440;
			// Log10 of the flow is normal with mean 3.6 and spread 0.23: a draw of 0 gives 10^3.6,
			// about 3981 CFS, and a draw of 1.0 gives 10^3.83, about 6761.
			tsc.values[i] = Math.round(Math.pow(10, 3.6 + 0.23 * rand.nextGaussian()));
		}
		tsc.startTime = tsc.times[0];
		tsc.endTime = tsc.times[59];
		return tsc;
	}

	void show(String view)
	{
		JComboBox<String> views = new JComboBox<String>(VIEWS);
		JSpinner bins = new JSpinner(new SpinnerNumberModel(HistogramChart.nBinsDefault, 1, 200, 1));
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("View:"));
		top.add(views);
		top.add(new JLabel("Bins:"));
		top.add(bins);
		views.addActionListener(e -> showView((String)views.getSelectedItem()));
		bins.addChangeListener(e -> {
			// Stores the new count without redrawing; showView then redraws the selected view with
			// it.
			_chart.setNumBinsNoRebuild((Integer)bins.getValue());
			showView((String)views.getSelectedItem());
		});

		JFrame frame = new JFrame("Histogram chart example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(top, BorderLayout.NORTH);
		frame.getContentPane().add(_chart, BorderLayout.CENTER);
		frame.setSize(1000, 700);
		views.setSelectedItem(view);
		showView(view);
		frame.setVisible(true);
	}

	void showView(String view)
	{
		FittingMethod method = FittingMethod.ProductMoments;
		// "Log-Pearson III CDF, 17B limits" turns limits on at 0.05 and 0.95, while "Several
		// distributions, CDF" turns them off.
		boolean limits = view.contains("limits");
		_chart.setPlotMultipleList(new ArrayList<DistributionTypes>());
		_chart.setConfidenceLimitOptions(limits, 0.05, 0.95);
		// Only "Histogram (counts)" ends with "(counts)"; every other view is drawn on
		// frequencies.
		_chart.setHistogramType(view.endsWith("(counts)") ? HistogramChart.COUNTS : HistogramChart.FREQUENCIES);
		switch (view)
		{
		case "Normal PDF":
			_chart.plot(DistributionTypes.NORMAL, DistributionPlotTypes.PDF, method);
			break;
		case "Normal CDF":
			_chart.plot(DistributionTypes.NORMAL, DistributionPlotTypes.CDF, method);
			break;
		case "PP plot, Normal":
			_chart.plot(DistributionTypes.NORMAL, DistributionPlotTypes.PP, method);
			break;
		case "QQ plot, Log-Pearson III":
			_chart.plot(DistributionTypes.LOGPEARSONIII, DistributionPlotTypes.QQ, method);
			break;
		case "Log-Pearson III CDF, 17B limits":
			_chart.plot(DistributionTypes.LOGPEARSONIII, DistributionPlotTypes.CDF, method);
			break;
		case "LogNormal CDF, 17B limits":
			_chart.plot(DistributionTypes.LOGNORMAL, DistributionPlotTypes.CDF, method);
			break;
		case "Several distributions, CDF":
		case "Several distributions, limits":
			_chart.removeDistributionFitting();
			_chart.setPlotMultipleList(new ArrayList<DistributionTypes>(Arrays.asList(DistributionTypes.NORMAL,
					DistributionTypes.LOGNORMAL, DistributionTypes.LOGPEARSONIII, DistributionTypes.GENERALIZEDEXTREMEVALUE)));
			if (limits)
			{
				// Fits log-Pearson III to the raw peaks and makes it the only curve with limits.
				// The map is cleared so limits from an earlier call are not kept, then filled from
				// limits17B with n = 60.
				ContDist lp3 = DistributionTypes.LOGPEARSONIII.getInstance(_peaks.values, method);
				_chart.setConfidencePlotList(new ArrayList<ContDist>(Arrays.asList(lp3)));
				_chart.getConfidenceLimitsMap().clear();
				_chart.getConfidenceLimitsMap().put(lp3, limits17B((LogPearson3Dist)lp3, _peaks.values.length));
			}
			_chart.plotMultiple(null, DistributionPlotTypes.CDF, method, "CDF", false);
			break;
		case "Monthly view":
			showMonthlyView(method);
			break;
		default:
			// Reached by the two histogram views and by an unknown starting view; no distribution
			// is drawn.
			_chart.plot(null, null, null);
		}
	}

	/** The 5 and 95 percent Bulletin 17B limits of the fitted log-Pearson III curve. */
	static ConfidenceLimits limits17B(LogPearson3Dist fit, int n)
	{
		LogPearson3B17BDist dist = new LogPearson3B17BDist(fit.getMeanOfLog(), fit.getStdvOfLog(), fit.getSkew());
		// Fifteen non-exceedance probabilities from 0.01 to 0.99; for each, the loop stores the
		// 0.05 and 0.95 limit for sample size n in arrays parallel to p.
		double[] p = {0.01, 0.02, 0.05, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 0.95, 0.98, 0.99};
		double[] lower = new double[p.length], upper = new double[p.length];
		for (int i = 0; i < p.length; i++)
		{
			lower[i] = dist.getConfidenceLimitValue(p[i], 0.05, n);
			upper[i] = dist.getConfidenceLimitValue(p[i], 0.95, n);
		}
		return new ConfidenceLimits(p, lower, upper);
	}

	/**
	 * When in the year the peaks come: months of the reference year 1970 as date bins, the share
	 * of peaks in each, a Normal fitted to the peak days and the empirical distribution of the bins.
	 */
	void showMonthlyView(FittingMethod method)
	{
		List<Object> binDates = new ArrayList<Object>();
		// Thirteen dates, 01Jan1970 through 01Jan1971, are the edges of twelve month bins; the
		// last one closes December.
		for (int month = 0; month <= 12; month++)
		{
			HecTime time = new HecTime();
			time.set("01" + new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
					"Dec", "Jan"}[month] + (month < 12 ? "1970" : "1971"));
			binDates.add(time);
		}
		double[] sizes = new double[12];
		double[] binDays = new double[12];
		double[] peakDays = new double[_peaks.numberValues];
		for (int i = 0; i < _peaks.numberValues; i++)
		{
			HecTime peak = new HecTime(_peaks.times[i]);
			HecTime monthStart = (HecTime)binDates.get(peak.month() - 1);
			// Each peak is moved into 1970 by month and day: a peak on 15 Apr 1985 becomes the day
			// number of 01Apr1970 plus 14.
			peakDays[i] = monthStart.julian() + peak.day() - 1;
			sizes[peak.month() - 1]++;
		}
		ArrayList<Integer> weights = new ArrayList<Integer>();
		for (int m = 0; m < 12; m++)
		{
			binDays[m] = ((HecTime)binDates.get(m)).julian();
			// The integer counts go into weights before empty months in sizes are turned into
			// negative infinity.
			weights.add((int)sizes[m]);
			if (sizes[m] == 0)
			{
				sizes[m] = Float.NEGATIVE_INFINITY;
			}
		}
		// Clips the peak days to the 1970 year, from the first bin edge to the closing 01Jan1971.
		ClipData clip = new ClipData(peakDays, binDays[0], ((HecTime)binDates.get(12)).julian());
		HashMap<ContDist, ClipData> clipDistributions = new HashMap<ContDist, ClipData>();
		// The Normal fitted to the clipped peak days and the empirical distribution of the monthly
		// counts share the same ClipData.
		clipDistributions.put(DistributionTypes.NORMAL.getInstance(clip.getValues(), method), clip);
		clipDistributions.put(new EmpiricalClipDist(binDays, sizes), clip);
		_chart.setPlotMultipleList(new ArrayList<DistributionTypes>(Arrays.asList(DistributionTypes.NORMAL,
				DistributionTypes.EMPIRICAL)));
		_chart.plotMultipleByMonth(null, DistributionPlotTypes.PDF, method, "PDF", _peaks, binDates, sizes, weights,
				clipDistributions, false);
	}
}

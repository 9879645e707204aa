/*
 * Shows one HistogramChart in a dialog with four controls whose listeners all call replot, which
 * reads every control and redraws. replot stores the spinner's bin count, then draws either the
 * chosen distribution or the bare histogram. It ends with setHistogramType, which rebuilds and
 * redraws with those settings. updateData re-initializes the chart with new containers and
 * replots, while setDistributionPlotType changes the plot combo without a redraw.
 */
package hec.chart;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rma.stats.AbstractContDist.FittingMethod;
import rma.stats.DistributionTypes;

/**
 * A histogram of data containers in a dialog of its own, with the number of bins, counts or
 * frequencies, a distribution to fit and how to draw it.
 */
public class HistogramPlotDialog extends JDialog
{
	/**
	 * First entry of the distribution combo; since it is not a DistributionTypes, replot takes the
	 * no-distribution branch for it.
	 */
	private static final String NONE = "None";

	private HistogramChart _chart = new HistogramChart();
	private JSpinner _binsSpinner = new JSpinner(new SpinnerNumberModel(HistogramChart.nBinsDefault, 1, 500, 1));
	private JComboBox<String> _histogramTypeCombo = new JComboBox<String>(new String[] {"Counts", "Frequencies"});
	private JComboBox<Object> _distributionCombo = new JComboBox<Object>();
	private JComboBox<DistributionPlotTypes> _plotTypeCombo = new JComboBox<DistributionPlotTypes>(DistributionPlotTypes.values());
	/**
	 * True only while setDistributionPlotType changes the combo, so the resulting action event
	 * does not replot.
	 */
	private boolean _updating;

	public HistogramPlotDialog(List containers, DistributionPlotTypes plotType, boolean modal)
	{
		super((Frame)null, "Histogram", modal);
		_chart.setDisplayHistogramDialog(false);
		// Items are added before the listeners are attached below, so filling the combo draws
		// nothing.
		_distributionCombo.addItem(NONE);
		for (DistributionTypes type : DistributionTypes.values())
		{
			_distributionCombo.addItem(type);
		}
		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
		controls.add(new JLabel("Bins:"));
		controls.add(_binsSpinner);
		controls.add(_histogramTypeCombo);
		controls.add(new JLabel("Distribution:"));
		controls.add(_distributionCombo);
		controls.add(new JLabel("Plot:"));
		controls.add(_plotTypeCombo);
		getContentPane().add(controls, BorderLayout.NORTH);
		getContentPane().add(_chart, BorderLayout.CENTER);

		_binsSpinner.addChangeListener(e -> replot());
		_histogramTypeCombo.addActionListener(e -> replot());
		_distributionCombo.addActionListener(e -> replot());
		_plotTypeCombo.addActionListener(e -> replot());

		setDistributionPlotType(plotType);
		updateData(containers);
		setSize(900, 650);
		setLocationRelativeTo(null);
	}

	public void setDistributionPlotType(DistributionPlotTypes plotType)
	{
		_updating = true;
		_plotTypeCombo.setSelectedItem(plotType == null ? DistributionPlotTypes.PDF : plotType);
		_updating = false;
	}

	public void updateData(List containers)
	{
		// Initialized with the chart's default bin count; the replot that follows applies the
		// spinner's count.
		_chart.init(containers, _histogramTypeCombo.getSelectedIndex(), HistogramChart.NUMBER_OF_BINS);
		replot();
	}

	private void replot()
	{
		if (_updating)
		{
			return;
		}
		Object distribution = _distributionCombo.getSelectedItem();
		DistributionPlotTypes plotType = (DistributionPlotTypes)_plotTypeCombo.getSelectedItem();
		// Set before plotting so that the closing setHistogramType rebuilds with this count.
		_chart.setNumBinsNoRebuild((Integer)_binsSpinner.getValue());
		if (distribution instanceof DistributionTypes)
		{
			_chart.plot((DistributionTypes)distribution, plotType, FittingMethod.ProductMoments);
		}
		else
		{
			// Without a distribution there is nothing to draw a PP or QQ plot of.
			boolean scatter = plotType == DistributionPlotTypes.PP || plotType == DistributionPlotTypes.QQ;
			// With None selected, PP and QQ are drawn as PDF, while PDF and CDF are kept.
			_chart.plot(null, scatter ? DistributionPlotTypes.PDF : plotType, null);
		}
		// rebuilds the bins and draws again
		_chart.setHistogramType(_histogramTypeCombo.getSelectedIndex());
	}
}

package hec.chart;

/**
 * How a fitted distribution is drawn over the histogram: density (PDF) or cumulative (CDF) curve,
 * or a probability-probability (PP) or quantile-quantile (QQ) plot against the data.
 */
public enum DistributionPlotTypes
{
	PDF,
	CDF,
	PP,
	QQ
}

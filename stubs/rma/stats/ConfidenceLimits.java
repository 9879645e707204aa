// Stands in for the statistics library's confidence limit curves (rma.stats.ConfidenceLimits).
package rma.stats;

/**
 * Lower and upper confidence limit curves of a frequency curve: for each ordinate (non-exceedance
 * probability) the value of the lower and of the upper limit.
 */
public class ConfidenceLimits
{
	private final double[] _ordinates;
	private final double[] _lower;
	private final double[] _upper;

	public ConfidenceLimits(double[] ordinates, double[] lower, double[] upper)
	{
		_ordinates = ordinates;
		_lower = lower;
		_upper = upper;
	}

	/** The lower curve at index 0, the upper at index 1. */
	public double[][] getConfidenceLimitCurves()
	{
		return new double[][] {_lower, _upper};
	}

	public double[] getOrdinates()
	{
		return _ordinates;
	}
}

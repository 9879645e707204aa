// Stands in for the statistics library's log-normal distribution (rma.stats.LogNormalDist).
package rma.stats;

import org.apache.commons.math3.distribution.NormalDistribution;

/** Log-normal: the natural logarithms of the values are normal. */
public class LogNormalDist extends AbstractContDist
{
	private final double _meanOfLn;
	private final double _stdvOfLn;

	public LogNormalDist(double meanOfLn, double stdvOfLn)
	{
		super("LogNormal");
		_meanOfLn = meanOfLn;
		_stdvOfLn = stdvOfLn;
		set(new NormalDistribution(null, meanOfLn, stdvOfLn), 0, 1, LN);
	}

	public double getMeanOfLn()
	{
		return _meanOfLn;
	}

	public double getStdvOfLn()
	{
		return _stdvOfLn;
	}
}

// Stands in for the statistics library's log-Pearson III with Bulletin 17B confidence limits (rma.stats.LogPearson3B17BDist).
package rma.stats;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Log-Pearson type III with the Bulletin 17B confidence limits of its quantiles (non-central t
 * approximation): K(c) = (K + sign(z) sqrt(K^2 - a b)) / a, a = 1 - z^2 / (2 (n - 1)),
 * b = K^2 - z^2 / n, z the standard normal deviate of the confidence level c. A level above 0.5
 * gives the upper limit, below 0.5 the lower one.
 */
public class LogPearson3B17BDist extends LogPearson3Dist
{
	private static final NormalDistribution STANDARD_NORMAL = new NormalDistribution(null, 0, 1);

	public LogPearson3B17BDist(double meanOfLog, double stdvOfLog, double skew)
	{
		super(meanOfLog, stdvOfLog, skew);
	}

	/** The value of the confidence limit curve at non-exceedance probability p, for n samples. */
	public double getConfidenceLimitValue(double p, double confidenceLevel, int n)
	{
		double z = STANDARD_NORMAL.inverseCumulativeProbability(confidenceLevel);
		double k = (Math.log10(invCDF(p)) - getMeanOfLog()) / getStdvOfLog();
		double a = 1 - z * z / (2. * (n - 1));
		double b = k * k - z * z / n;
		double kc = (k + Math.signum(z) * Math.sqrt(k * k - a * b)) / a;
		return Math.pow(10, getMeanOfLog() + kc * getStdvOfLog());
	}

	/**
	 * The non-exceedance probability at which the confidence limit curve reaches x: the limit
	 * curve drawn on the CDF plot. Solves K(c) for K: K = K(c) - sign(z) sqrt(K(c)^2 (1 - a) + z^2 / n).
	 */
	public double getConfidenceLimitCDF(double x, double confidenceLevel, int n)
	{
		if (x <= 0)
			return 0;
		double z = STANDARD_NORMAL.inverseCumulativeProbability(confidenceLevel);
		double a = 1 - z * z / (2. * (n - 1));
		double kc = (Math.log10(x) - getMeanOfLog()) / getStdvOfLog();
		double k = kc - Math.signum(z) * Math.sqrt(kc * kc * (1 - a) + z * z / n);
		return getCDF(Math.pow(10, getMeanOfLog() + k * getStdvOfLog()));
	}
}

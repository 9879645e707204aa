// Stands in for the statistics library's list of distribution types and their fitting (rma.stats.DistributionTypes).
package rma.stats;

import java.util.Arrays;

import org.apache.commons.math3.analysis.solvers.BisectionSolver;
import org.apache.commons.math3.distribution.ExponentialDistribution;
import org.apache.commons.math3.distribution.GammaDistribution;
import org.apache.commons.math3.distribution.GumbelDistribution;
import org.apache.commons.math3.distribution.LogNormalDistribution;
import org.apache.commons.math3.distribution.LogisticDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.TriangularDistribution;
import org.apache.commons.math3.distribution.UniformRealDistribution;

import rma.stats.AbstractContDist.FittingMethod;

/**
 * The distributions that can be fitted to a sample. toString() is the type name of the fitted
 * distribution (ContDist.getType()). Every fit is by product moments (mean, standard deviation
 * and, for three parameters, skew); fits in log space use the positive values only.
 */
public enum DistributionTypes
{
	EMPIRICAL("Empirical"),
	EXPONENTIAL("Exponential"),
	GAMMA("Gamma"),
	GENERALIZEDEXTREMEVALUE("GEV"),
	GENERALIZEDLOGISTIC("GenLogistic"),
	GENERALIZEDPARETO("GenPareto"),
	GUMBEL("Gumbel"),
	LOGISTIC("Logistic"),
	LOGLOGISTIC("LogLogistic"),
	LOGNORMAL("LogNormal"),
	LOGPEARSONIII("LogPearson3"),
	NORMAL("Normal"),
	PEARSONIII("Pearson3"),
	SHIFTEDLOGNORMAL("ShiftedLogNormal"),
	TRIANGULAR("Triangular"),
	UNIFORM("Uniform");

	private final String _label;

	DistributionTypes(String label)
	{
		_label = label;
	}

	@Override
	public String toString()
	{
		return _label;
	}

	/** Fits this distribution to the data (null method: product moments). */
	public ContDist getInstance(double[] data, FittingMethod method)
	{
		double[] m = AbstractContDist.moments(data);
		double mean = m[0], stdv = m[1], skew = m[2];
		Fitted d = new Fitted(_label);
		switch (this)
		{
		case EMPIRICAL:
			return new EmpiricalClipDist(data, null);
		case EXPONENTIAL:
			d.set(new ExponentialDistribution(null, stdv), mean - stdv, 1, AbstractContDist.LINEAR);
			return d;
		case GAMMA:
			d.set(new GammaDistribution(null, mean * mean / (stdv * stdv), stdv * stdv / mean), 0, 1, AbstractContDist.LINEAR);
			return d;
		case GENERALIZEDEXTREMEVALUE:
		case GENERALIZEDLOGISTIC:
		case GENERALIZEDPARETO:
			return new GeneralizedDist(_label, data);
		case GUMBEL:
			double beta = stdv * Math.sqrt(6) / Math.PI;
			d.set(new GumbelDistribution(null, mean - 0.5772156649015329 * beta, beta), 0, 1, AbstractContDist.LINEAR);
			return d;
		case LOGISTIC:
			d.set(new LogisticDistribution(null, mean, stdv * Math.sqrt(3) / Math.PI), 0, 1, AbstractContDist.LINEAR);
			return d;
		case LOGLOGISTIC:
			double[] ln = AbstractContDist.moments(logs(data, false));
			d.set(new LogisticDistribution(null, ln[0], ln[1] * Math.sqrt(3) / Math.PI), 0, 1, AbstractContDist.LN);
			return d;
		case LOGNORMAL:
			ln = AbstractContDist.moments(logs(data, false));
			return new LogNormalDist(ln[0], ln[1]);
		case LOGPEARSONIII:
			double[] log = AbstractContDist.moments(logs(data, true));
			return new LogPearson3Dist(log[0], log[1], log[2]);
		case NORMAL:
			d.set(new NormalDistribution(null, mean, stdv), 0, 1, AbstractContDist.LINEAR);
			return d;
		case PEARSONIII:
			d.setPearson3(mean, stdv, skew, AbstractContDist.LINEAR);
			return d;
		case SHIFTEDLOGNORMAL:
			// Y = sign (X - shift) is log-normal; its coefficient of variation w solves w^3 + 3w = |skew|.
			double g = Math.max(Math.abs(skew), 1e-3), root = Math.sqrt(g * g / 4 + 1);
			double w = Math.cbrt(g / 2 + root) + Math.cbrt(g / 2 - root);
			double sigma2 = Math.log(1 + w * w), meanY = stdv / w, sign = skew < 0 ? -1 : 1;
			d.set(new LogNormalDistribution(null, Math.log(meanY) - sigma2 / 2, Math.sqrt(sigma2)), mean - sign * meanY,
					sign, AbstractContDist.LINEAR);
			return d;
		case TRIANGULAR:
			// The skew fixes where the mode lies (t = 0 at the minimum .. 1 at the maximum), the
			// variance the width and the mean the position.
			double t = Math.abs(skew) >= triangularSkew(0) ? (skew > 0 ? 0 : 1)
					: new BisectionSolver(1e-10).solve(200, x -> triangularSkew(x) - skew, 0, 1);
			double width = Math.sqrt(18 * stdv * stdv / (1 - t + t * t));
			double a = mean - width * (1 + t) / 3;
			d.set(new TriangularDistribution(null, a, a + t * width, a + width), 0, 1, AbstractContDist.LINEAR);
			return d;
		default:
			d.set(new UniformRealDistribution(null, mean - Math.sqrt(3) * stdv, mean + Math.sqrt(3) * stdv), 0, 1,
					AbstractContDist.LINEAR);
			return d;
		}
	}

	private static double triangularSkew(double t)
	{
		return Math.sqrt(2) * (1 - 2 * t) * (1 + t) * (2 - t) / (5 * Math.pow(1 - t + t * t, 1.5));
	}

	private static double[] logs(double[] data, boolean base10)
	{
		return Arrays.stream(data).filter(v -> v > 0).map(v -> base10 ? Math.log10(v) : Math.log(v)).toArray();
	}

	private static final class Fitted extends AbstractContDist
	{
		Fitted(String type)
		{
			super(type);
		}
	}
}

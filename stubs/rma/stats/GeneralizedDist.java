// Stands in for the statistics library's generalized extreme value, logistic and Pareto distributions (rma.stats).
package rma.stats;

import org.apache.commons.math3.analysis.solvers.BrentSolver;
import org.apache.commons.math3.special.Gamma;

/**
 * The three-parameter families written as x = xi + alpha (1 - W^k) / k (x = xi - alpha ln W for
 * k = 0): W = -ln F (GEV), (1 - F) / F (GenLogistic), 1 - F (GenPareto). Fitted by product
 * moments: k from the sample skew, then alpha and xi from the standard deviation and mean.
 */
class GeneralizedDist extends AbstractContDist
{
	private static final double EULER = 0.5772156649015329;

	private double _xi;
	private double _alpha;
	private double _k;

	GeneralizedDist(String type, double[] data)
	{
		super(type);
		double[] m = moments(data);
		double lo = -1. / 3 + 1e-3;
		double hi = type.equals("GenLogistic") ? 1. / 3 - 1e-3 : 10;
		if (m[2] >= skew(lo))
			_k = lo;
		else if (m[2] <= skew(hi))
			_k = hi;
		else
			_k = new BrentSolver(1e-10).solve(200, k -> skew(k) - m[2], lo, hi);
		if (Math.abs(_k) < 1e-4)
		{
			// k = 0: Gumbel, logistic or exponential
			double[] meanVar = type.equals("GEV") ? new double[] {EULER, Math.PI * Math.PI / 6}
					: type.equals("GenLogistic") ? new double[] {0, Math.PI * Math.PI / 3} : new double[] {1, 1};
			_k = 0;
			_alpha = m[1] / Math.sqrt(meanVar[1]);
			_xi = m[0] - _alpha * meanVar[0];
		}
		else
		{
			double m1 = wMoment(1, _k), m2 = wMoment(2, _k);
			_alpha = m[1] * Math.abs(_k) / Math.sqrt(m2 - m1 * m1);
			_xi = m[0] - _alpha * (1 - m1) / _k;
		}
	}

	/** E[W^(r k)] */
	private double wMoment(int r, double k)
	{
		switch (getType())
		{
		case "GEV":
			return Gamma.gamma(1 + r * k);
		case "GenLogistic":
			return Math.PI * r * k / Math.sin(Math.PI * r * k);
		default:
			return 1. / (1 + r * k);
		}
	}

	private double skew(double k)
	{
		if (Math.abs(k) < 1e-4)
			return getType().equals("GEV") ? 1.1395470994046486 : getType().equals("GenLogistic") ? 0 : 2;
		double m1 = wMoment(1, k), m2 = wMoment(2, k), m3 = wMoment(3, k);
		return -Math.signum(k) * (m3 - 3 * m1 * m2 + 2 * m1 * m1 * m1) / Math.pow(m2 - m1 * m1, 1.5);
	}

	/** -ln W at x, or NaN above an upper bound and -Infinity below a lower bound. */
	private double y(double x)
	{
		if (_k == 0)
			return (x - _xi) / _alpha;
		double t = 1 - _k * (x - _xi) / _alpha;
		if (t <= 0)
			return _k > 0 ? Double.NaN : Double.NEGATIVE_INFINITY;
		return -Math.log(t) / _k;
	}

	@Override
	public double getCDF(double x)
	{
		double y = y(x);
		if (Double.isNaN(y))
			return 1;
		switch (getType())
		{
		case "GEV":
			return Math.exp(-Math.exp(-y));
		case "GenLogistic":
			return 1 / (1 + Math.exp(-y));
		default:
			return y <= 0 ? 0 : 1 - Math.exp(-y);
		}
	}

	@Override
	public double getPDF(double x)
	{
		double y = y(x);
		if (Double.isNaN(y) || Double.isInfinite(y))
			return 0;
		double f = Math.exp(-(1 - _k) * y) / _alpha;
		switch (getType())
		{
		case "GEV":
			return f * Math.exp(-Math.exp(-y));
		case "GenLogistic":
			return f / Math.pow(1 + Math.exp(-y), 2);
		default:
			return y < 0 ? 0 : f;
		}
	}

	@Override
	public double invCDF(double p)
	{
		double w = getType().equals("GEV") ? -Math.log(p) : getType().equals("GenLogistic") ? (1 - p) / p : 1 - p;
		return _k == 0 ? _xi - _alpha * Math.log(w) : _xi + _alpha * (1 - Math.pow(w, _k)) / _k;
	}
}

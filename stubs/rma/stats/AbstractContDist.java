// Stands in for the statistics library's base of fitted distributions (rma.stats.AbstractContDist).
package rma.stats;

import org.apache.commons.math3.distribution.GammaDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.RealDistribution;

/**
 * A fitted distribution X = T(shift + sign * Y), where Y follows a commons-math distribution and T
 * is the identity, exp or 10^ (the fit was made on the values, their natural or their base-10
 * logarithms).
 */
public abstract class AbstractContDist extends ContDist
{
	public enum FittingMethod
	{
		ProductMoments
	}

	static final int LINEAR = 0;
	static final int LN = 1;
	static final int LOG10 = 2;

	private final String _type;
	private RealDistribution _base;
	private double _shift;
	private double _sign = 1;
	private int _space = LINEAR;

	protected AbstractContDist(String type)
	{
		_type = type;
	}

	void set(RealDistribution base, double shift, double sign, int space)
	{
		_base = base;
		_shift = shift;
		_sign = sign;
		_space = space;
	}

	/** Pearson type III with the given mean, standard deviation and skew (in the fit's space). */
	void setPearson3(double mean, double stdv, double skew, int space)
	{
		if (Math.abs(skew) < 0.01)
		{
			set(new NormalDistribution(null, mean, stdv), 0, 1, space);
			return;
		}
		double shape = 4. / (skew * skew);
		double scale = stdv * Math.abs(skew) / 2.;
		set(new GammaDistribution(null, shape, scale), mean - 2. * stdv / skew, Math.signum(skew), space);
	}

	@Override
	public String getType()
	{
		return _type;
	}

	private double inSpace(double x)
	{
		return _space == LN ? Math.log(x) : _space == LOG10 ? Math.log10(x) : x;
	}

	@Override
	public double getCDF(double x)
	{
		if (_space != LINEAR && x <= 0)
			return 0;
		double p = _base.cumulativeProbability((inSpace(x) - _shift) * _sign);
		return _sign > 0 ? p : 1 - p;
	}

	@Override
	public double getPDF(double x)
	{
		if (_space != LINEAR && x <= 0)
			return 0;
		double jacobian = _space == LN ? 1 / x : _space == LOG10 ? 1 / (x * Math.log(10)) : 1;
		return _base.density((inSpace(x) - _shift) * _sign) * jacobian;
	}

	@Override
	public double invCDF(double p)
	{
		double z = _shift + _sign * _base.inverseCumulativeProbability(_sign > 0 ? p : 1 - p);
		return _space == LN ? Math.exp(z) : _space == LOG10 ? Math.pow(10, z) : z;
	}

	/** Sample mean, standard deviation (n - 1) and skew coefficient (n / ((n-1)(n-2)) form). */
	static double[] moments(double[] x)
	{
		int n = x.length;
		double mean = 0;
		for (double v : x)
			mean += v;
		mean /= n;
		double s2 = 0, s3 = 0;
		for (double v : x)
		{
			double d = v - mean;
			s2 += d * d;
			s3 += d * d * d;
		}
		double stdv = Math.sqrt(s2 / (n - 1));
		double skew = n * s3 / ((n - 1.) * (n - 2.) * stdv * stdv * stdv);
		return new double[] {mean, stdv, skew};
	}
}

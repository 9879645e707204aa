// Stands in for the statistics library's empirical distribution (rma.stats.EmpiricalClipDist).
package rma.stats;

import java.util.Arrays;

/**
 * Empirical distribution of weighted values (weight 1 each when no weights are given; a weight of
 * negative infinity counts as 0): the CDF runs linearly between the Hazen plotting positions
 * (cumulative weight less half the own weight, over the total) of the sorted values.
 */
public class EmpiricalClipDist extends ContDist
{
	private final double[] _values;
	private final double[] _x;
	private final double[] _p;

	public EmpiricalClipDist(double[] values, double[] weights)
	{
		_values = values;
		int n = values.length;
		Integer[] order = new Integer[n];
		for (int i = 0; i < n; i++)
			order[i] = i;
		Arrays.sort(order, (i, j) -> Double.compare(values[i], values[j]));
		double total = 0;
		double[] w = new double[n];
		for (int i = 0; i < n; i++)
		{
			double wi = weights == null ? 1 : weights[order[i]];
			w[i] = wi > 0 && !Double.isInfinite(wi) ? wi : 0;
			total += w[i];
		}
		_x = new double[n];
		_p = new double[n];
		double cumulative = 0;
		for (int i = 0; i < n; i++)
		{
			_x[i] = values[order[i]];
			cumulative += w[i];
			_p[i] = (cumulative - w[i] / 2) / total;
		}
	}

	public double[] getValues()
	{
		return _values;
	}

	@Override
	public String getType()
	{
		return "Empirical";
	}

	@Override
	public double getCDF(double x)
	{
		int n = _x.length;
		if (n == 0 || x < _x[0])
			return 0;
		if (x >= _x[n - 1])
			return x == _x[n - 1] ? _p[n - 1] : 1;
		int i = upper(x);
		return _p[i - 1] + (_p[i] - _p[i - 1]) * (x - _x[i - 1]) / (_x[i] - _x[i - 1]);
	}

	@Override
	public double getPDF(double x)
	{
		int n = _x.length;
		if (n < 2 || x < _x[0] || x >= _x[n - 1])
			return 0;
		int i = upper(x);
		return (_p[i] - _p[i - 1]) / (_x[i] - _x[i - 1]);
	}

	@Override
	public double invCDF(double p)
	{
		int n = _x.length;
		if (p <= _p[0])
			return _x[0];
		for (int i = 1; i < n; i++)
		{
			if (p <= _p[i] && _p[i] > _p[i - 1])
				return _x[i - 1] + (_x[i] - _x[i - 1]) * (p - _p[i - 1]) / (_p[i] - _p[i - 1]);
		}
		return _x[n - 1];
	}

	/** Index of the first sorted value above x (1 .. n-1 for x inside the range). */
	private int upper(double x)
	{
		int i = 1;
		while (_x[i] <= x)
			i++;
		return i;
	}
}

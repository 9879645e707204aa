package hec.chart;

import java.util.Arrays;

/**
 * Sorts a sample into equal bins between a lower and an upper bound and keeps the counts,
 * frequencies (count over sample size) and cumulative frequencies (share of the sample at or
 * below each bin's maximum). Undefined values (NaN, infinite, -Float.MAX_VALUE) are left out.
 * A bound of -Float.MAX_VALUE means "not set": the sample's minimum or maximum is used.
 */
public class Histogram
{
	private double[] _data;
	private double[] _sortedData;
	private int _numBins;
	private double _binSize;
	private double[] _binMinimums;
	private double[] _binMaximums;
	private double[] _binCenters;
	private int[] _counts;
	private double[] _frequencies;
	private double[] _cumulativeFrequencies;

	/** nbins equal bins over the range of the data */
	public Histogram(double[] data, int nbins)
	{
		this(data, nbins, -Float.MAX_VALUE, -Float.MAX_VALUE);
	}

	/** bins of width binSize from the minimum of the data, as many as it takes to hold the data */
	public Histogram(double[] data, double binSize)
	{
		this(data, 1, binSize, -Float.MAX_VALUE, -Float.MAX_VALUE);
	}

	/** nbins equal bins from xmin to xmax */
	public Histogram(double[] data, int nbins, double xmin, double xmax)
	{
		this(data, nbins, 0, xmin, xmax);
	}

	/**
	 * Bins of width binSize from xmin, as many as it takes to reach xmax; the number of bins is
	 * derived. A binSize that is not positive gives nbins equal bins instead.
	 */
	public Histogram(double[] data, int nbins, double binSize, double xmin, double xmax)
	{
		if (data == null)
		{
			return;
		}
		_data = Arrays.stream(data).filter(v -> !Double.isNaN(v) && !Double.isInfinite(v)
				&& v != -Float.MAX_VALUE).toArray();
		_sortedData = _data.clone();
		Arrays.sort(_sortedData);
		int n = _sortedData.length;
		if (n == 0)
		{
			return;
		}
		double lo = xmin == -Float.MAX_VALUE ? _sortedData[0] : xmin;
		double hi = xmax == -Float.MAX_VALUE ? _sortedData[n - 1] : xmax;
		if (hi <= lo)
		{
			lo = _sortedData[0];
			hi = _sortedData[n - 1];
		}
		if (hi <= lo)
		{
			lo -= 0.5;
			hi += 0.5;
		}
		if (binSize > 0)
		{
			_binSize = binSize;
			_numBins = Math.max(1, (int)Math.ceil((hi - lo) / binSize - 1e-9));
		}
		else
		{
			_numBins = Math.max(1, nbins);
			_binSize = (hi - lo) / _numBins;
		}
		_binMinimums = new double[_numBins];
		_binMaximums = new double[_numBins];
		_binCenters = new double[_numBins];
		_counts = new int[_numBins];
		_frequencies = new double[_numBins];
		_cumulativeFrequencies = new double[_numBins];
		for (int i = 0; i < _numBins; i++)
		{
			_binMinimums[i] = lo + i * _binSize;
			_binMaximums[i] = lo + (i + 1) * _binSize;
			_binCenters[i] = lo + (i + 0.5) * _binSize;
		}
		int below = 0;
		for (double v : _sortedData)
		{
			if (v < lo)
			{
				below++;
			}
			else if (v <= _binMaximums[_numBins - 1])
			{
				_counts[Math.min(_numBins - 1, (int)((v - lo) / _binSize))]++;
			}
		}
		int cumulative = below;
		for (int i = 0; i < _numBins; i++)
		{
			cumulative += _counts[i];
			_frequencies[i] = (double)_counts[i] / n;
			_cumulativeFrequencies[i] = (double)cumulative / n;
		}
	}

	/** The defined values of the sample, in their order; null when built from no data. */
	public double[] getData()
	{
		return _data;
	}

	public double[] getSortedData()
	{
		return _sortedData;
	}

	public int getNumBins()
	{
		return _numBins;
	}

	public double getBinSize()
	{
		return _binSize;
	}

	/** null when there are no bins (no data) */
	public double[] getBinMinimums()
	{
		return _binMinimums;
	}

	public double[] getBinMaximums()
	{
		return _binMaximums;
	}

	public double[] getBinCenters()
	{
		return _binCenters;
	}

	public int[] getCounts()
	{
		return _counts;
	}

	public double[] getFrequencies()
	{
		return _frequencies;
	}

	public double[] getCumlativeFrequencies()
	{
		return _cumulativeFrequencies;
	}

	/**
	 * Non-exceedance plotting position of the value of the given rank (1 = smallest):
	 * (rank - a) / (n + 1 - a - b); a = b = 0 is Weibull's, a = b = 0.5 Hazen's.
	 */
	public double getPlottingPercentile(int rank, double a, double b)
	{
		return (rank - a) / (_sortedData.length + 1 - a - b);
	}

	public double mean()
	{
		return Arrays.stream(_data).average().orElse(Double.NaN);
	}

	/** sample standard deviation (n - 1) */
	public double stdDev()
	{
		double mean = mean();
		double sum = 0;
		for (double v : _data)
		{
			sum += (v - mean) * (v - mean);
		}
		return Math.sqrt(sum / (_data.length - 1));
	}
}

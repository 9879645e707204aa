// Stands in for the statistics library's clipped sample (rma.stats.ClipData).
package rma.stats;

/** The part of a sample that falls inside a window [start, end]; clip distributions are fitted to it. */
public class ClipData
{
	private final double[] _values;

	public ClipData(double[] values, double start, double end)
	{
		int n = 0;
		double[] inside = new double[values.length];
		for (double v : values)
		{
			if (v >= start && v <= end)
				inside[n++] = v;
		}
		_values = java.util.Arrays.copyOf(inside, n);
	}

	public double[] getValues()
	{
		return _values;
	}
}

// Stands in for the statistics library's log-Pearson type III distribution (rma.stats.LogPearson3Dist).
package rma.stats;

/** Log-Pearson type III: the base-10 logarithms of the values follow a Pearson type III. */
public class LogPearson3Dist extends AbstractContDist
{
	private final double _meanOfLog;
	private final double _stdvOfLog;
	private final double _skew;

	public LogPearson3Dist(double meanOfLog, double stdvOfLog, double skew)
	{
		super("LogPearson3");
		_meanOfLog = meanOfLog;
		_stdvOfLog = stdvOfLog;
		_skew = skew;
		setPearson3(meanOfLog, stdvOfLog, skew, LOG10);
	}

	public double getMeanOfLog()
	{
		return _meanOfLog;
	}

	public double getStdvOfLog()
	{
		return _stdvOfLog;
	}

	public double getSkew()
	{
		return _skew;
	}
}

// Stand-in for the outside time-series library's TimeSeriesContainer: a time series record.
package hec.io;

/**
 * A time series: times in minutes since 31Dec1899 00:00 (see HecTime), values, optional quality,
 * and what describes them. interval is in minutes, 0 for irregular data.
 */
public class TimeSeriesContainer extends DataContainer
{
    public String watershed = "";
    public String location = "";
    public String parameter = "";
    public String version = "";
    public String units = "";
    public String type = "";
    public String timeZoneID = "";
    public int timeZoneRawOffset;
    public int interval;
    public int precision = -1;
    public int numberValues;
    public int startTime;
    public int endTime;
    public int[] times;
    public double[] values;
    public int[] quality;
}

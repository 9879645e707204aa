// Stand-in for the outside data library's Interval: the interval names (0 is irregular) a descriptor part is picked from.
package hec.data;

public class Interval
{
    public static String[] getAvailableIntervals()
    {
        return new String[] { "1Hour", "15Minutes", "30Minutes", "6Hours", "1Day", "1Week", "1Month", "1Year", "0" };
    }
}

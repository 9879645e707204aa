// Stand-in for the outside data library's Duration: the duration names a descriptor part is picked from.
package hec.data;

public class Duration
{
    public static String[] getAvailableDurations()
    {
        return new String[] { "0", "1Hour", "6Hours", "1Day", "1Month" };
    }
}

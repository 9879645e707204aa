// Stand-in for the outside data library's Units: the unit names a descriptor part is picked from.
package hec.data;

public class Units
{
    public static String[] getAvailableUnits()
    {
        return new String[] { "cfs", "cms", "ft", "m", "in", "mm", "ac-ft", "F", "C" };
    }
}

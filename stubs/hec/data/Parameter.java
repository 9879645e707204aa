// Stand-in for the outside data library's Parameter: the parameter names a descriptor part is picked from.
package hec.data;

public class Parameter
{
    public static String[] getAvailableParameters()
    {
        return new String[] { "Flow", "Stage", "Elev", "Precip", "Stor", "Temp-Water", "Temp-Air" };
    }
}

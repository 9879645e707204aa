// Stand-in for the outside data library's ParameterType: the parameter types a descriptor part is picked from.
package hec.data;

public class ParameterType
{
    public static String[] getAvailableParameterTypes()
    {
        return new String[] { "Inst", "Ave", "Max", "Min", "Total" };
    }
}

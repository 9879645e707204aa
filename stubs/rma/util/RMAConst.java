// Stand-in for the outside constants: the undefined-number marker and its test.
package rma.util;

public class RMAConst
{
    /** Marks a number that has no value. */
    public static final double UNDEF_DOUBLE = -Float.MAX_VALUE;

    public static boolean isValidValue(double value)
    {
        return !Double.isNaN(value) && !Double.isInfinite(value) && value != UNDEF_DOUBLE;
    }
}

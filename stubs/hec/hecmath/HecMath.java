// Stand-in for the outside math library's HecMath: the result of a computation on a data set.
package hec.hecmath;

import hec.io.TimeSeriesContainer;

public abstract class HecMath
{
    /** Copies the result into the given container. */
    public abstract void getData( TimeSeriesContainer tsc ) throws HecMathException;
}

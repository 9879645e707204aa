// Stand-in for the outside time-series library's PairedDataContainer: x ordinates and one or more y curves.
package hec.io;

public class PairedDataContainer extends DataContainer
{
    public double[] xOrdinates;
    /** yOrdinates[curve][ordinate] */
    public double[][] yOrdinates;
}

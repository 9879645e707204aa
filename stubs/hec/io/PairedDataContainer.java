// Stand-in for the outside time-series library's PairedDataContainer: one or more y curves.
package hec.io;

public class PairedDataContainer extends DataContainer
{
    /** yOrdinates[curve][ordinate] */
    public double[][] yOrdinates;
}

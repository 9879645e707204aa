// Stand-in for the outside time-series library's DataContainer: the name and file of a record.
package hec.io;

public class DataContainer
{
    /** The record's pathname (or dotted descriptor). */
    public String fullName = "";
    /** The file the record was read from or goes to. */
    public String fileName = "";
}

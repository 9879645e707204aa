// Stand-in for the outside DSS library's Heclib: the copy status counters of the DSS store.
package hec.heclib.util;

import hec.heclib.dss.HecDss;

public class Heclib
{
    /**
     * Fills each one-element array with the running copy's counters: records to copy, pathnames
     * to copy, records done and the number of the record in progress.
     */
    public static void dssCopyStatus( int[] numberRecords, int[] numberPaths, int[] currentRecord,
            int[] currentPath )
    {
        int[] status = HecDss.copyStatus();
        numberRecords[0] = status[0];
        numberPaths[0] = status[0];
        currentRecord[0] = status[1];
        currentPath[0] = status[2];
    }
}

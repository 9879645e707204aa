/*
 * Holds the station table's rows and converts between them and CdecStation objects.
 * setCdecStations fills the rows from a station list, and toDataRetrieval reads them back into a
 * new CdecDataRetrieval. setValueAt fills dependent empty columns as the user types. The
 * checked-row helpers count a row as checked when the text of its column 0 equals "true", ignoring
 * case.
 */
package hec.dssgui.plugins.cdec;

import hec.io.TimeSeriesContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import rma.awt.RmaTableModel;
import rma.awt.table.u;
import rma.util.oc;

class CdecTableModel extends RmaTableModel implements u
{
    TimeSeriesContainer [] _timeSeriesContainers;
    ArrayList _tableTscList;
    ArrayList _tableBcList;
    private HashMap _bcHashTable;
    private HashMap _tscHashTable;

    /**
     * Column 0 holds the check flag; the frame passes this index to setCheckBoxCellEditor.
     */
    final static int CHECK_BOX_COL = 0;

    private final CdecControlFrame cdecFrame;

    public CdecTableModel(CdecControlFrame cdecControlFrame,
                          String[] columnNames, boolean [] cellEditable)
    {
        // The table starts with one empty row that has a cell for each column.
        super(columnNames, new Object [1][columnNames.length], cellEditable);
        cdecFrame = cdecControlFrame;
        _timeSeriesContainers = null;
        _tableTscList = new ArrayList();
        _tableBcList = new ArrayList();
        _bcHashTable = new HashMap();
        _tscHashTable = new HashMap();
    }


    /**
     * Returns false and leaves the table unchanged for a null list. Otherwise it clears the table,
     * adds one unchecked row per station with the sensor number as decimal text, and then always
     * appends five blank rows; three stations give eight rows.
     */
    public boolean setCdecStations(List cdecStationList)
    {
        if (cdecStationList == null)
            return false;

        clearAll();
        final int stationCount = cdecStationList.size();
        for (int i = 0; i < stationCount; ++i)
        {
            CdecStation currentStation = (CdecStation)cdecStationList.get(i);
            Vector row = new Vector(getColumnCount());
            row.add("false");
            row.add(currentStation.stationId);
            row.add(currentStation.aPart);
            row.add(currentStation.bPart);
            row.add(Integer.toString(currentStation.sensorNumber));
            row.add(currentStation.cPart);
            row.add(currentStation.durationCode);
            row.add(currentStation.fPart);
            addRow(row);
        }

        // make sure there are always at least 5 rows
        final int minimumLines = 5;
        for (int i = 0; i < minimumLines; ++i)
        {
            Vector blankRow = new Vector(getColumnCount());
            blankRow.add("false");
            for (int j = 1; j < getColumnCount(); ++j)
            {
                blankRow.add("");
            }
            addRow(blankRow);
        }

        return true;
    }


    /**
     * Changes the value of an object within the Table
     * @param aValue     the value to set at the specified col, row position.
     * @param row        index of the Row
     * @param column     index of the Column
     */
    public void setValueAt(Object aValue, int row, int column)
    {
        // After storing the value, fills a related cell only if that cell is blank. A station id
        // is copied into the B part; a sensor number that indexes a non-null KNOWN_STATIONS entry
        // supplies the C part; a duration code sets the default F part. For example, entering 5
        // with a blank C part copies KNOWN_STATIONS[5].cPart if that entry exists.
        super.setValueAt(aValue, row, column);
        if (column == 1)
        {
            if (isBlank(getValueAt(row, 3)))
            {
                super.setValueAt(aValue, row, 3);
            }
        }
        else if (column == 4)
        {
            if (isBlank(getValueAt(row, 5)))
            {
                int sensorNum = oc.parseInt(aValue.toString(), -1);
                // The range check keeps negative or too-large sensor numbers from indexing outside
                // KNOWN_STATIONS.
                if ((sensorNum >= 0) &&
                    sensorNum < CdecStation.KNOWN_STATIONS.length &&
                    (CdecStation.KNOWN_STATIONS[sensorNum] != null))
                {
                    super.setValueAt(CdecStation.KNOWN_STATIONS[sensorNum].cPart, row, 5);
                }
            }
        }
        else if (column == 6)
        {
            if (isBlank(getValueAt(row, 7)))
            {
                super.setValueAt(CdecStation.DEFAULT_F_PART, row, 7);
            }
        }
    }



    /**
     * A cell holding only whitespace also counts as blank.
     */
    private static boolean isBlank(Object cell)
    {
        return (cell == null) || (cell.toString().trim().length() == 0);
    }


     public int getCheckedRowCount()
     {

         int checkedCount = 0;
         for (int row = 0; row <getRowCount(); ++row)
         {

             Object oRowData =  getValueAt(row,
                                 CHECK_BOX_COL);
             if ((oRowData != null) &&
                 ("true".equalsIgnoreCase(oRowData.toString())))
             {
                 ++checkedCount;
             }
         }
         return checkedCount;
     }


     public int [] getCheckedRows()
     {
         // The array is sized by a first counting pass and filled by a second pass with the same
         // test, so every slot is used; the values are model row indexes.
         int [] checkedRows = new int[getCheckedRowCount()];
         int currentRow=0;
         for (int i=0; i< getRowCount(); ++i)
         {
             Object oRowData =  getValueAt(i,
                             CHECK_BOX_COL);
             if ((oRowData != null) &&
                 ("true".equalsIgnoreCase(oRowData.toString())))
             {
                 checkedRows[currentRow++] = i;
             }
         }
         return checkedRows;
     }





    /**
     * Returns null when the model has no rows. Otherwise it skips rows that lack a B part or a
     * station id, upper-cases the station id, and copies the remaining columns into a new
     * CdecStation for each kept row.
     */
    CdecDataRetrieval toDataRetrieval()
    {
        CdecDataRetrieval dataRetrieval = new CdecDataRetrieval();
        Vector tableRows = getDataVector();
        if ((tableRows == null) || (tableRows.size() < 1))
            return null;

        final int rowCount = tableRows.size();

        for (int i = 0; i < rowCount; ++i)
        {
            Vector row = (Vector)tableRows.get(i);
            if (row == null)
                continue;
            String bPart = (String)row.get(3);
            if ((bPart == null) || (bPart.length() < 1))
                continue;
            String stationId = (String)row.get(1);
            if ((stationId == null) || (stationId.length() < 1))
                continue;
            stationId = stationId.toUpperCase();

            CdecStation station = new CdecStation(bPart);
            station.stationId = stationId;

            // handle checked flag as a string or a boolean object
            station.checked = false;
            // The flag may be a String, as written by setPaths and setCdecStations, or a Boolean,
            // as written by selectAction; any other type leaves the station unchecked.
            Object checkedObj = row.get(0);
            if (checkedObj instanceof String)
            {
                station.checked = ((String)checkedObj).equalsIgnoreCase("true");
            }
            else if (checkedObj instanceof java.lang.Boolean)
            {
                station.checked = ((Boolean)checkedObj).booleanValue();
            }

            station.aPart = (String)row.get(2);
            station.sensorNumber = oc.parseInt((String)row.get(4), -1);
            station.cPart = (String)row.get(5);
            station.durationCode = (String)row.get(6);
            station.fPart = (String)row.get(7);

            dataRetrieval.addStation(station);

        }
        return dataRetrieval;
    }







}

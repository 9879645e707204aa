package hec.dssgui;

import hec.gfx2d.G2dDialog;
import hec.heclib.util.HecDouble;
import hec.heclib.util.HecTime;
import hec.heclib.util.HecTimeArray;
import hec.heclib.util.intContainer;
import hec.io.TimeSeriesContainer;

import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
* The DataModel for all the TimeSeries tables.  It handles reading, writing and the display of its contents.  
* 
* Its table contains the TimeSeriesContainer objects as well as the associated mapping arrays.
*/
public class TimeSeriesDataModel extends DataModel
{ 
  /**
  * _respectDST indicates whether to respect Daylight Savings Time.
  */
  public static boolean _respectDST = false;
  
  /**
  * The list of TimeSeriesColumnBase and its subclasses.
  */
  protected Vector _dataColumns;

  //////////////////////////////////////////////////////
  //
  // Mapping Member Variables
  //
  /**
  * The mapping vector; contains an array of offset numbers for each reference time-value.
  */
  protected Vector[] _map;                // mapping
  /**
  * The reference time / value array.
  */  
  protected HecTimeArray _time;           // array of reference times
  /**
  * Indicates whether to separate the Time column into two columns 
  * for displaying both date and time.
  */
  protected boolean _dateTimeAsTwoColumns = false;

  /**
  * Indicates all the time series have irregular intervals.
  */
  protected boolean _allIrregular = false;
  
  /**
  * Indicates that all the time series have the same interval.
  */
  protected boolean _allSameInterval = false;
  
  /**
   * 0 = to not include quality columns
   * 1 = to show the code
   * 2 = to show the text for the code
   */
  protected int _qualityStyle;

  //
  //
  //////////////////////////////////////////////////////
 

  //////////////////////////////////////////////////////
  //
  // Table Read/Write Member Variables
  //
  
  /**
  * The default DateTime column style for new TimeSeriesDataModels.
  */
  protected static int _defaultDateStyle = 17;
  /**
  * The DateTime column style to use for the current table.
  */
  protected int _dateStyle = 17;                 // Columns dateStyle
  
  /**
  * Indicates how undefined values are to be displayed.
  * <P>0 = leave blank
  * <P>1 = use default numeric undefined value
  * <P>2 = display as "M"
  * <P>3 = display as "-M-"
  */
  protected int _undefinedStyle = 0;          // 0 = leave blank, 1 = use default undefined value, 2 = "M", 3 = "-M-" 

  /**
  * Cached classes returned by getSortColumnClass.  Shared by all the TimeSeriesTables.
  */
  static Class integerClass;
  static Class stringClass;
  static Class doubleClass;

  //
  //////////////////////////////////////////////////////
 

  /**
  * TimeSeriesDataModel Constructor.
  */
  public TimeSeriesDataModel()
  {
    // Two header rows sit above the data: row 0 holds the units and row 1 the type. Table row r
    // therefore shows _time element r - 2.
    _numberHeaderRows = 2;
    // The default is copied once, so a later setDefaultDateStyle call does not change a table that
    // already exists.
    _dateStyle = _defaultDateStyle;
  }
              
  
  /**
  * Initializes the table and its vectors.
  * It creates a TimeSeriesDataColumn for each TimeSeriesContainer in the container vector.
  * For any TimeSeriesDataColumns that have quality, it additionally creates a
  * TimeSeriesQualityColumn.
  *
  * @param container  The vector of TimeSeriesContainer's
  * @param showCommas   Whether to display values with commas
  * @param qualityType  0 = to not include quality columns
  *                     1 = to show the code
  *                     2 = to show the text for the code
  * @return  -1 if none of the series has data
  *           
  */
  public int setData(List container, boolean showCommas, int qualityType)
  {
	boolean hasData = false;
	_showCommas = showCommas;
	_qualityStyle = qualityType;
	
    // Columns and times are rebuilt on every call, so anything from an earlier setData is dropped.
    _dataColumns = new Vector();
    _time = new HecTimeArray();
    
    String timeZoneID = null;
    int timeZoneRawOffset = 0;
    for(int i = 0; i < container.size(); ++i)
    {
      TimeSeriesContainer tsc = (TimeSeriesContainer)container.get(i);
      TimeSeriesDataColumn column = new TimeSeriesDataColumn(tsc);
      if (column.getNumberValues() > 0)
      {
    	  hasData = true;
      }
      _dataColumns.addElement(column);
      // A quality column is always added right after its data column and uses the same container.
      // hasQualityColumn, extendDataSet and the units/type edits find the pair through that col +
      // 1 position.
      if (column.hasQuality() && qualityType > 0)
      {
        TimeSeriesQualityColumn qualityColumn = new TimeSeriesQualityColumn(tsc, qualityType);
        _dataColumns.addElement(qualityColumn);
      }
      // check for common timezones
      if(i == 0)
      {
    	  timeZoneID = tsc.timeZoneID;
    	  timeZoneRawOffset = tsc.timeZoneRawOffset;
      }
      else 
      {
    	  // A zone is kept only while every series names the same non-null zone ID. A single null
    	  // or differing ID clears it for the whole table.
    	  if(timeZoneID != null && tsc.timeZoneID != null)
    	  {
    		  if(!timeZoneID.equals(tsc.timeZoneID))
    		  {
    			  timeZoneID = null;
    		  }
    	  }
    	  else
    	  {
    		  timeZoneID = null;
    	  }
      }
    }
    if(timeZoneID != null)
    {
    	TimeZone tz = TimeZone.getTimeZone(timeZoneID);
    	if(tz != null)
    	{
    		// The raw offset of the first series replaces the zone's own standard offset. The ID
    		// is put back if the lookup returned a different one.
    		tz.setRawOffset(timeZoneRawOffset);
    		if(!timeZoneID.equals(tz.getID()))
    		{
    			tz.setID(timeZoneID);
    		}
    		_time.setTimeZone(tz);
    	}
    }

    // There is one map per column, quality columns included, so _map is indexed like _dataColumns.
    // The maps must exist before orderTimeSeries, which appends to them.
    _map = new Vector[_dataColumns.size()];
    for (int i = 0; i < _dataColumns.size(); ++i)
    {
      _map[i] = new Vector();
    }
    
    orderTimeSeries();
    
    _time.setRespectDST(_respectDST);
    
    // Sets _allIrregular and _allSameInterval. These decide whether the date/time column is
    // editable and whether rows can be inserted, deleted or appended.
    checkIntervals();
    
    // Only data columns count here. A table of empty series is still built, and the call then
    // returns -1.
    if (hasData)
	{
    	return 0;
	}
	return -1;
  }
    
  
  /**
  * set Time as two columns (if time is irregular)
  */
  public void setDateTimeAsTwoColumns(boolean dateTimeAsTwoColumns)
  {
    _dateTimeAsTwoColumns = dateTimeAsTwoColumns;
  }

  
  /**
  * get Time as two columns (if time is irregular)
  */
  public boolean getDateTimeAsTwoColumns()
  {
    return _dateTimeAsTwoColumns;
  }
    

  /**
   * Set the default date style for subsequent tables or charts.
   * @param value The date style (9, 11, 12, etc)
   */
  public static void setDefaultDateStyle(int value)
  {
    _defaultDateStyle = value;
  }


  /**
   * Get the defules date style for subsequent tables or charts.
   * */  
  public static int getDefaultDateStyle()
  {
    return _defaultDateStyle;
  }
  
  
  /**
   * Set the Date Style for the current table.
   * @param value The Date Style (9, 11, 12, etc)
   */  
  public void setDateStyle(int value)
  {
    _dateStyle = value;
  }
  
  
  public int getDateStyle()
  {
    return _dateStyle;
  }
  
  
  /**
  * Get the contained TimeSeriesContainers.
  */
  public Vector getDataSets()
  {
    Vector tsContainers = new Vector();
    if (_dataColumns == null) return tsContainers;
    for (int i = 0; i < _dataColumns.size(); ++i)
    {
      TimeSeriesColumnBase column = (TimeSeriesColumnBase)columnAt(i);
      // A quality column shares its data column's container, so skipping it lists each container
      // once.
      if (column instanceof TimeSeriesQualityColumn) continue;
      tsContainers.addElement(column._timeSeriesContainer);
    }
    return tsContainers;
  }


  /**
  * get all of the columns in the model.
  * @return a vector of SeriesColumn 
  */
  public Vector getDataColumns()
  {
    return _dataColumns;
  }


  /**
  * Get the number of columns.
  */
  public int getColumnCount()
  {
    // The ordinate and date/time columns come before the data columns, plus one more time column
    // in two-column mode. For example, 3 data columns shown in two-column mode give 6.
    int count = _dataColumns.size() + 2;
    if (_dateTimeAsTwoColumns)
    {
      ++count;
    }
    return count;
  }
  
  
  /**
  * Get the number of rows.
  */
  public int getRowCount()
  {
    return _time.numberElements() + _numberHeaderRows;
  }


  /**
  * getColumnName
  */
  public String getColumnName(int col)
  {
    if (col == 0)
    {
      return "  \nOrdinate";
    }
    else if (col == 1)
    {
      if (_dateTimeAsTwoColumns)
      {
        return "  \nDate";
      }
      else
      {
        return "  \nDate / Time";
      }
    }
    else if (col == 2 && _dateTimeAsTwoColumns)
    {
      return "  \nTime";
    }
    else
    {
      // Converts a table column to a data-column index: drop the ordinate and date/time columns,
      // and one more for the separate time column.
      col = col - 2;
      if (_dateTimeAsTwoColumns) --col;
      return columnAt(col).getName();
    }
  }

  /**
   * return the full name of the first data column
   * @return
   */
  public String getNominalName()
  {
    if (_dataColumns.size() == 0) return "";
    return columnAt(0).getFullName();
  }
  
  /**
  * return the location-parameter of the first data column
  */
  public String getName()
  {
    if (_dataColumns.size() == 0) return "";
    TimeSeriesContainer tsc = ((TimeSeriesColumnBase)columnAt(0))._timeSeriesContainer;
    return tsc.location + "-" + tsc.parameter;
  }
  

  /**
  * Set the decimal position of the contained TimeSeries.
  * 
  * @param decimalPosition The decimal precision.
  */
  public void setDecimalPosition(int decimalPosition)
  {
    for (int col = 0; col < _dataColumns.size(); ++col)
    {
      if (columnAt(col) instanceof TimeSeriesDataColumn)
      {
        ((TimeSeriesDataColumn)columnAt(col)).setDecimalPosition(decimalPosition);
      }
    }
  }

  
  /**
  * Returns the largest decimal position from the contained TimeSeries.
  */
  public int getDecimalPosition()
  {
    // Stays -1 when there are no data columns.
    int decimalPosition = -1;
    for (int col = 0; col < _dataColumns.size(); ++col)
    {
      if (columnAt(col) instanceof TimeSeriesDataColumn)
      {
        int test = ((TimeSeriesDataColumn)columnAt(col)).getDecimalPosition();
        if (test > decimalPosition)
        {
          decimalPosition = test;
        }
      }
    }
    return decimalPosition;
  }
  
  
  public int getDataColumnCount()
  {
    return _dataColumns.size();
  }
  


  
  public void setUndefinedStyle(int value)
  {
    _undefinedStyle = value;
  }

  
  public int getUndefinedStyle()
  {
    return _undefinedStyle;
  }


  public boolean hasQuality()
  {
    for (int i = 0; i < _dataColumns.size(); ++i)
    {
      if (columnAt(i).hasQuality()) return true;
    }
    return false;
  }
  
  
  /**
  * determines the cell renderer
  */
  protected TableCellRenderer getCellRenderer(Table table, int row, int col)
  {
    if (row < _numberHeaderRows)
    {
      return _headerRenderer;
    }
    
    if (col == 0) // the Ordinate column
    {
      return _integerRenderer;
    }
    else                      // all data columns
    {
      return _integerRenderer;
    }

  }
  
  
  /**
  * determines if a particular cell is editable.
  */
  public boolean isCellEditable(int row, int col)
  {
    if (_isEditable == false) 
    {
      return false;
    }
    if (col == 0)       // ordinate column
    {
      return false;
    }
    else if (col == 1)  // datetime column (single column mode)
    {
      // Header cells of the date/time column are never editable. Data times are editable only when
      // every series is irregular.
      if (row - _numberHeaderRows < 0)
        return false;
      if (_allIrregular == true)
        return true;
      else
        return false;
    }
    else if (col == 2 && _dateTimeAsTwoColumns) // datetime column (dual column mode)
    {
      if (row - _numberHeaderRows < 0)
        return false;
      if (_allIrregular == true)
        return true;
      else
        return false;
    }
    else if (row == 0 || row == 1)    // Units or Type Row
    {
      return true;
    }
    else
    {
      int r = row - _numberHeaderRows;
      col = col - 2;
      if (_dateTimeAsTwoColumns) --col;
      TimeSeriesColumnBase tsColumn = columnAt(col);
      if (!tsColumn.isEditable())
      {
        return false;
      }
      // An empty cell of a regular series is editable only if the row's time fits that series, so
      // that setValue can extend the series to it.
      if (unMap(r, col) == -1 && tsColumn._timeSeriesContainer.interval > 0)
      {
        return isValidTime(r, col);
      }
      return true;
    }
  }
  
  
  /**
   * Takes a data-column index and returns null outside the data columns. Callers holding a table
   * column must subtract the leading columns first.
   */
  private TimeSeriesColumnBase columnAt(int col)
  {
    if (col >= 0 && col < _dataColumns.size())
    {
      return (TimeSeriesColumnBase)_dataColumns.get(col);
    }
    else
    {
      return null;
    }

  }
  


  public String getToolTipText(int row, int col)
  {
    int r = row - _numberHeaderRows;
    col = col - 2;
    if (_dateTimeAsTwoColumns) --col;
    int tableRow = unMap(r, col);
    if (tableRow == -1)
    {
      return "";
    }
    TimeSeriesColumnBase column = columnAt(col);
    if (column instanceof TimeSeriesQualityColumn)
    {
      return ((TimeSeriesQualityColumn)column).getQuailtyToolTip(tableRow);
    }
    return column.getValue(tableRow, _showCommas);
  }


  /**
   * Merges the times of all columns into _time, one row per distinct time, and records for each
   * column its own index on that row, or -1. Each column's times must already be ascending.
   * Example: A at t1,t2,t3 and B at t2,t4 allocate 5 slots but give 4 rows t1..t4; A maps 0,1,2,-1
   * and B maps -1,0,-1,1. Returns the row count.
   */
  protected int orderTimeSeries()
  {
    int numberValues = 0;
    int[] pos = new int[_dataColumns.size()]; // position index for each series

    // get the total number of values of all time series
    // and initilize the position index
    for (int i = 0; i < _dataColumns.size(); ++i)
    {
      numberValues += columnAt(i).getNumberValues();
      pos[i] = 0;
    }
    
    // allocate space to hold time values
    _time.setSize(numberValues);  

    // now loop through and save and map the time values
    HecTime lowestTime = new HecTime();
    int j = 0;
    while (true)
    {
    
      // check if done
      boolean done = true;
      // Seeds lowestTime from the first column that still has values. If no column has any left,
      // the merge is finished.
      for (int i = 0; i < _dataColumns.size(); ++i)
      {
        int index = pos[i];
        if (pos[i] < columnAt(i).getNumberValues()) 
        {
          lowestTime = columnAt(i).getTimeAt(index);
          done = false;
          break;
        }
      }
      if (done == true) 
      {
        // _time was sized for the total count, and times shared between columns leave fewer rows,
        // so the unused slots are trimmed.
        if (j < numberValues)
        {
          _time.resize(j);
        }
        return j;
      }
        
      // find the lowest time
      for (int i = 0; i < _dataColumns.size(); ++i)
      {
        int index = pos[i];
        if (pos[i] < columnAt(i).getNumberValues()) 
        {
          if(columnAt(i).getTimeAt(index).lessThan(lowestTime) == true)
          {
            lowestTime = columnAt(i).getTimeAt(index);
          }
        }
      }
      _time.element(j).set(lowestTime);
  

      // loop through each series and map index
      for (int i = 0; i < _dataColumns.size(); ++i)
      {
        int index = pos[i];
        // Every column gets exactly one entry per row, so each _map vector stays as long as _time.
        if (pos[i] < columnAt(i).getNumberValues()) 
        {
          if(columnAt(i).getTimeAt(index).equalTo(lowestTime) == true)
          {
            // map it
            map(i, pos[i]);
            ++pos[i];
          }
          else  // the time value of this series at this position is not the lowestTime, so don't increment index
          {
            map(i);
          }
        }
        else // pos[i] >= number of data values for this series
        {
          // map as -1
          map(i);
        }
      }
      ++j;
    }
  }
  
  
  /**
   * Appends an entry. map(col, -1) goes through this overload and appends an empty entry, just as
   * map(col) does.
   */
  protected void map(int col, int tsRow)
  {
    Integer tsRowInt = new Integer(tsRow);
    _map[col].addElement(tsRowInt);
  }


  /**
   * Replaces an existing entry only. A row beyond the end of the map is ignored without notice.
   */
  protected void map(int col, int row, int tsRow)
  {
    if (row < _map[col].size())
    {
      Integer tsRowInt = new Integer(tsRow);
      _map[col].setElementAt(tsRowInt, row);
    }
  }


  
  protected void map(int col)
  {
    Integer tsRowInt = new Integer(-1);
    _map[col].addElement(tsRowInt);
  }


  /**
   * Rebuilds one column's mapping by looking up every table time in that series' own times. Rows
   * whose table time is undefined keep their old entry. The map must already hold an entry per
   * row, since setElementAt does not grow it.
   */
  protected void reMap(int col)
  {
    TimeSeriesColumnBase column = columnAt(col);
    HecTimeArray tsTimes = column.getTimeArray();
    for (int row = 0; row < _time.numberElements(); ++row)
    {
      HecTime time = _time.element(row);
      if (time.isDefined())
      {
        int tsRow = tsTimes.index(time, true, column._timeSeriesContainer.interval);
        _map[col].setElementAt(new Integer(tsRow), row);
      }
    }
  }

  
  /**
   * -1 means the cell has no value: the column is out of range, the row is a header (negative
   * after the offset), or the row is past the end.
   */
  protected int unMap(int row, int col)
  {
    if (col < 0 || col >= _map.length) return -1;
    if (row < 0 || row >= _map[col].size()) return -1;
    return ((Integer)_map[col].get(row)).intValue();
  }


  /**
   * Takes a table column index, while hasQualityColumn below takes a data-column index.
   */
  protected boolean isQualityColumn(int col)
  {
    col = col - 2;
    if (_dateTimeAsTwoColumns) --col;
    if (col >= _dataColumns.size()) return false;
    if (_dataColumns.get(col) instanceof TimeSeriesQualityColumn)
    {
      return true;
    }
    return false;
  }

  protected boolean hasQualityColumn(int col)
  {
    col = col + 1;
    if (col >= _dataColumns.size()) return false;
    if (_dataColumns.get(col) instanceof TimeSeriesQualityColumn)
    {
      return true;
    }
    return false;
  }

  public Object getValueAt(int row, int col)
  {
	  
    if (col == 0) 
    {
      if (row == 0 && row < _numberHeaderRows) return "Units";
      if (row == 1 && row < _numberHeaderRows) return "Type";
      // Ordinates are 1-based: table row 2 shows "1  ".
      int r = row - _numberHeaderRows + 1;
      if (r <= _time.numberElements())
      {
        return Integer.toString(r) + "  ";
      }
      else
      {
        return null;
      }
    }
    else if (col == 1) // return the datetime column
    {
      return dateTimeText(row, col);
    }
    else if (col == 2 && _dateTimeAsTwoColumns) // datetime column
    {
      if (row < _numberHeaderRows)
      {
        return "";
      }
      else
      {
        return dateTimeText(row, col);
      }
    }
    else
    {
      if (row < _numberHeaderRows)
      {
        return headerText(row, col);
      }
      else
      {
        return getValue(row, col);
      }
    }
  }


  
  /**
   * Ordinate and date/time columns sort as integers, quality columns and unknown columns as
   * strings, and data columns as doubles. Each class is looked up once and cached in the shared
   * static fields.
   */
  public Class getSortColumnClass(int col)
  {
    if (col < 2)
      return integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
    else if (col == 2 && _dateTimeAsTwoColumns)
      return integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
       
    col = col - 2;
    if (_dateTimeAsTwoColumns) --col;
    TimeSeriesColumnBase column = columnAt(col);
    
    if (column instanceof TimeSeriesQualityColumn || column == null)
      return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
    else
      return doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass;
  }

  
  public Object getSortValueAt(int row, int col)
  {
    if (col == 0)      // first (ordinate) column, return integer value
    {
      // Both header rows sort as 0: row 0 here, and row 1 below, since r = 1 - 2 + 1 = 0.
      if (row <= 0 && row < _numberHeaderRows)
      {
        return new Integer(0);
      }
      else
      {
        int r = row - _numberHeaderRows + 1;
        return new Integer(r);
      }
    }  
    else if (col == 1 || (col == 2 && _dateTimeAsTwoColumns))  // the datetime column
    {
      row = row - _numberHeaderRows;
      if (row >= 0 && _time.numberElements() > row)
      {
        HecTime time = _time.element(row);
        // In two-column mode the time column sorts by minutes since midnight. The date or combined
        // column sorts by the full time value.
        if (col == 2)
        {
          return new Integer(time.minutesSinceMidnight());
        }
        else
        {
          return new Integer(time.value());
        }
      }
    }
    if (row < _numberHeaderRows)
    {
      return new Integer(0);
    }
    else
    {
      Object ret = getObject(row, col);
        
      if (ret instanceof HecDouble)
      {
        HecDouble hd = (HecDouble)ret;
        return new Double(hd.value());
      }
      return ret.toString();
    }

  }


  protected String getValue(int row, int col)
  {
    Object ret = getObject(row, col);
      
    if (ret instanceof HecDouble)
    {
      HecDouble hd = (HecDouble)ret;
      if (hd.isDefined() == false)
      {
        // Style 0 falls through and uses the value's own text.
        if (_undefinedStyle == 1)                       
        {
          int precision = hd.precision();
          // The -901.0 marker keeps the series' precision, so it is formatted like the other
          // values in the column.
          return new HecDouble(-901.0, precision).string(_showCommas);
        }
        else if (_undefinedStyle == 2)
        {
          return "M";
        }
        else if (_undefinedStyle == 3)
        {
          return "-M-";
        }
      }
      return hd.string(_showCommas);
    }
    return ret.toString();


  }

  
  protected Object getObject(int row, int col)
  {
    int r = row - _numberHeaderRows;
    col = col - 2;
    if (_dateTimeAsTwoColumns) --col;
    int tableRow = unMap(r, col);
    // An unmapped cell returns a new HecDouble, so it is shown through the undefined style like
    // any missing value.
    if (tableRow == -1)
    {
      return new HecDouble();
    }
    TimeSeriesColumnBase column = columnAt(col);

    return column.getObject(tableRow);
  }

  private String dateTimeText(int row, int col)
  {
    // Reached only when the table has more than two header rows. It then shows the common time
    // zone.
    if (row == 2 && row < _numberHeaderRows)
    {
      if (_time.hasTimeZone())
      {
        return HecTimeArray.getZoneDisplayString(_time.getTimeZone());
      }
      else
      {
        return "";
      }
    }
    
    row = row - _numberHeaderRows;
    if (row < 0) return "";
    
    if (_time.numberElements() > row && _time.element(row).isDefined())
    {
      if (_dateTimeAsTwoColumns)
      {
        if (col == 1)
        {
          return _time.element(row).date(_dateStyle);
        }
        else
        {
          return _time.element(row).time();
        }
      }
      else
      {
        String date = _time.element(row).date(_dateStyle);
        String time = _time.element(row).time();
        return date + "   " + time; 
      }
    }
    
    return "";
  }


  private int setDateTimeValue(String value, int row, int col)
  {
    int error = 0;
    int ret = 0;

    // Null or blank input is ignored and reported as success.
    if (value == null) return error;
    if (value.trim().length() == 0) return error;

    if (row == 2 && row < _numberHeaderRows)
    {
      String timeZoneID = (String)getValueAt(row, col);
      timeZoneID = timeZoneID.trim();
      if(timeZoneID.equals(value))
      {
    	  return 0;
      }
      else if(timeZoneID.length() == 0)
      {
    	  applyTimeZone(null);
      }
      else
      {
	      TimeZone tz = TimeZone.getTimeZone(value);
	      String id = tz.getID();
	      // TimeZone.getTimeZone returns GMT for an ID it does not recognise. A GMT result for any
	      // other text therefore marks the entry as invalid.
	      if(id.equalsIgnoreCase("GMT") && !id.equalsIgnoreCase(value))
	      {
	    	  error = -1;
	          String out = "Invalid time zone: " + value;
	          // _firstPasteError is null for a single edit: the message is shown and the edit
	          // stops. During a paste the message is collected only while fewer than 10 characters
	          // are buffered, and processing goes on.
	          if (_firstPasteError == null)
	          {
	            JOptionPane.showMessageDialog(null, out, "Table error", JOptionPane.WARNING_MESSAGE);
	            return error;
	          }
	          else
	          {
	            if (_firstPasteError.length() < 10) _firstPasteError.append(out);
	          }
	      }
	      // A custom zone keeps the typed text as its ID.
	      if(id.equalsIgnoreCase("Custom"))
	      {
	    	  tz.setID(value);
	      }
	      applyTimeZone(tz);
      }
    }
    else
    {
      row = row - _numberHeaderRows;
      
      if (_time.numberElements() > row)
      {
        // Works on a copy, so the table time changes only after the checks below.
        HecTime time = new HecTime(_time.element(row));
        if (_dateTimeAsTwoColumns == false)
        {
          error = time.set(value);
        }
        else
        {
          if (col == 1)
          {
            if (time.isDefined() == false)
            {
              // An undefined row that is given only a date is set to increment 3 before parsing.
              time.setTimeIncrement(3);
            }
            error = time.setDate(value);        
          }
          else
          {
            // A later time entry moves an increment-3 value to increment 1. Only values at
            // increment 1 go through the ascending check below.
            if (time.timeIncrement() == 3)
            {
              time.setTimeIncrement(1);
            } 
            error = time.setTime(value);
          }
        }
        if (error != 0)
        {
          ret = -1;
          String out = "Invalid date / time: " + value;
          if (_firstPasteError == null)
          {
            JOptionPane.showMessageDialog(null, out, "Table error", JOptionPane.WARNING_MESSAGE);
            return error;
          }
          else
          {
            if (_firstPasteError.length() < 10) _firstPasteError.append(out);
          }
        }
        
        
        // check for date is ascending
        if (time.timeIncrement() == 1 && time.isDefined())
        {
          // A new time must not come before the previous defined row or after the next defined
          // one. Undefined neighbours are not compared. During a paste a violation is only
          // collected, and the time is still stored.
          if (row > 0)
          {
            if (_time.element(row - 1).isDefined())
            {
              if (time.lessThan(_time.element(row - 1)))
              {
                ret = -1;
                String out = "Date / time is not ascending:\n" 
                    + time.toString() + " (row " + (row+1) + ") occurs before\n" 
                    + _time.element(row - 1).toString() + " (row " + row + ")";
                if (_firstPasteError == null)
                {
                  JOptionPane.showMessageDialog(null, out, "Table error", JOptionPane.WARNING_MESSAGE);
                  return ret;
                }
                else
                {
                  if (_firstPasteError.length() < 10) _firstPasteError.append(out);
                }
              } 
            }
          }
          if (_time.numberElements() > row + 1)
            {
              if (_time.element(row + 1).isDefined())
              {
                if (time.greaterThan(_time.element(row + 1)))
                {
                  ret = -1;
                  String out = "Date / time is not ascending:\n" 
                      + time.toString() + " (row " + (row+1) + ") occurs after\n" 
                      + _time.element(row + 1).toString() + " (row " + (row+2) + ")";
                  if (_firstPasteError == null)
                  {
                    JOptionPane.showMessageDialog(null, out, "", JOptionPane.WARNING_MESSAGE);
                    return ret;
                  }
                  else
                  {
                    if (_firstPasteError.length() < 10) _firstPasteError.append(out);
                  }
                }
              }
            } 
        }
        
        
        // The new time is stored, then pushed into every series that has a value on this row.
        _time.element(row).set(time);
        for (int col2 = 0; col2 < _dataColumns.size(); ++col2)
        {
          int tsRow = unMap(row, col2);
          if (tsRow == -1)
          {
            // check if it is a series that has no data because of an add row but not a 
            // change of datetime in one of the time series
            if (row > 0)
            {
              // A series with no value here is mapped to the index after its last value above;
              // for example, last value 4 gives 5. It is taken only when that row exists and its
              // time is still undefined (an added row); otherwise the series stays unmapped.
              int r = row - 1;
              while (r > 0 && unMap(r, col2) == -1) --r;
              tsRow = unMap(r, col2);
              if (tsRow != -1) ++tsRow;
              TimeSeriesColumnBase column = columnAt(col2);
              if (tsRow >= column.getNumberValues() || column.getTimeAt(tsRow).isDefined()) tsRow = -1;
              map(col2, row, tsRow);
            }
            tsRow = unMap(row, col2);
          }
          if (tsRow != -1)
          {
            TimeSeriesColumnBase tsColumn = columnAt(col2);
            tsColumn.setTimeAt(time, tsRow);
          }
        }
      }
    }
    
    return 0;
  }

  /**
   * The table and every column get the same zone; null clears it.
   */
  private void applyTimeZone(TimeZone timeZone)
  {
	  _time.setTimeZone(timeZone);
	  for (int i = 0; i < _dataColumns.size(); i++)
	  {
		  ((TimeSeriesColumnBase)_dataColumns.get(i)).setTimeZone(timeZone);
	  }
  }

  public int setValue(String value, int row, int col)
  {
    
    
    // check for startDate/endDate or startDate/startTime/endDate/endTime
	// and past into datetime columns
    if (col == 0) // ordinate column
    {
      return -1;
    }
    else if (_pasteMode && _allIrregular && col == 1 && value.trim().length() > 11)
    {
      // When pasting into an all-irregular table, a value longer than 11 characters with several
      // tokens is split over the date and time columns. Two tokens are a date and a time. Three
      // tokens whose first is longer than 2 characters and does not start with a letter are a
      // date, a time and a zone. Otherwise three tokens are parsed as one date/time, and four or
      // five give a three-token date, a time and an optional zone. A single token, or more than
      // three whose first is such a date, goes to the date/time column whole.
      StringTokenizer tokenList = new StringTokenizer(value);
      int num = tokenList.countTokens();
      if (num > 1)
      {
        // stuff it into the datetime columns
        String s1 = null;
        String s2 = null;
        String s3 = null;
        String s = tokenList.nextToken();
        if (num == 2)
        {
          s1 = s;
          s2 = tokenList.nextToken();
        }
        else if ((s.length() > 2 && Character.isLetter(s.charAt(0)) == false) || num < 3)
        {
          if (num == 3)
          {
            s1 = s;
            s2 = tokenList.nextToken();
            s3 = tokenList.nextToken();
          }
          else
          {
            return setDateTimeValue(value, row, col);
          }
        }
        else
        {
          if (num == 3)
          {
            return setDateTimeValue(value, row, col);
          }
          else
          {
            s1 = s + " " + tokenList.nextToken() + " " + tokenList.nextToken(); // date
            s2 = tokenList.nextToken(); // time
            
            if (num == 5)
            {
              s3 = tokenList.nextToken(); // zone
            }
          }
        }
        if (s1 != null) setDateTimeValue(s1, row, col++);
        if (s2 != null)
        {
          int ret = setDateTimeValue(s2, row, col++);
          // Without a zone, the result of the time entry is the result of the whole paste.
          if (s3 == null) return ret;
        }
        if (s3 != null)
        {
          value = s3;
        }      
      }
      else
      {
        return setDateTimeValue(value, row, col);
      }
    }
    else if (col == 1)
    {
      return setDateTimeValue(value, row, col);
    }
    else if (col == 2 && _dateTimeAsTwoColumns)
    {
      return setDateTimeValue(value, row, col);
    } 
    
    col = col - 2;
    if (_dateTimeAsTwoColumns) --col;
    // Units and type are copied to the paired quality column so both columns carry the same
    // labels.
    if (row == 0 && row < _numberHeaderRows)      // units row
    {
      columnAt(col).setUnits(value);
      if (hasQualityColumn(col))
      {
        columnAt(col + 1).setUnits(value);
      }
      return 0;
    }
    else if (row == 1 && row < _numberHeaderRows)      // type row
    {
      columnAt(col).setType(value);
      if (hasQualityColumn(col))
      {
        columnAt(col + 1).setType(value);
      }
      return 0;
    }
    else
    {
      row = row - _numberHeaderRows;
      int tsRow = unMap(row, col); 
      if (tsRow == -1)     // not mapped
      {
        // if the value is blank, skip trying to set (and issue 'invalid number' error)
        if (value.trim().length() == 0) return 0;
        // A non-blank value in an empty cell extends the series to this row, but only if the row's
        // time fits the series. Otherwise the edit fails with -1.
        if (isValidTime(row, col))
        {
          extendDataSet(row, col);
          tsRow = unMap(row, col);
        }
      }
             
      if (tsRow == -1)
      {
          return -1;
      }

      int ret = columnAt(col).setValue(tsRow, value, _firstPasteError);
      // check for add row
      if (_isExtendable == true && _numberBlankRows > 0)
      {
        // Keeps at least _numberBlankRows empty rows below the edited row. Example: with 10 rows
        // and 3 blank rows required, editing row 8 leaves 1 empty row, so 2 are appended.
        int numberEmptyRows = _time.numberElements() - row - 1;
        if (numberEmptyRows < _numberBlankRows && value.length() > 0) 
        {
          int rowsToAdd = _numberBlankRows - numberEmptyRows;
          appendRows(rowsToAdd); 
        }
      }
   
      return ret;
    }
  }
  
  
  protected boolean isValidTime(int r, int col)
  {
	  if(r < 0) { return false; }
    if (_time.numberElements() > r) 
    {
      HecTime time = _time.element(r);
      TimeSeriesColumnBase tsColumn = columnAt(col);
      return tsColumn.isValidTime(time);
    }
    
    return false;
  }

  /**
   * Adds the row's time to the series and remaps it. The paired data or quality column is extended
   * too, so both keep the same rows. Returns false and changes nothing if the time does not fit.
   */
  protected boolean extendDataSet(int r, int col)
  {
    if (isValidTime(r,col) == false) return false;

    TimeSeriesColumnBase tsColumn = columnAt(col);
    tsColumn.extendDataSet(_time.element(r));
    reMap(col);
    
    if (tsColumn instanceof TimeSeriesDataColumn)
    {
      if (hasQualityColumn(col))
      {
        ++col;
        tsColumn = columnAt(col);
        if (tsColumn != null)
        {
          tsColumn.extendDataSet(_time.element(r));
          reMap(col);
        }
      }
    }
    else if (tsColumn instanceof TimeSeriesQualityColumn)
    {
      --col;
      if (col >= 0)
      {
        tsColumn = columnAt(col);
        if (tsColumn != null)
        {
          tsColumn.extendDataSet(_time.element(r));
          reMap(col);
        }
      }
    }

    return true;
  }

  private String headerText(int row, int col)
  {
    col = col - 2;
    if (_dateTimeAsTwoColumns) --col;
    if (col >= 0 && col < _map.length)
    {
      if (row >= 0 && row < _numberHeaderRows )
      {
        return columnAt(col).getHeader(row);
      }
      else
      {
        return null;
      }
    }
    else
    {
      return null;
    }
  }


  public void setColumnWidths(TableColumnModel model)
  {
    model.getColumn(0).setPreferredWidth(55);
    if (_dateTimeAsTwoColumns)
    {
      model.getColumn(1).setPreferredWidth(90);
      model.getColumn(2).setPreferredWidth(80);
    }
    else
    {
      model.getColumn(1).setPreferredWidth(90);
    }
  }


  public boolean hasDataChanged()
  {
    for (int col = 0; col < _dataColumns.size(); ++col)
    {
      if (columnAt(col).hasDataChanged()) return true;
    }
    return false;
  }


  /**
   * Refused when the series have different intervals; the method returns before any state changes.
   * All-irregular tables pass, since every interval there is 0.
   */
  public void setExtendable(boolean extendable, int numberBlankRows)
  {
    if (extendable)
    {
      intContainer minInterval = new intContainer();
      intContainer maxInterval = new intContainer();
      getMinMaxIntervals(minInterval, maxInterval);
      if (maxInterval.value != minInterval.value) return;
    }
    
    super.setExtendable(extendable, numberBlankRows);
    
    if (extendable == true && numberBlankRows > 0 && _dataColumns.size() > 0)
    {
      appendRows(numberBlankRows);
    }
    fireTableDataChanged();
    
  }

  public void getMinMaxIntervals(intContainer minInterval, intContainer maxInterval)
  {
    maxInterval.value = 0;
    // The start values let any real interval replace them. With no columns, min stays 10000000 and
    // max stays 0, which checkIntervals treats as all irregular.
    minInterval.value = 10000000;
    for (int col = 0; col < _dataColumns.size(); ++col)
    {
      TimeSeriesColumnBase tsColumn = columnAt(col);
      if (tsColumn._timeSeriesContainer.interval > maxInterval.value)
      {
        maxInterval.value = tsColumn._timeSeriesContainer.interval;
      }
      if (tsColumn._timeSeriesContainer.interval < minInterval.value)
      {
        minInterval.value = tsColumn._timeSeriesContainer.interval;
      }
    }
  }


  /**
   * Appends numberRows empty rows to the table and to every column. With mixed intervals nothing
   * is added, but the insert event still fires.
   */
  public void appendRows(int numberRows)
  {
    int numberElements = _time.numberElements();
    int row = numberElements - numberRows - 1;
    intContainer minInterval = new intContainer();
    intContainer maxInterval = new intContainer();
    getMinMaxIntervals(minInterval, maxInterval);
    
    if (maxInterval.value == 0)
    {

    	_time.resize(numberElements + numberRows);
    	for (int col = 0; col < _dataColumns.size(); ++col)
    	{
    		TimeSeriesColumnBase tsColumn = columnAt(col);
    		for (int j = numberElements; j < numberElements + numberRows; ++ j)
    		{
    			map(col, -1);
    		}
    		tsColumn.appendRows(numberRows);
    	}

    }
    else if (maxInterval.value == minInterval.value) // all same intervals
    {
      // set the new time and map to column -1
      _time.resize(numberElements + numberRows);
      int last = numberElements > 0 ? numberElements - 1 : 0;
      for (int j = numberElements; j < numberElements + numberRows; ++ j)
      {
        // New times continue the regular grid from the last row, even when the rows have a gap:
        // with 5 existing rows, row 5 is the last time plus one interval.
        _time.element(j).set(_time.element(last));
        _time.element(j).increment(j - last, maxInterval.value);
      }
    
      for (int col = 0; col < _dataColumns.size(); ++col)
      {
        TimeSeriesColumnBase tsColumn = columnAt(col);
        for (int j = numberElements; j < numberElements + numberRows; ++ j)
        {
          map(col, -1);
        }
        tsColumn.appendRows(numberRows);
      }
    }
    else
    {
      // skip, don't allow extandable if different intervals
    }
    
    int lastRow = getRowCount() - 1;
    int firstRow = lastRow - numberRows;
    if (firstRow < 0) firstRow = 0;
    fireTableRowsInserted(firstRow, lastRow);

  }


protected void checkIntervals()
  {
    intContainer minInterval = new intContainer();
    intContainer maxInterval = new intContainer();
    getMinMaxIntervals(minInterval, maxInterval);
    // A maximum interval of 0 means every series has interval 0, and the table counts as all
    // irregular.
    if (maxInterval.value == 0)
    {
      _allIrregular = true;
      _allSameInterval = false;
    }
    else if (maxInterval.value == minInterval.value)
    {
      _allIrregular = false;
      _allSameInterval = true;
    }
    else // mixed intervals
    {
      _allIrregular = false;
      _allSameInterval = false;
    }
  }
  

  public boolean isAllIrregular()
  {
    return _allIrregular;
  }
  
  
  /**
   * Irregular tables take new empty times at any row. Regular tables accept them only before the
   * first row, where the grid extends backward. With mixed intervals the table is left unchanged.
   */
  public void insertRowsBefore(int row, int numberRows)
  {
    
    // adjust row to tstable row number
    row = row - _numberHeaderRows;
    if (row < 0) row = 0;
    
    int numberElements = _time.numberElements();
    if (_allIrregular)
    {

      // simple adjust the time and update data
      _time.resize(numberElements + numberRows, row);
    }
    else if (_allSameInterval)
    {
      if (row != 0)
      {
        System.out.println("Can only insert before at first row");
        return;
      }
      
      // In this mode every column has the same interval, so the first column's interval stands for
      // all of them.
      int interval = columnAt(0)._timeSeriesContainer.interval;
      _time.resizeWithInterval(row, numberRows, interval);
      
    }
    else // can't insert rows with mixed intervals
    {
      return;
    }
    
    for (int col = 0; col < _dataColumns.size(); ++col)
    {
      TimeSeriesColumnBase tsColumn = columnAt(col);
      int tsRow = row;
      if (_allIrregular)
      {
        // Each series takes the new rows before its first value at or after the table row (or at
        // its end). Their map entries go in at the table row, and the series' later entries move
        // up by numberRows.
        int r = row;
        while (r < numberElements && unMap(r, col) == -1) ++r;
        tsRow = (r < numberElements) ? unMap(r, col) : tsColumn.getNumberValues();
        for (int k = 0; k < numberElements; ++k)
        {
          if (unMap(k, col) >= tsRow) map(col, k, unMap(k, col) + numberRows);
        }
        for (int j = 0; j < numberRows; ++j)
        {
          _map[col].insertElementAt(new Integer(tsRow + j), row + j);
        }
      }
      else
      {
        // Each column first gets numberRows placeholder entries so its map is as long as the new
        // _time. reMap then fills them in.
        for (int j = numberElements; j < numberElements + numberRows; ++ j)
        {
          map(col, -1);
        }
      }
      tsColumn.insertRowsBefore(tsRow, numberRows);
      reMap(col);
    }
    
    fireTableRowsInserted(row, row + numberRows);
  }


  //
  // deleteRows()
  // deletes the specfied rows from the model and updates all the mapped rows
  //
  public void deleteRows(int[] selectedRows)
  {
    // Converts the caller's array in place to data-row indices.
    for (int row = 0; row < selectedRows.length; ++row)
    {
      selectedRows[row] -= this._numberHeaderRows;
    }
    
    // Stops if the first entry given is a header row.
    if (selectedRows[0] < 0) return; 

    // Rows are removed from the highest down, so the indices still to be removed stay valid.
    Arrays.sort(selectedRows);
    int[] reverseRows = new int[selectedRows.length];
    for (int row = 0; row < selectedRows.length; ++row)
    {
      reverseRows[row] = selectedRows[selectedRows.length - row - 1];
    }
                                                              
    
    if (_allIrregular)
    {
      
      for (int row = 0; row < reverseRows.length; ++row)
      {
        int numberElements = _time.numberElements();

        // simple adjust the time and update data
        _time.resize(numberElements - 1, reverseRows[row]);
        
        for (int col = 0; col < _dataColumns.size(); ++col)
        {
          TimeSeriesColumnBase tsColumn = columnAt(col);
          // Only a series with a value on the row loses it, at its own index. The row's map entry
          // goes with it, and the series' later entries move down by one.
          int tsRow = unMap(reverseRows[row], col);
          _map[col].remove(reverseRows[row]);
          if (tsRow != -1)
          {
            tsColumn.deleteRows(tsRow, 1);
            for (int k = 0; k < _map[col].size(); ++k)
            {
              if (unMap(k, col) > tsRow) map(col, k, unMap(k, col) - 1);
            }
          }
        }
      }      
      
      // Deleting shifts the rows, so every map is rebuilt afterwards.
      for (int col = 0; col < _dataColumns.size(); ++col)
      {
        TimeSeriesColumnBase tsColumn = columnAt(col);
        reMap(col);
      }
    }
    else if (_allSameInterval)
    {
      // With a common interval the time grid is kept, and the selected rows' values are only
      // cleared, each at its series' own index; quality is kept.
      for (int col = 0; col < _dataColumns.size(); ++col)
      {
        TimeSeriesColumnBase tsColumn = columnAt(col);
        if (tsColumn instanceof TimeSeriesQualityColumn) continue;

        for (int row = 0; row < reverseRows.length; ++row)
        {
          tsColumn.setValue(unMap(reverseRows[row], col), "", null);
        }
      }
      
    }
    else // can't delete rows with mixed intervals
    {
      return;
    }
    
    
  }

  /**
   * Sets the table times from the first series' start time. For a regular series every row gets
   * start + row intervals, and the result is copied into that column. For an irregular series only
   * the first row is set, when the table has one. A start time of 0 leaves the times unchanged.
   */
  public void initializeEntryStartTime()
  {
    if (_dataColumns.size() > 0)
    {
      TimeSeriesColumnBase tsColumn = (TimeSeriesColumnBase)_dataColumns.get(0);
      if (tsColumn._timeSeriesContainer.startTime != 0) 
      {
        HecTime time = new HecTime();
        time.set(tsColumn._timeSeriesContainer.startTime);
        if (tsColumn._timeSeriesContainer.interval > 0)
        {
          int numberRows = _time.numberElements();
          for (int row = 0; row < numberRows; ++row)
          {
            _time.element(row).set(time);
            _time.element(row).increment(row, tsColumn._timeSeriesContainer.interval);
          }
          tsColumn._times.set(_time);
        }
        else if (_time.numberElements() > 0)
        {
          _time.element(0).set(time);
        }
      }
      
      tsColumn.initializeEntryStartTime();
      
    }
    // The intervals may have changed, so the modes are worked out again.
    checkIntervals();
    fireTableRowsUpdated(0, getRowCount());
  }
  
  
  public int updateContainers(int[] dataTypes)
  {
    int ret = 0;
    for (int col = 0; col < _dataColumns.size(); ++col)
    {
      TimeSeriesColumnBase column = (TimeSeriesColumnBase)_dataColumns.get(col);
      // Stops at the first column that fails and returns its code.
      ret = column.updateContainer(_numberBlankRows, dataTypes, false);
      if (ret != 0) return ret;
    }
    return 0;
  }

  
  public void save(JFrame parent)
  {
    for (int i = 0; i < _dataColumns.size(); ++i)
    {
      if (columnAt(i).hasDataChanged())
      {
        columnAt(i).save(parent);
      }
    }
  }


  public void saveAs(JFrame parent)
  {
    boolean needSaveAs = false;
    for (int i = 0; i < _dataColumns.size(); ++i)
    {
      if (columnAt(i).hasDataChanged())
      {
        needSaveAs = true;
        columnAt(i).saveAs(parent);
      }
    }
    // When nothing has changed, every column is still offered for save-as.
    if (needSaveAs == false)
    {
      for (int i = 0; i < _dataColumns.size(); ++i)
      {
        columnAt(i).saveAs(parent);        
      }
    }
  }


  public void plot(JFrame parent)
  {
    Vector tsContainers = getDataSets();
    if (tsContainers.size() == 0) return;
    boolean display = true;
    G2dDialog p = new G2dDialog(parent, "", false, tsContainers);
    p.setVisible(display);
  }
  
	public int getQualityStyle()
	{
		return _qualityStyle;
	}



	/**
	 * Turns the checked exception into an error, so the cached-class expressions in
	 * getSortColumnClass need no try block.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

package hec.dssgui;

import hec.heclib.util.HecTime;
import hec.heclib.util.HecTimeArray;
import hec.io.TimeSeriesContainer;

import java.util.TimeZone;

import javax.swing.JFrame;

/**
 * Base class for a column of time series data.
 *
 */
public abstract class TimeSeriesColumnBase {

	/**
	 * The container passed in is stored, not copied. Setting its fields here affects every holder
	 * of it.
	 */
	public TimeSeriesContainer _timeSeriesContainer;
	protected HecTimeArray _times;
	/**
	 * Set by each edit. Cleared only by save, saveAs or setDataChanged.
	 */
	protected boolean _dataChanged;

	/**
	 * Construct the column from the time series container, copying its times.
	 * @param tsc TimeSeriesContainer
	 */
	public TimeSeriesColumnBase(TimeSeriesContainer tsc) {
		_timeSeriesContainer = tsc;
		_times = new HecTimeArray();
		// A container without times leaves the array empty.
		if (_timeSeriesContainer.times != null) {
			_times.set(_timeSeriesContainer.times);
		}
		_dataChanged = false;
	}

	/**
	 * Append rows to the underlying data set.  Should only be called from inside
	 * the AbstractTableModel appendRows method, which is public and is called by userGUIControl.
	 * The time series additions to the model should automatically be added to the
	 * table because the information in this model (which belongs to the table) is
	 * really just a reference to the information in the AbstractTableModel
	 */
	public void appendRows(int numRows) {
		int oldSize = _times.numberElements();
		// Adds numRows times after the current last row, spaced by the container interval.
		_times.resizeWithInterval(oldSize, numRows, _timeSeriesContainer.interval);
		_dataChanged = true;
	}

    /**
     * Insert numRows rows before row.  Shift up all the existing rows by numRows.
     * The values inserted will be blank.  The calling method that is public and
     * is accessed via userGUIControl, should fire all the table data changed methods.
     * @param row
     * @param numRows
     */
    public void insertRowsBefore (int row, int numRows) {
		_times.resizeWithInterval(row, numRows, _timeSeriesContainer.interval);
		_dataChanged = true;
	}

    /**
     * Delete numberRows rows from startRow on.  Shift data up.
     * @param startRow
     * @param numberRows
     */
    public void deleteRows(int startRow, int numberRows) {
		int numRows = _times.numberElements() - numberRows;
		_times.resize(numRows, startRow);
		//The calling method that is public and is accessed via userGUIControl, should fire
		//all the table data changed methods.
		_dataChanged = true;
	}

    /**
     * See if the programmer has set a start time.  If they have, initialize the
     * table with the right number of rows with proper times as long as the interval
     * is greater than 0.
     */
	public void initializeEntryStartTime () {
		// A startTime of 0 means no start time is set; isValidTime and extendDataSet read it the
		// same way.
		if (_timeSeriesContainer.startTime != 0) {
			//Set the starting time and set the rows up to the end of the data set.
			if ( _timeSeriesContainer.interval > 0 ) {
				int numberRows = _times.numberElements();
				// An empty array is seeded with one row at the start time.
				if (numberRows ==0) {
					extendDataSet(new HecTime(_timeSeriesContainer.startTime));
				}
				else {
					// An existing defined first time is kept; the start time only fills an
					// undefined first row.
					HecTime firstTime = new HecTime(_times.element(0));
					if (!(firstTime.isDefined())) {
						firstTime.set(_timeSeriesContainer.startTime);
					}
					for (int rowNum=0; rowNum < numberRows; rowNum++) {
						// Every row becomes firstTime advanced by rowNum intervals. For example,
						// row 2 gets the first time plus two intervals, and any irregular times
						// are overwritten.
						_times.element(rowNum).set(firstTime);
						_times.element(rowNum).increment(rowNum, _timeSeriesContainer.interval);
					}
				}
			}
			else {
				//No use in extendDataSet as in internal registers might pick up an interval.
				// An empty array is seeded with one row for the start time.
				if (_times.numberElements() == 0) _times.setSize(1);
				_times.element(0).set(_timeSeriesContainer.startTime);
			}
		}
	}

    /**
     * Update _tsc from gui data.  Data is messed with quite a bit.  Remove
     * leading and trailing entries with missing data.  Calculate results.  If
     * value < minimumAllowed, value = minimumAllowed.
     * @param minimumAllowed
     * @param invalidValueFlag indices of rows that contain both missing data and are not missing time.
     * @param removeSeriesMissing remove any times from the beginning and end of the series that do not have data.
     * @return
     */
	public int updateContainer (int minimumAllowed, int[] invalidValueFlag, boolean removeSeriesMissing) {
		// The base class does nothing and reports no out-of-order times.
		return 0;
	}

    /**
     * This class is an abstract class.  Some derived classes may not expect edits.
     * Return true if this class supports edits, false if not.
     * @return
     */
	public boolean isEditable() {
		return true;
	}

    /**
     * Get the number of rows in the data sets.
     * @return
     */
	public int getNumberValues() {
		// Derived classes override this with the size of their own arrays.
		return _timeSeriesContainer.numberValues;
	}

    /**
     * Get the HecTime at rowNum.  Return a default (empty time if rowNum is invalid).
     * @param rowNum
     * @return
     */
	public HecTime getTimeAt(int rowNum) {
		// An out-of-range row returns a new undefined time instead of throwing. A valid row
		// returns the stored element, so changing it changes the row.
		if ( !(isValidElement(rowNum)) ) {
			return new HecTime();
		}
		return _times.element(rowNum);
	}

    /**
     * Set the time at the specified row number.
     * @param time
     * @param rowNum
     */
	public void setTimeAt(HecTime time, int rowNum) {
		if ( isValidElement(rowNum) ) {
			_times.element(rowNum).set(time);
		}
		_dataChanged = true;
	}

    /**
     * See if time passed in is valid (i.e. is time if pattern is irregular, and needed start
     * or end time if pattern is regular.
     * @param time
     * @return
     */
	public boolean isValidTime(HecTime time) {

		// An irregular series (interval 0) accepts any defined time. A regular series needs a
		// start time and the same interval offset as the first row, or as the start time when the
		// first row is undefined.
		if (_timeSeriesContainer.interval == 0 ) {
			if (time.isDefined())
				return true;
			return false;
		}
		if (_timeSeriesContainer.startTime == 0) {
			//No start time defined
			return false;
		}
		int offset = time.getIntervalOffset(_timeSeriesContainer.interval);
		HecTime standardStartTime;
		if ( (_times.numberElements() > 0) && _times.element(0).isDefined() )
			standardStartTime = _times.element(0);
		else {
			standardStartTime =  new HecTime(_timeSeriesContainer.startTime, 1);
		}

		//make sure new time's offset if the same as the first offset.
		if (offset==standardStartTime.getIntervalOffset(_timeSeriesContainer.interval))
			return true;
		else
			return false;
	}

    /**
     * Extend the data set to cover a certain time.
     * @param time
     * @return
     */
	protected boolean extendDataSet(HecTime time) {
		//Is time before start time?
		int endIndex = _times.numberElements()-1;
		// An empty array is seeded at the start time. If the container has no values, it also gets
		// one value and time so that both stay non-empty.
		if (endIndex<0) {
			//Nothing in data set, check to see if a start time exists.  If not, leave.
			if (_timeSeriesContainer.startTime==0)
				return false;
			else {
				//Also put the start time in the container
				_times.setSize(1);
				_times.setElementAt(new HecTime(_timeSeriesContainer.startTime, 1), 0);
				endIndex = 0;
				if (_timeSeriesContainer.numberValues==0) {
					_timeSeriesContainer.numberValues = 1;
					_timeSeriesContainer.values = new double[1];
					_timeSeriesContainer.times = new int[1];
					_timeSeriesContainer.times[0] = _timeSeriesContainer.startTime;
				}
			}
		}
		// Returns true for a series with interval 0 or less without adding rows.
		if (_timeSeriesContainer.interval>0) {
			if ( time.lessThan(_times.element(0)) )  {
				int numIntervals = time.computeNumberIntervals(_times.element(0), _timeSeriesContainer.interval);
				// Inserting at row 0 moves every existing row down by numIntervals.
				insertRowsBefore(0, numIntervals);
			}
			//is time after end time?
			else if (time.greaterThan(_times.element(endIndex))) {
				int numIntervals = _times.element(endIndex).computeNumberIntervals(time, _timeSeriesContainer.interval);
				// Adds enough whole intervals after the last row to reach time.
				appendRows(numIntervals);
			}
			else {
				return false;
			}
		}
		return true;
	}

    /**
     * Get the HecTimeArray for this time series (offsets in relation to base date).
     * @return
     */
	public HecTimeArray getTimeArray() {
		// Returns the live array; changes made by the caller change this column.
		return _times;
	}

    /**
     * A derived class can use this method to set the header fields for a table.
     * @param col
     * @return
     */
	public String getHeader(int col) {
		//Invalid for base class.
		return "";
	}

    /**
     * In general, setValue is used by derived classes to set data values.
     * @param aValue
     * @param rowIndex
     * @param buffer optional buffer - used when setting from file.
     */
	public int setValue(int rowIndex, String aValue, StringBuffer buffer) {
		// The base class stores nothing; 0 only says the row exists.
		if (isValidElement(rowIndex))
			return 0;
		else
			return -1;
	}

    /**
     * Set the time zone to be used with this time series.
     * @param tz
     */
	protected void setTimeZone(TimeZone tz) {
		_times.setTimeZone(tz);
		_dataChanged = true;
	}

    /**
     * Sometimes, set units don't pertain to the data set!  This method will be used
     * by derived classes.
     * @param units
     */
	public void setUnits(String units) {
		_dataChanged = true;
	}

    /**
     * Sometimes, set types don't pertain to the data set!  This method will be used
     * by derived classes.
     * @param type
     */
	public void setType(String type) {
		_dataChanged = true;
	}

    /**
     * See if the row number is valid for this data set.  -1, for example, is not valid.
     * @param rowNum
     * @return
     */
	protected boolean isValidElement(int rowNum ) {
		if (rowNum < 0) {
			return false;
		}
		// The bound uses getNumberValues, so it follows any override in a derived class.
		if ((rowNum) >= getNumberValues()) {
			return false;
		}
		return true;
	}

    /**
     * Tell the requester if the data set has been edited.  Only edited when a method such as setTimeAt or
     * setValue is called.
     * @return
     */
	public boolean hasDataChanged() {
		return _dataChanged;
	}

    /**
     * Ask the frame (which should implement SavableDataFrame) to save the data.
     * The derived classes should try not to have this method called.
     * @param frame should implement SavableDataFrame
     */
	public void save(JFrame frame) {
		// The flag is cleared only when the frame implements SavableDataFrame; otherwise nothing
		// is saved and the flag stays set.
		if (frame instanceof SavableDataFrame) {
			((SavableDataFrame)frame).save(_timeSeriesContainer);
			_dataChanged=false;
		}
	}

    /**
     * Ask the frame (which should implement SavableDataFrame) to save the data.
     * @param frame should implement SavableDataFrame
     */
	public void saveAs(JFrame frame) {
		if (frame instanceof SavableDataFrame) {
			((SavableDataFrame)frame).saveAs(_timeSeriesContainer);
			_dataChanged=false;
		}
	}

    /**
     * See if this time series has quality values.
     * @return
     */
	public boolean hasQuality() {
		if (_timeSeriesContainer != null)
			if ( _timeSeriesContainer.quality != null)
				return true;
		return false;
	}

    /**
     * Return the full name of the time series
     * @return
     */
	public String getFullName() {
		if (_timeSeriesContainer != null)
			return _timeSeriesContainer.fullName;
		return "";
	}

    /**
     * Derive classes will sometimes change the data.  This method allows
     * them to mark this calss as having changed its data.
     * @param dataChanged
     */
	public void setDataChanged(boolean dataChanged) {
		_dataChanged = dataChanged;
	}

    /**
     * Get the column name.  Derived class can use this to save a time series with
     * the proper name.  Where this is used though would probably require the derived class
     * to override it.
     * @return column name
     */
	public abstract String getName();

    /**
     * Derived classes will most likely be supplying header information (units, type)
     * they should override this if they want to see them.
     * @param rowNum rows start at 0
     * @param reInitialize this is a carried over from PLTableModel; may use it later
     * @return
     */
	public abstract String getValue(int rowNum, boolean reInitialize);

    /**
     * Get the object at that object (Double or Integer for a value column).
     * Date and Time for the time column, etc.
     * @param rowNum rows start at 0
     * @return
     */
	protected abstract Object getObject(int rowNum);

}

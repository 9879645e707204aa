package hec.dssgui;

import hec.heclib.util.HecDouble;
import hec.heclib.util.HecDoubleArray;
import hec.heclib.util.HecTime;
import hec.heclib.util.HecTimeArray;
import hec.io.TimeSeriesContainer;

import java.util.TimeZone;

import javax.swing.JOptionPane;

/**
 * This class represents the actual time series data
 * measurements. Note that most other columns are
 * derived from a different class, because they
 * typically represent text data that is not convertible
 * to a double value. This class owns a HecDoubleArray
 * that represents the actual data.
 *
 */
public class TimeSeriesDataColumn extends TimeSeriesColumnBase{

	/**
	 * Parallel to _times: row i is _times.element(i) with _values.element(i). Append, insert and
	 * delete resize both arrays.
	 */
	protected HecDoubleArray _values;

    /**
     * Construct the class using the time series container tsc.
     * @param tsc TimeSeriesContainer
     */
    public TimeSeriesDataColumn(TimeSeriesContainer tsc){
		super(tsc);
		_values = new HecDoubleArray();

		//get the values from the container
		if (_timeSeriesContainer.values != null) {
			_values.set(_timeSeriesContainer.values);
		}

		//Set precision if tsc has it already set
		if ( _timeSeriesContainer.precision != -1)
			_values.setPrecision(_timeSeriesContainer.precision);

		//get the times
		if (_timeSeriesContainer.times != null)
			_times.set(_timeSeriesContainer.times);

		//Estimate the precision if it has not been set.
		checkPrecision();
	}

	/**
	 * Update _tsc from gui data.  Data is messed with quite a bit.  Remove
	 * leading and trailing entries with missing data.  Calculate results.  If
	 * value < minimumAllowed, value = minimumAllowed.
	 */
	public int updateContainer (int minimumAllowed, int[] invalidValueFlag, boolean removeSeriesMissing) {
		// Returns 0 and leaves the container untouched when nothing was edited or no value is
		// defined.
		if ( !(_dataChanged) ) return 0;

		//Don't do anything if there are no valid values
		if (_values.numberValidElements()==0) return 0;

		int firstValue=0;
		int lastValue;

		//See if we're looking for valid numbers or all of them
		if (removeSeriesMissing) {
			// Rows after the last defined value are dropped.
			lastValue = _values.lastDefined();
		}
		else {
			lastValue = _values.numberElements() - minimumAllowed - 1;
			//If lastValue is less than the last defined value, use that instead.
			if (lastValue < _values.lastDefined())
				lastValue = _values.lastDefined();
		}

		//If lastValue < firstValue, don't bother.
		if (lastValue<firstValue)
			return 0;

		//Get the old quality so it can be copied to the new if quality had been saved.
		int[] oldQuality = _timeSeriesContainer.quality;
		int[] oldTimes = _timeSeriesContainer.times;

    	// For example, a lastValue of 9 gives 10 rows, 0 to 9.
    	int numberToUse = lastValue - firstValue + 1;
    	// The container arrays are replaced, not edited. The old quality and times were saved
    	// above so they can be remapped.
    	_timeSeriesContainer.numberValues = numberToUse;
    	_timeSeriesContainer.times = new int[numberToUse]; //basically _times
		_timeSeriesContainer.values = new double[numberToUse]; //basically _values
		_timeSeriesContainer.startTime = _times.element(firstValue).value();
		_timeSeriesContainer.endTime = _times.element(lastValue).value();

		int numTimesOutOfGo=0;

    	//copy values from _values and _times
    	for(int i=0;i<numberToUse;i++){
			_timeSeriesContainer.times[i] = _times.element(i+firstValue).value();
			_timeSeriesContainer.values[i] = _values.element(i+firstValue).value();
			// Times must not decrease. The first backward step records its row, the previous time
			// and its own time in invalidValueFlag[0..2], so the array needs at least three slots.
			// Later steps are only counted.
			if ((i>0) && (_timeSeriesContainer.times[i] < _timeSeriesContainer.times[i-1])) {
				numTimesOutOfGo = numTimesOutOfGo+1;
				if (numTimesOutOfGo == 1) {
					invalidValueFlag[0] = i;
					invalidValueFlag[1] = _timeSeriesContainer.times[i-1];
					invalidValueFlag[2] = _timeSeriesContainer.times[i];
				}
			}
    	}

		// Returns early with the count. Values and times are already written, but precision,
		// quality and time zone are not updated.
		if (numTimesOutOfGo > 0)
			return numTimesOutOfGo;

		//Handle Decimal position
		if ( _timeSeriesContainer.precision == -1)
	    	_timeSeriesContainer.precision = _values.precision();

	    //copy quality from oldTimes

	    if (oldQuality != null) {
			// Quality is matched by time, not by row, because rows may have been inserted or
			// removed. New rows and unmatched rows keep 0.
			_timeSeriesContainer.quality = new int[numberToUse];
			for (int i=0;i<numberToUse;i++) {
	    		_timeSeriesContainer.quality[i]=0;
	    	}
	    	HecTimeArray checkTimes = new HecTimeArray();
	    	checkTimes.set(_times);
			HecTime timeToUse = new HecTime();
			int k;
	    	for (int i=0;i< oldTimes.length;i++) {
				timeToUse.set(oldTimes[i]);
				k = checkTimes.index(timeToUse, true, _timeSeriesContainer.interval);
				// A negative k, or a row after the last one kept, means the old time has no row
				// now, and its quality is dropped.
				if ( k >-1 && k < numberToUse )
					_timeSeriesContainer.quality[k] = oldQuality[i];
	    	}
		}

		// The container time zone follows _times; without a zone only the ID is cleared.
		if (_times.hasTimeZone()) {
			TimeZone tz = _times.getTimeZone();
			_timeSeriesContainer.timeZoneID = tz.getID();
			_timeSeriesContainer.timeZoneRawOffset = tz.getRawOffset();
		} else {
			_timeSeriesContainer.timeZoneID = null;
		}

		return 0;
	}

	/**
	 * Return the column name (actually, Location Parameter version)
	 * @return
	 */
	public String getName() {
		if ( _timeSeriesContainer != null) {
			// Newlines separate location, parameter and version, so the header can show them on
			// separate lines.
			return _timeSeriesContainer.location+"\n"+_timeSeriesContainer.parameter+"\n"+_timeSeriesContainer.version;
		}
		return "";
	}

	/**
	 * Return the number of values in _values (same as _time).
	 * @return
	 */
	public int getNumberValues(){
		return _values.numberElements();
	}

    /**
     * Get the column header (This class only supports units and type).
     * @param col
     * @return
     */
	public String getHeader(int col) {
		if (col==0)
			return _timeSeriesContainer.units;
		else if (col==1)
			return _timeSeriesContainer.type;
		return "";
	}

    /**
     * Get the value at rowNum.
     * @param rowNum
     * @param reInitialize
     * @return
     */
	public String getValue(int rowNum, boolean reInitialize) {
		// Never null, because undefined rows give an undefined HecDouble.
		return getObject(rowNum).toString();
	}

    /**
     * Get the object stored at rowNum.
     * @param rowNum
     * @return
     */
	protected Object getObject(int rowNum){
		// Returns the stored element; an undefined row gets a new HecDouble carrying the column
		// precision.
		if( (isValidElement(rowNum)) && (_values.element(rowNum).isDefined()))
			return _values.element(rowNum);
		else {
	    	int precision = _values.precision();
	    	HecDouble hdnull = new HecDouble();
	    	hdnull.setPrecision(precision);
	    	return hdnull;
		}
	}

    /**
     * Set the value at rowNum.
     * @param rowNum
     * @param aValue
     * @param sb
     */
	public int setValue(int rowNum, String aValue, StringBuffer sb) {
		if (isValidElement(rowNum)) {

			int status= 0;
			int rowIndexOut = rowNum;
			HecDouble tmpHD = _values.element(rowNum);

			// A null or empty entry clears the value.
			if(aValue==null){
				tmpHD.setUndefined();
			}
			else if(aValue.length() ==0){
				tmpHD.setUndefined();
			}
			else {
				status =tmpHD.set(aValue);
				// See if we're trying to set an undefined value
				if (tmpHD.value() == -901) {
					tmpHD.setUndefined();
				}
			}

//			We know M is an error, ignore so it return
//			an undefined value.
			if ((status != 0) && (aValue.equals("M") || aValue.equals("-M-"))) {
				tmpHD.setUndefined();
				status= 0;
			}

			if (status== 0){
				_values.set(rowIndexOut, tmpHD);
				_dataChanged=true;
			}
			else {
				String errorMsg ="Invalid number: "+ aValue +";  ordinate = "+rowNum;
				System.out.println(errorMsg);
				// When loading with a buffer, a message is appended only while the buffer is under
				// 10 characters, so in practice only the first error is kept and status is
				// returned. Without a buffer the user sees a dialog and -1 is returned.
				if ( sb != null) {
					if (sb.length() < 10) {
						sb.append(errorMsg);
					}
				}
				else {
					JOptionPane.showMessageDialog(null, errorMsg, "Table error",
						JOptionPane.WARNING_MESSAGE);
					return -1;
				}
			}
			return status;

		}
		return -1;
	}

    /**
     * Set the units.
     * @param units
     */
	public void setUnits(String units){
		_timeSeriesContainer.units = units;
		_dataChanged=true;
	}

    /**
     * Set the type.
     * @param type
     */
	public void setType(String type){
		_timeSeriesContainer.type = type;
		_dataChanged=true;
	}

    /**
     * Get the data values array.
     * @return
     */
	public HecDoubleArray getDataArray(){
		return _values;
	}

    /**
     * Set the decimal position.  -1 estimates it again.
     * @param decimalPos
     */
	public void setDecimalPosition(int decimalPos) {
		if (_values != null)  {
			_values.setPrecision(decimalPos);
			// Setting -1 first clears the precision so checkPrecision, which acts only on -1,
			// estimates it again.
			if (decimalPos == -1)  {
				checkPrecision();
			}
		}
	}

    /**
     * Get the decimal position.
     * @return
     */
	public int getDecimalPosition() {
		if (_values != null)  {
			return _values.precision();
		}
		return -1;
	}

    /**
     * If decimal position is not set, try to set it using either the units or calculations.
     */
	public void checkPrecision() {

		if (_values == null) return;

		//Only work if value is -1.
		if ( _values.precision()>-1) return;

		//Check for inches.  Otherwise, use calculations
		if ( _timeSeriesContainer.units.toUpperCase().startsWith("INCH")) {
			_values.setPrecision(2);
			return;
		}
		else  {
			int estimatedPrecision = _values.estimatePrecision();
			_values.setPrecision(estimatedPrecision);
		}
	}

	/**
	 * Append rows to the underlying data set.  Should only be called from inside
	 * the AbstractTableModel appendRows method, which is public and is called by userGUIControl.
	 * The time series additions to the model should automatically be added to the
	 * table because the information in this model (which belongs to the table) is
	 * really just a reference to the information in the AbstractTableModel
	 */
	public void appendRows(int numRows) {
		super.appendRows(numRows);
        int oldSize = _values.numberElements();
        // Grows the values to match the times appended by super, which keeps rows aligned.
        _values.resize(oldSize+numRows);
	}

    /**
     * Insert numRows rows before row.  Shift up all the existing rows by numRows.
     * The values inserted will be blank.  The calling method that is public and
     * is accessed via userGUIControl, should firre all the table data changed methods.
     * @param row
     * @param numRows
     */
    public void insertRowsBefore (int row, int numRows) {
		super.insertRowsBefore(row, numRows);
		// Inserts numRows empty slots at row, matching the times inserted by super.
		_values.resize(_values.numberElements() + numRows, row);
	}

    /**
     * Delete numberRows rows from startRow on.  Shift data up.
     * @param startRow
     * @param numberRows
     */
    public void deleteRows(int startRow, int numberRows) {
		super.deleteRows(startRow, numberRows);
		_values.resize( _values.numberElements() - numberRows, startRow);
	}
}

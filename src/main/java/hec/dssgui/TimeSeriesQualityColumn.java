package hec.dssgui;

import hec.data.tx.QualityTx;
import hec.heclib.util.HecTime;
import hec.heclib.util.HecTimeArray;
import hec.heclib.util.intArrayContainer;
import hec.io.TimeSeriesContainer;

import javax.swing.JOptionPane;

/**
 * Table column for the quality flags of a time series. It edits its own copy of the flags and
 * writes them back only in updateContainer, and only after a change.
 */
public class TimeSeriesQualityColumn extends TimeSeriesColumnBase{
	
	protected intArrayContainer _quality;
	
	/**
	 * Left-pads the hex text to eight digits in getValue.
	 */
	String _zeros = "00000000";
	
	// display mode; 2 shows the quality as editable hexadecimal
	int _mode;
	
	/**
	 * Constructor that takes a time series container.
	 */
	public TimeSeriesQualityColumn(TimeSeriesContainer c, int mode){
		super(c);
		// With no values or no quality array the column has zero rows, even if the container has
		// values.
		if(c.numberValues > 0 && c.quality != null) {
			_quality = new intArrayContainer(c.numberValues);
			for (int i=0; i < c.numberValues; i++) {
				_quality.array[i] = c.quality[i];
			}
			}
			else {
				_quality = new intArrayContainer(0);
			}
				
				_mode = mode;
			}

			/**
			 * Returns the column name.
			 */
			public String getName() {
				if(_timeSeriesContainer !=null){
					return _timeSeriesContainer.location + "\n" +
							_timeSeriesContainer.parameter + "\n" +
							_timeSeriesContainer.version + "\n" +
					"Quality";
				}
				else return "";
			}

			public boolean isEditable(){
				if(_mode == 2) return true;
				else return false;
			}

			/**
			 * Returns the number of rows in the column.
			 */
			public int getNumberValues() {
				return _quality.length;
			}

			/**
			 * Returns the row header for the specified row.
			 */
			public String getHeader(int row) {
				if(row == 0) return "";
				return "";
			}

			/**
			 * Returns the value at the specified row.
			 * boolean value is ignored
			 */
			public String getValue(int row, boolean showExtra) {
				if(isValidElement(row) == false) return "";
				int qual = _quality.array[row];
				if(_mode == 2) {
					// Example: 0x1f gives "1f", padded with six zeros to "0000001f", then shown as
					// "0000 001f". A negative value already has eight digits, so it is not padded.
					StringBuffer sb = new StringBuffer(Integer.toHexString(qual));
					int size = sb.length();
					if(size < 8) {
						sb.insert(0, _zeros.substring(size));
					}
					// setValue skips spaces, so this display form can be typed back unchanged.
					sb.insert(4, " ");
					return sb.toString();
				}
				else {
					StringBuffer sb = new StringBuffer();
					sb.append(QualityTx.getSymbolicString(qual));
					sb.append("  ");
					sb.append(QualityTx.getSymbolicTestsString(qual));
					return sb.toString();
				}
			}

			/**
			 * Returns the object
			 */
			protected Object getObject(int row) {				
				return getValue(row, false);
			}

			/**
			 * Newlines become <BR> inside <html> so the tooltip shows one line per description
			 * line.
			 */
			public String getQuailtyToolTip(int row) {
				if(isValidElement(row) == false) return "";
				String s = QualityTx.getStringDescription(_quality.array[row]);
				StringBuffer sb = new StringBuffer();
				sb.append("<html>");
				for (int i=0; i < s.length();i++){
					char c = s.charAt(i);
					if(c == '\n') sb.append("<BR>"); //put in the html line break
					else sb.append(c);
				}
				sb.append("</html>");
				return sb.toString();
			}

			/**
			 * Sets the value at the specified row from a hexadecimal string.
			 * A leading '8' of eight digits sets the sign bit.
			 */
			public int setValue(int row, String value, StringBuffer buffer) {
				// Outside hex mode the edit is ignored but still reported as success (0).
				if(_mode != 2) return 0;
				int neg = 0;
				StringBuffer sb = new StringBuffer(8);
				for(int i=0; i<value.length(); i++) {
					char c = value.charAt(i);
					// parseInt in base 16 rejects anything above 7fffffff. A leading '8' of eight
					// digits is therefore parsed as '0', and the sign bit is set afterwards. Example:
					// "8000 0003" becomes 3, then 0x80000003, while "81" stays 0x81. Only the first
					// character is checked.
					if(i==0 && value.replace(" ", "").length() == 8) {
						if(c == '8') {
							neg = 1;
							c = '0';
						}
					}
					if(c == ' ') {
						continue;
					}
					sb.append(c);
				}
				
				int qual = 0;
				
				try {
					// Empty or non-hex text lands in the catch and returns -1.
					qual = Integer.parseInt(sb.toString(), 16);
				}
				catch(Exception e) {
					JOptionPane.showMessageDialog(null, "Invalid Hexadecimal Quality: "+ value, "", JOptionPane.WARNING_MESSAGE);
					return -1;
				}
				if(neg == 1) qual |= 1 << 31;
				// A row out of range is parsed and then dropped, still returning 0.
				if(isValidElement(row)) {
				_quality.array[row] = qual;
				_dataChanged = true;
				}
				return 0;												
			}

			
			/**
			 * Appends the specified number of rows at the end of the container.
			 */
			public void appendRows(int numberRowsToAppend){
				super.appendRows(numberRowsToAppend);
				int oldLength = _quality.length;
				// New trailing rows get quality 0.
				_quality.resize(_quality.length + numberRowsToAppend);
				for (int index = oldLength; index < _quality.length; index++){
					_quality.array[index] = 0;
				}	
			}
			
			/**
			 * Inserts the specified number of rows before the row specified.
			 */
			public void insertRowsBefore(int row, int numberRowsToInsert){
				super.insertRowsBefore(row,numberRowsToInsert);
				_quality.resize(_quality.length + numberRowsToInsert, row);
				// The inserted rows, row to row+numberRowsToInsert-1, get quality 0.
				for (int index = row; index < row + numberRowsToInsert; index++){
					_quality.array[index] = 0;
				}	
			}
			
			/**
			 * Deletes numberRows rows from row on, with their quality.
			 */
			public void deleteRows(int row, int numberRows){
				super.deleteRows(row, numberRows);
				_quality.resize(_quality.length - numberRows, row);
			}

			/**
			 * Copies the edited quality values back into the time series container.
			 */
			public int updateContainer(int minimumAllowed, int[] invalidValueFlag, boolean removeSeriesMissing) {
			//Fill in quality array if needed.
			//Quality array is used as a data holder and the underlying
			//TimeSeriesContainer only needs to be updated occasionally
			if (_dataChanged){
				
			//make sure arrays have same length and times match 1 for 1, also quality array isn't empty
			boolean timesMatch = true;
			// Copy by position only when lengths agree and every time matches one for one.
			if(_timeSeriesContainer.numberValues != _quality.length ||
				_quality.length <= 0						     ||
				_quality.length != this._times.numberElements()){
				timesMatch = false;
			}
			else {
				for (int index = 0; index < _timeSeriesContainer.numberValues; index++){
					if(_timeSeriesContainer.times[index] != 
						_times.element(index).value()){
						timesMatch = false;
						break;
					}
				}
			}
			if(timesMatch){
				// A new array is always assigned, so a null container quality is fine.
				_timeSeriesContainer.quality = new int[_timeSeriesContainer.numberValues];
				for (int index = 0; index < _timeSeriesContainer.numberValues; index++){
					_timeSeriesContainer.quality[index] = _quality.array[index];
				}
			}
			else {
				//times don't match - look up the container index for each time
				_timeSeriesContainer.quality = new int[_timeSeriesContainer.numberValues];
				// Container values with no matching column time keep quality 0. Column rows whose
				// time is not found (index -1) are dropped.
				for (int index = 0; index < _timeSeriesContainer.numberValues; index++){
					_timeSeriesContainer.quality[index] = 0;
				}
				HecTimeArray insertTimes = new HecTimeArray();
				
				insertTimes.set(_timeSeriesContainer.times);
				HecTime time = new HecTime();
				for (int i = 0; i < this._times.numberElements(); i++){
					time.set(this._times.element(i));
					int index = insertTimes.index(time, true, _timeSeriesContainer.interval );
					if (index > -1 ){
						_timeSeriesContainer.quality [ index ] = this._quality.array[i];
					}
				}
			}
			
			}
			return 0;
			}

}

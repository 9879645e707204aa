/*
 * Exposes a sheet as a read-only table model. Column 0 holds one-based row numbers, and the
 * remaining columns are named A, B and so on after the sheet's columns. Each model column past 0
 * maps to the sheet column one less. Date cells are shown formatted in GMT as "ddMMMyyyy HHmm",
 * and other cells as the sheet's own text.
 */
package hec.dssgui.excel;

import hec.heclib.util.HecTime;
import hec.importExport.general.ImportTableModel;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import jxl.Cell;
import jxl.CellReferenceHelper;
import jxl.CellType;
import jxl.DateCell;
import jxl.Sheet;

public class ExcelTableModel extends ImportTableModel {
	
	private Sheet _sheet;
	private int _rowCnt;
	private int _colCnt;
	private StringBuffer _buffer = new StringBuffer();
	protected TimeZone gmtZone = TimeZone.getTimeZone("GMT");
	protected SimpleDateFormat format = new SimpleDateFormat("ddMMMyyyy HHmm");
	
	public ExcelTableModel(Sheet sheet) {
		super();
		_sheet = sheet;
		_colCnt = sheet.getColumns();
		_rowCnt = _sheet.getRows();
		// Adds one extra name for the row-number column, so a three-column sheet gets " ", "A",
		// "B" and "C".
		m_columnNames = new String[_colCnt+1];
		m_columnNames[0] = " ";
		for (int i=1; i < _colCnt+1; ++i) {
			m_columnNames[i] = convertToLetter(i);
		}
		setColumnNames(m_columnNames);
		format.setTimeZone(gmtZone);
	}
	
	/**
	 * Converts a one-based column number to one or two letters: 1 gives "A", 26 gives "Z" and 28
	 * gives "AB".
	 */
	public static String convertToLetter(int column) {
	      int firstLetterVal = 0;
	      int secondLetterVal = 0;
	      double value = column;
	      String result = "";

	      if ((value / 26) > 1) {
	          // two letters: based on the zero-based column so that
	          // multiples of 26 end in 'Z'
	          firstLetterVal = firstLetterVal + (64 + ((column - 1) / 26));
	          secondLetterVal = secondLetterVal + (65 + ((column - 1) % 26));
	      }
	      else {
	          firstLetterVal = (int)(firstLetterVal + (64 + value));
	      }
	      char firstLetter = (char)firstLetterVal;
	      char secondLetter = (char)secondLetterVal;
	      
	      // secondLetterVal stays 0 in the single-letter case, so only one character is returned.
	      if (secondLetterVal > 0) {
	          result = String.valueOf(firstLetter)
	                  + String.valueOf(secondLetter);
	      }
	      else {
	          result = String.valueOf(firstLetter);
	      }
	      return result;
	}
	
	public int getRowCount() {
		return _rowCnt;
	}
	
	public Object getValueAt(int row, int col) {
		if (row < 0 || row >= getRowCount() || col < 0 || col >= getColumnCount())
			return null;
		
		// Model column 0 yields the one-based row number, so row 0 shows "1".
		if (col == 0)
			return String.valueOf(row+1);
		
		--col;
		Cell cell = _sheet.getCell(col, row);
		return getCellContents(cell);
	}

	
	public String getCellContents(String loc) {
		// The location is an A1-style reference that the library resolves to a column and a row.
		Cell cell = _sheet.getCell(CellReferenceHelper.getColumn(loc), CellReferenceHelper.getRow(loc));
		if (cell != null) {
			return getCellContents(cell);
		}
		return "";
	}

	public String getCellContents(Cell cell) {
	    if (cell.getType() == CellType.DATE || cell.getType() == CellType.DATE_FORMULA) {
	      DateCell dateCell = (DateCell) cell;
	      String date = format.format(dateCell.getDate());
	      return date;
	    }

		return cell.getContents();
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	

	/**
	 * Unlike getValueAt, column 0 is clamped to the sheet's first column instead of standing for
	 * the row number.
	 */
	public Cell getCell(int row, int col) {
		int column = col-1;
		if (column < 0)
			column = 0;
		return _sheet.getCell(column, row);
	}
	
	public void getTime(int row, HecTime hecTime) {
		// When getActionSet(10) is true, the time starts out undefined and is then parsed from
		// this row's displayed value in the column that getActionCell returns. If no column is
		// found, the time stays undefined. Otherwise the inherited lookup is used.
		if (getActionSet(10)) {
			hecTime.setUndefined();	
			if (getActionSet(10)) {
				int col = getActionCell(row, 10);
				if (col > -1) {
					String s = getValueAt(row, col).toString();			
					hecTime.set(s);
					return;
				}
			}
			else {
				super.getTime(row, hecTime);
			}
		}
		else {
			super.getTime(row, hecTime);
		}
	}	
}

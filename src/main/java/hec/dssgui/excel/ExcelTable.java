/*
 * Displays one sheet read-only, with column 0 holding row numbers and columns 1 onward headed by
 * letters. Converts between JTable selections and spreadsheet-style range strings such as
 * "B3..D10". createTable sizes rows and columns from the sheet's view sizes. getSelectedData turns
 * the selected cells into typed values: Doubles for numbers, HecTime objects for dates and
 * date-like text, and strings otherwise.
 */
package hec.dssgui.excel;

import hec.heclib.util.HecTime;
import hec.importExport.general.ImportTable;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jxl.Cell;
import jxl.CellView;
import jxl.DateCell;
import jxl.FormulaCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.biff.formula.FormulaException;

import rma.util.RMAConst;
import rma.util.RMAIO;

public class ExcelTable extends ImportTable {

	private Sheet _sheet;
	private ExcelTableModel _model;
	protected TimeZone gmtZone = TimeZone.getTimeZone("GMT");
	/**
	 * Uses the same pattern and GMT zone as ExcelTableModel, so the table and the model render
	 * dates alike.
	 */
	protected SimpleDateFormat format = new SimpleDateFormat("ddMMMyyyy HHmm");
	
	public ExcelTable(Component parent, Sheet sheet) {
		super(parent);
		_sheet = sheet;
		_model = new ExcelTableModel(sheet);
		setModel(_model);
		format.setTimeZone(gmtZone);
		createTable();	
	}
	
	protected void createTable() {
		setHorizontalAlignment(JTextField.CENTER, JTextField.CENTER);
		setAddRemoveEnabled(false);	
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		// Scale the sheet's row view sizes down to table row heights.
		if (_sheet != null) {
			for (int row = 0; row < _sheet.getRows(); ++row) {
				CellView rowView = _sheet.getRowView(row);
				if (rowView != null) {
					// The sheet's row size is divided by 12 to give the row height; for example, a
					// size of 300 becomes 25.
					setRowHeight(row, rowView.getSize()/12);
				}
			}
		}
		
		for (int i = 0; i < _sheet.getColumns(); ++i) {
			// Sizes above 1000 are divided by 35, so 2560 becomes 73, and widths of 20 or less
			// keep the default. The table column index is shifted by one to skip the row-number
			// column.
			int width = _sheet.getColumnView(i).getSize();
			if (width > 1000)
				width = width/35;
			if (width > 20)
				setColumnWidth(i+1, width);
		}
		setCellBackground(0, getRowCount(), 0, 0);
	}
	
	
	public String getToolTipText(MouseEvent event) {
		Point p = event.getPoint();
		int column = columnAtPoint(p);
		int row = rowAtPoint(p);
		
		// The row-number column keeps the inherited tooltip.
		if (getAutoRowHeaders() && column == 0)
			return super.getToolTipText(event);
		
		// A formula cell shows its formula text as the tooltip; if a FormulaException occurs, it
		// is printed and the default tooltip is used.
		Cell cell = _model.getCell(row, column);
		if (cell instanceof FormulaCell) {
			FormulaCell fcell = (FormulaCell)cell;
			try {
				return fcell.getFormula();
			} catch (FormulaException e) {
				System.out.println("FormulaException " + e);
			}
		}
		return super.getToolTipText(event);
	}
	
	public boolean isEditable() {
		return false;
	}
	
	
	public String getSelectedRangeString() {
		StringBuffer buf = new StringBuffer();
		int[] cols = getSelectedColumns();
		int[] rows = getSelectedRows();
		
		// Returns an empty string when nothing is selected or only the row-number column is
		// selected.
		if (rows.length == 0 || cols.length == 0)
			return buf.toString();
		
		if (cols.length == 1 && cols[0] == 0)
			return buf.toString();
			
		TableColumnModel colModel = getColumnModel();
		
		// Uses the first and last selected column and row, so the string gives the bounding span.
		// For example, view columns 2..4 and rows 2..9 give "B3..D10".
		buf.append(colModel.getColumn(cols[0]).getHeaderValue());
		buf.append(rows[0] + 1);
		buf.append("..");
		buf.append(colModel.getColumn(cols[cols.length-1]).getHeaderValue());
		buf.append(rows[rows.length-1] + 1);
		
		return buf.toString();
	}
	
	
	public void setSelectedRangeString(String range) {
		// Null or empty input clears the selection.
		if (range == null || range.length() == 0) {
			clearSelection();
			return;
		}
			
		String start = RMAIO.getType(range, "..");
		String end = RMAIO.getParam(range, "..");
		
		int startCol = getColumnFromRangePart(start);
		int startRow = getRowFromRangePart(start);
		int endCol = getColumnFromRangePart(end);
		int endRow = getRowFromRangePart(end);
		
		// The intervals are added to any existing selection, and nothing is added if any of the
		// four parts fails to resolve.
		if (startCol > -1 && startRow > -1 && endCol > -1 && endRow > -1) {
			this.addColumnSelectionInterval(startCol, endCol);
			addRowSelectionInterval(startRow, endRow);
		}
	}
	
	
	private int getColumnFromRangePart(String rangePart) {
		if (rangePart == null || rangePart.length() == 0)
			return -1;
		
		char[] array = rangePart.toCharArray();
		
		// Get the first digit.  Letters will precede the digits.
		int i = 0;
		for (; i < array.length; ++i) {
			if (Character.isDigit(array[i])) {
				break;
			}
		}
		
		// The letters before the first digit form the column name, which must exactly equal a
		// header. For example, "B3" gives "B" and view column 2, while lowercase "b3" matches no
		// column.
		String columnName = rangePart.substring(0, i);
		TableColumnModel colModel = getColumnModel();
		for (i=0; i < colModel.getColumnCount(); ++i) {
			TableColumn col = colModel.getColumn(i);
			if (columnName.equals(col.getHeaderValue())) {
				return i;
			}
		}
		return -1;
	}
	
	private int getRowFromRangePart(String rangePart) {
		if (rangePart == null || rangePart.length() == 0)
			return -1;
		
		char[] array = rangePart.toCharArray();
		
		// Skip the leading letters.  The row number follows them.
		int i = 0;
		for (; i < array.length; ++i) {
			if (!Character.isLetter(array[i])) {
				break;
			}
		}
		
		// The text after the letters is the row number; "B3" yields 3, which is stored zero-based
		// as 2.
		String rowName = rangePart.substring(i);
		
		int row = RMAIO.parseInt(rowName, -1);
		if (row > 0)
			row--;
		return row;
	}
	
	
	 public List getSelectedData() {
		int[] rows = getSelectedRows();
		int[] cols = getSelectedColumns();
		List data = new ArrayList(rows.length);
		HecTime time = new HecTime();
		// Each selected row becomes a list with one entry per selected column, in the order
		// returned by the selection.
		for (int row = 0; row < rows.length; ++row) {
			List rowData = new ArrayList(cols.length);
			for (int col = 0; col < cols.length; ++col) {
				Cell cell = _model.getCell(rows[row], cols[col]);
				
				// A date cell is formatted as GMT text such as "01Jan2020 1200" and then parsed
				// into a HecTime.
				if (cell instanceof DateCell) {
					DateCell dcell = (DateCell)cell;
					String contents = format.format(dcell.getDate());
					
					if (contents.length() < 6) {
						rowData.add(contents);
					}
					else {
						// A HecTime of its own goes into the list, apart from the shared one below.
						HecTime dateTime = new HecTime();
						dateTime.set(contents);
						rowData.add(dateTime);
					}
				}
				else {
					String contents = cell.getContents().trim();
					// A number cell uses its stored value; any other cell tries to parse its
					// trimmed text.
					double val = cell instanceof NumberCell ? ((NumberCell)cell).getValue() : RMAIO.parseDouble(contents);
					if (RMAConst.isValidValue(val)) {
						rowData.add(new Double(val));
					}
					else {
						// Text longer than five characters is tried as a date. The shared HecTime
						// is reset first so that a previous cell's value cannot carry over, and
						// only a clone goes into the list.
						if (contents.length() > 5) {
							time.setUndefined();
							time.set(contents);
							if (time.isDateDefined()) {
								rowData.add(time.clone());
							}
							else {
								rowData.add(cell.getContents());
							}
						}
						else {
							rowData.add(cell.getContents());
						}
					}
				}
			}
			data.add(rowData);
		}
		return data;
	}
}

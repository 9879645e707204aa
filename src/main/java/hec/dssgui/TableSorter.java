/*
 * Presents another table model's rows in sorted order without copying any data. It keeps an index
 * array that maps each view row to a model row. getValueAt and setValueAt read and write the model
 * through that array. sort rebuilds the mapping with a stable merge sort, and compare orders rows
 * by the columns in sortingColumns. tableChanged resets the mapping to identity and re-sorts
 * before passing the event on. A header click resolves the model column and calls sortByColumn,
 * which sorts and then fires a change event from this sorter.
 */
package hec.dssgui;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A sorter for TableModels. The sorter has a model (conforming to TableModel)
 * and itself implements TableModel. TableSorter does not store or copy the
 * data in the TableModel, instead it maintains an array of integers which it
 * keeps the same size as the number of rows in its model. When the model
 * changes it notifies the sorter that something has changed eg.
 * "tableChanged" so that its indexes can be changed accordingly. TableSorter
 * can now be used with table display so that the rows can be sorted by the user. 
 *
 */
public class TableSorter extends TableMap  {
	
	/**
	 * indexes[i] is the model row shown at view row i, so the array length must match the model's
	 * row count.
	 */
	int				indexes[];
	/**
	 * Holds Integer column indexes; compare tries them in order, and later columns only break
	 * ties.
	 */
	Vector			sortingColumns = new Vector();
	boolean			ascending = true;
	boolean 		doSort = true;
	/**
	 * Counts compare calls since the last sort began.
	 */
	int			compares;
	int _sortingType=FLIPFLOP;
	
	public final static int ASCENDING =0;
	public final static int DESCENDING =1;
	public final static int FLIPFLOP =2;
	
	/**
	 * Class objects loaded lazily by compareRowsByColumn and cached for later calls.
	 */
	static Class numberClass,dateClass,stringClass,booleanClass;

	public TableSorter() {
		indexes = new int[0]; // for consistency
	}

	public TableSorter(TableModel model) {
		setModel(model);
	}

    public TableSorter(TableModel model,int sortingType) {
        setModel(model);
        this.setSortingType(sortingType);
    }

    /**
     * Any value other than the three constants leaves the current sorting type unchanged.
     */
    public void setSortingType(int sortingType){
        if(sortingType==ASCENDING || sortingType==DESCENDING || sortingType==FLIPFLOP)
        _sortingType = sortingType;
    }

	public void setModel(TableModel model) {
		super.setModel(model);
		reallocateIndexes();
	}


	public void allowSort(boolean doSort) {
		this.doSort = doSort;
	}
	
	/**
	 * Mutates the ascending field, not just reads it: in FLIPFLOP mode, starting from true, the
	 * first call returns false and the second returns true.
	 */
	public boolean ascending() {
        switch(_sortingType){
            case ASCENDING:{
                ascending = true;
                break;
            }
            case DESCENDING:{
                ascending = false;
                break;
            }
            case FLIPFLOP:{
                ascending = !ascending;
                break;
            }
            default:; // can't happen
        }
        return ascending;
	}

	/**
	 * Returns -1, 0 or 1, with null ranked below any value; for a DataModel the column class comes
	 * from getSortColumnClass instead of getColumnClass.
	 */
	public int compareRowsByColumn(int row1, int row2, int column) {
		
		
		Class columnClass = 
			(model instanceof DataModel) ?
			((DataModel)model).getSortColumnClass(column) :
			model.getColumnClass(column);
		
		TableModel data = model;
		
		// Check for nulls.
		
		Object o1 = data.getValueAt(row1, column);
		Object o2 = data.getValueAt(row2, column);
		
		// If both values are null, return 0.
		if (o1 == null && o2 == null) {
			return 0; 
		}
		else if (o1 == null) { // Define null less than everything. 
			return -1;
		}
		else if (o2 == null) {
			return 1;
		}

		// A column counts as numeric only when its class's direct superclass is Number, such as
		// Integer or Double; a DataModel then compares getSortValueAt values instead of displayed
		// values.
		if ((model instanceof DataModel) && 
			(columnClass.getSuperclass() == (numberClass == null ? (numberClass = loadClass("java.lang.Number")) :	numberClass))) {

			DataModel dmodel = (DataModel)model;
			double d1 = ((Number)dmodel.getSortValueAt(row1, column)).doubleValue();
			double d2 = ((Number)dmodel.getSortValueAt(row2, column)).doubleValue();

			if(d1 < d2)
				return -1;
			if(d1 > d2)
				return 1;
			else
				return 0;
		}
		else if (columnClass.getSuperclass() == (numberClass == null ? (numberClass = loadClass("java.lang.Number")) :	numberClass)) {
			double d1 = ((Number)data.getValueAt(row1, column)).doubleValue();
			double d2 = ((Number)data.getValueAt(row2, column)).doubleValue();

			if(d1 < d2)
				return -1;
			if(d1 > d2)
				return 1;
			else
				return 0;
		}
		else if (columnClass == (dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass)) {
			long n1 = ((Date)data.getValueAt(row1, column)).getTime();
			long n2 = ((Date)data.getValueAt(row2, column)).getTime();	
			
			if(n1 < n2)
				return -1;
			if(n1 > n2)
				return 1;
			else
				return 0;
		}
		else if (columnClass == (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)) {
			// String.compareTo orders by UTF-16 code unit, so "Z" sorts before "a".
			int result = ((String)data.getValueAt(row1, column)).compareTo
			((String)data.getValueAt(row2, column));
			
			if(result < 0)
				return -1;
			if(result > 0)
				return 1;
			else
				return 0;
		}
		else if (columnClass == (booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass)) {
			
			boolean b1 = ((Boolean)data.getValueAt(row1, column)).booleanValue();
			boolean b2 = ((Boolean)data.getValueAt(row2, column)).booleanValue();
			if (b1 == b2) {
				return 0;
			}
			else if (b1) { // Define false < true
				return 1;
			}
			else {
				return -1;
			}
		}
		else {
			// The fallback compares text, so the strings "10" and "9" give "10" first.
			int result = data.getValueAt(row1, column).toString().compareTo
			(data.getValueAt(row2, column).toString());
			if(result < 0)
				return -1;
			if(result > 0)
				return 1;
			else
				return 0;
		}
	}
	/**
	 * Applies the direction only to the first non-zero column result; rows equal on every column
	 * return 0.
	 */
	public int compare(int row1, int row2) {
		compares++;
		
		for (int level = 0; level < sortingColumns.size(); level++) {

			int column = ((Integer)sortingColumns.elementAt(level)).intValue();
			int result = compareRowsByColumn(row1, row2, column);
			if (result != 0)
				return ascending ? result : -result;
		}
		return 0;
	}
	

	/**
	 * Discards any previous order; a model with 3 rows gives {0, 1, 2}.
	 */
	public void reallocateIndexes() {
		int rowCount = model.getRowCount();
		
		// Set up a new array of indexes with the right number of elements
		// for the new data model.
		indexes = new int[rowCount];
		
		// Initialise with the identity mapping.
		for (int row = 0; row < rowCount; row++) {
			indexes[row] = row;
		}
	}
	

	/**
	 * The indexes are resized to the new row count before listeners are notified, so they never
	 * read through a stale mapping.
	 */
	public void tableChanged(TableModelEvent e) {
		reallocateIndexes();
		
		sort(this);
		super.tableChanged(e);
		
	}
	
	/**
	 * Only an empty index array is retried: the calling thread sleeps one second, rebuilds once,
	 * and returns whether the sizes now match; any other mismatch returns false.
	 */
	public boolean checkModel(boolean verbose) {

		if (indexes.length != model.getRowCount()) {
			if (verbose) {
				System.out.println("Table model size does not match sort size.");
				System.out.println("Row count = "+model.getRowCount()+", Indexes = "+indexes.length);
				
			}
			if (indexes.length==0) {
				// Wait before retrying.
				 try {
					 Thread.sleep(1000);
				 }
				 catch (Exception e) {
				 }
				reallocateIndexes();
				if (indexes.length == model.getRowCount()) {
					if (verbose) {
						System.out.println("Table model updated.");
					}
					return true;
				}
				else {
					if (verbose) {
						System.err.println("Table model not updated.");
						System.err.println("Row count = "+model.getRowCount()+", Indexes = "+indexes.length);
					}
				}
			}
			return false;
		}
		return true;

	}

	
	public void sort(Object sender) {
		checkModel(true);
		
		compares = 0;
		// The clone gives shuttlesort a scratch array with identical contents, and the top-level
		// call leaves the sorted result in indexes.
		shuttlesort((int[])indexes.clone(), indexes, 0, indexes.length);
	}
	

	/**
	 * Compares every pair of positions and swaps whenever compare returns exactly -1; this works
	 * on indexes in place with no scratch array.
	 */
	public void n2sort() {
		for (int i = 0; i < getRowCount(); i++) {
			for (int j = i+1; j < getRowCount(); j++) {
				if (compare(indexes[i], indexes[j]) == -1) {
					swap(i, j);
				}
			}
		}
	}
	

	/**
	 * A merge sort over the half-open range [low, high) that swaps the roles of from and to at
	 * each level, so no per-level copy back is needed.
	 */
	public void shuttlesort(int from[], int to[], int low, int high) {
		if (high - low < 2) {
			return;
		}
		int middle = (low + high)/2;
		shuttlesort(to, from, low, middle);
		shuttlesort(to, from, middle, high);
		
		int p = low;
		int q = middle;
		
		// When a range of four or more already has its last left element no greater than its first
		// right element, the halves are in order and are copied straight across.
		if (high - low >= 4 && compare(from[middle-1], from[middle]) <= 0) {
			for (int i = low; i < high; i++) {
				to[i] = from[i];
			}
			return;
		}
		
		// A normal merge. 
		
		for (int i = low; i < high; i++) {
			// Ties take from the left half, which keeps equal rows in their previous order.
			if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) {
				to[i] = from[p++];
			}
			else {
				to[i] = from[q++];
			}
		}
	}
	

	public void swap(int i, int j) {
		int T = indexes[i];
		indexes[i] = indexes[j];
		indexes[j] = T;
	}
    
    // The mapping only affects the contents of the data rows.
	// Pass all requests to these rows through the mapping array: "indexes".

	public Object getValueAt(int aRow, int aColumn) {
		checkModel(true);
		// With indexes {2, 0, 1}, view row 0 reads model row 2.
		return model.getValueAt(indexes[aRow], aColumn);
	}


	public void setValueAt(Object aValue, int aRow, int aColumn) {
		checkModel(true);
		// Writes the model row behind the view row; the order is not recomputed here.
		model.setValueAt(aValue, indexes[aRow], aColumn);
	}


	public void sortByColumn(int column) {
		sortByColumn(column, true);
	}
	

	/**
	 * Replaces any multi-column sort with this single column. The event fired afterwards goes to
	 * listeners directly, bypassing this class's tableChanged, so the new order is kept.
	 */
	public void sortByColumn(int column, boolean ascending) {
		this.sortingColumn = column;
		this.ascending = ascending;
		
		// Set up a new vector of sort columns.
		sortingColumns.removeAllElements();
		sortingColumns.addElement(new Integer(column));
		
		// Sort.
		sort(this);
		super.tableChanged(new TableModelEvent(this));
	}
	/**
	 * The last column passed to sortByColumn, or -1 before any sort.
	 */
	int sortingColumn = -1;
	
	public void addMouseListenerToHeaderInTable(JTable table) {
		final TableSorter sorter = this;
		final JTable tableView = table;
		tableView.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

                TableColumnModel columnModel = tableView.getColumnModel();
				int viewColumn = columnModel.getColumnIndexAtX(e.getX());
				// Converting to the model index keeps sorting correct after the user reorders
				// columns; the result is -1 when the click falls outside every column.
				int column = tableView.convertColumnIndexToModel(viewColumn);

                if (e.getClickCount() == 1 && column != -1) {

                    if (sorter.doSort) {

					int shiftPressed = e.getModifiers()&InputEvent.SHIFT_MASK;
					boolean ascending = (shiftPressed == 0);
					// The direction comes from ascending(), so in FLIPFLOP mode repeated clicks
					// alternate between descending and ascending.
					sorter.sortByColumn(column, sorter.ascending());
                    }

                }
				// Repaints the header after every click, including ignored ones.
				tableView.getTableHeader().repaint();
			} 


		});
	}
	
	static Class loadClass(String name) {
		try {
			// A class that cannot be found is rethrown as NoClassDefFoundError.
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

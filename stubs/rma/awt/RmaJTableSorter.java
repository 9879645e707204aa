// Stand-in for the outside sorting table model: shows the rows of a table model in the order of
// one column; a click on a column header sorts by it (shift-click sorts descending).
package rma.awt;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class RmaJTableSorter extends AbstractTableModel implements TableModelListener
{
    protected TableModel _model;
    protected Integer[] _index = new Integer[0];
    protected int _sortColumn = -1;
    protected boolean _ascending = true;

    public RmaJTableSorter(RmaTableModel model)
    {
        _model = model;
        _model.addTableModelListener(this);
        reindex();
    }

    public TableModel getModel()
    {
        return _model;
    }

    /** The model row shown at the given view row. */
    public int modelRow(int row)
    {
        return _index[row];
    }

    public int getRowCount()
    {
        return _index.length;
    }

    public int getColumnCount()
    {
        return _model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return _model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return _model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return _model.isCellEditable(_index[row], column);
    }

    public Object getValueAt(int row, int column)
    {
        return _model.getValueAt(_index[row], column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        _model.setValueAt(value, _index[row], column);
    }

    public void sortByColumn(int column, boolean ascending)
    {
        _sortColumn = column;
        _ascending = ascending;
        reindex();
        fireTableDataChanged();
    }

    public void tableChanged(TableModelEvent e)
    {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
        {
            reindex();
            fireTableStructureChanged();
            return;
        }
        if (_sortColumn < 0 && _index.length == _model.getRowCount())
        {
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
            return;
        }
        reindex();
        fireTableDataChanged();
    }

    protected void reindex()
    {
        int n = _model.getRowCount();
        _index = new Integer[n];
        for (int i = 0; i < n; i++)
        {
            _index[i] = i;
        }
        if (_sortColumn >= 0 && _sortColumn < _model.getColumnCount())
        {
            Comparator<Integer> cmp = (a, b) -> compare(_model.getValueAt(a, _sortColumn), _model.getValueAt(b, _sortColumn));
            Arrays.sort(_index, _ascending ? cmp : cmp.reversed());
        }
    }

    /** Empty cells sort last; numbers (or number text) by value, other cells by their text. */
    protected static int compare(Object a, Object b)
    {
        String sa = a == null ? "" : a.toString().trim();
        String sb = b == null ? "" : b.toString().trim();
        if (sa.isEmpty() || sb.isEmpty())
        {
            return Boolean.compare(sa.isEmpty(), sb.isEmpty());
        }
        try
        {
            return Double.compare(Double.parseDouble(sa), Double.parseDouble(sb));
        }
        catch (NumberFormatException e)
        {
            return sa.compareToIgnoreCase(sb);
        }
    }

    public void addMouseListenerToHeaderInTable(RmaJTable table)
    {
        table.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
                if (e.getClickCount() == 1 && viewColumn >= 0)
                {
                    table.commitEdit(true);
                    sortByColumn(table.convertColumnIndexToModel(viewColumn),
                        (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) == 0);
                }
            }
        });
    }
}

// Stand-in for the outside table model: a DefaultTableModel with per-column editable flags.
package rma.awt;

import javax.swing.table.DefaultTableModel;

public class RmaTableModel extends DefaultTableModel
{
    protected boolean[] _cellEditable;

    public RmaTableModel(String[] columnNames, Object[][] data, boolean[] cellEditable)
    {
        super(data, columnNames);
        _cellEditable = cellEditable;
    }

    /** Columns without a flag are editable. */
    public boolean isCellEditable(int row, int column)
    {
        if (_cellEditable == null || column >= _cellEditable.length)
        {
            return true;
        }
        return _cellEditable[column];
    }

    /** Removes every row. */
    public void clearAll()
    {
        setRowCount(0);
    }
}

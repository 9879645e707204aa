// Stand-in for the outside table: a JTable with its own scroll pane, row append/insert/delete on
// its (possibly sorted) DefaultTableModel, check-box and combo-box columns, column widths and
// alignments, and two-line headers ("\n" in a column name).
package rma.awt;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class RmaJTable extends JTable
{
    protected JScrollPane _scrollPane;
    protected boolean _addRemoveEnabled = true;
    protected boolean _editable = true;

    public RmaJTable(Component parent)
    {
        this(parent, new String[0]);
    }

    public RmaJTable(Component parent, String[] columnNames)
    {
        super(new RmaTableModel(columnNames, new Object[0][columnNames.length], null));
    }

    public JScrollPane getScrollPane()
    {
        if (_scrollPane == null)
        {
            _scrollPane = new JScrollPane(this);
        }
        return _scrollPane;
    }

    /** The DefaultTableModel holding the rows, under a sorter if there is one. */
    protected DefaultTableModel getDataModel()
    {
        TableModel model = getModel();
        if (model instanceof RmaJTableSorter)
        {
            model = ((RmaJTableSorter)model).getModel();
        }
        return model instanceof DefaultTableModel ? (DefaultTableModel)model : null;
    }

    protected int toModelRow(int row)
    {
        TableModel model = getModel();
        return model instanceof RmaJTableSorter ? ((RmaJTableSorter)model).modelRow(row) : row;
    }

    protected Vector emptyRow()
    {
        Vector row = new Vector();
        for (int i = 0; i < getModel().getColumnCount(); i++)
        {
            row.add("");
        }
        return row;
    }

    public void appendRow(Vector row)
    {
        getDataModel().addRow(row);
    }

    /** Removes every row. */
    public void deleteCells()
    {
        commitEdit(false);
        getDataModel().setRowCount(0);
    }

    /** Removes the selected rows. */
    public void deleteRow()
    {
        if (!_addRemoveEnabled)
        {
            return;
        }
        commitEdit(false);
        int[] rows = getSelectedRows();
        int[] modelRows = new int[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            modelRows[i] = toModelRow(rows[i]);
        }
        java.util.Arrays.sort(modelRows);
        for (int i = modelRows.length - 1; i >= 0; i--)
        {
            getDataModel().removeRow(modelRows[i]);
        }
    }

    /** Inserts an empty row before the first selected row, or at the end. */
    public void insertRow()
    {
        if (!_addRemoveEnabled)
        {
            return;
        }
        commitEdit(true);
        int row = getSelectedRow();
        int modelRow = row < 0 ? getDataModel().getRowCount() : toModelRow(row);
        getDataModel().insertRow(modelRow, emptyRow());
    }

    /** Grows the table with empty rows, or shrinks it, to the given number of rows. */
    public void setNumRows(int numRows)
    {
        DefaultTableModel model = getDataModel();
        if (numRows < model.getRowCount())
        {
            model.setRowCount(numRows);
        }
        while (model.getRowCount() < numRows)
        {
            model.addRow(emptyRow());
        }
    }

    /** Ends an edit in progress, keeping the typed value when save is true. */
    public void commitEdit(boolean save)
    {
        TableCellEditor editor = getCellEditor();
        if (editor == null)
        {
            return;
        }
        if (!save || !editor.stopCellEditing())
        {
            editor.cancelCellEditing();
        }
    }

    public void setAddRemoveEnabled(boolean enabled)
    {
        _addRemoveEnabled = enabled;
    }

    public void setEditable(boolean editable)
    {
        _editable = editable;
    }

    public boolean isCellEditable(int row, int column)
    {
        return _editable && super.isCellEditable(row, column);
    }

    public void setColumnEditor(int column, RMACellEditor editor)
    {
        getColumnModel().getColumn(column).setCellEditor(editor);
    }

    /** Shows the column as check boxes: a Boolean or the text "true" is checked. */
    public void setCheckBoxCellEditor(int column)
    {
        TableColumn col = getColumnModel().getColumn(column);
        JCheckBox box = new JCheckBox();
        box.setHorizontalAlignment(JLabel.CENTER);
        col.setCellEditor(new DefaultCellEditor(box)
        {
            public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column)
            {
                return super.getTableCellEditorComponent(table,
                    value != null && "true".equalsIgnoreCase(value.toString()), isSelected, row, column);
            }
        });
        col.setCellRenderer(new TableCellRenderer()
        {
            JCheckBox _box = new JCheckBox();

            public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
            {
                _box.setHorizontalAlignment(JLabel.CENTER);
                _box.setSelected(value != null && "true".equalsIgnoreCase(value.toString()));
                _box.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
                return _box;
            }
        });
    }

    public void setComboBoxEditor(int column, String[] items, boolean editable)
    {
        JComboBox combo = new JComboBox(items);
        combo.setEditable(editable);
        getColumnModel().getColumn(column).setCellEditor(new DefaultCellEditor(combo));
    }

    public void setColumnWidths(int[] widths)
    {
        int total = 0;
        for (int i = 0; i < widths.length && i < getColumnModel().getColumnCount(); i++)
        {
            getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
            total += widths[i];
        }
        setPreferredScrollableViewportSize(new java.awt.Dimension(total,
            getPreferredScrollableViewportSize().height));
    }

    /** Aligns the text of a column (SwingConstants LEFT, CENTER or RIGHT). */
    public void setHorizontalAlignment(int alignment, int column)
    {
        if (column >= getColumnModel().getColumnCount())
        {
            return;
        }
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(alignment);
        getColumnModel().getColumn(column).setCellRenderer(renderer);
    }

    /** Column names with "\n" are shown on several header lines; the header is as high as the highest. */
    public void setMlHeaderRenderer()
    {
        final TableCellRenderer plain = getTableHeader().getDefaultRenderer();
        TableCellRenderer multiLine = new TableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
            {
                Object shown = value;
                if (value != null && value.toString().indexOf('\n') >= 0)
                {
                    shown = "<html><center>" + value.toString().replace("&", "&amp;").replace("<", "&lt;")
                        .replace("\n", "<br>") + "</center></html>";
                }
                return plain.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
            }
        };
        getTableHeader().setDefaultRenderer(multiLine);
        for (int i = 0; i < getColumnModel().getColumnCount(); i++)
        {
            getColumnModel().getColumn(i).setHeaderRenderer(multiLine);
        }
    }
}

package hec.dssgui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Base of the table models shown by Table: a number of header rows above the data, an editable
 * switch, optional blank rows kept below the data, and separate values for sorting.
 */
public abstract class DataModel extends AbstractTableModel
{
  /**
   * Collects the first error of a paste; null for a single edit, which then shows its warning.
   */
  protected StringBuffer _firstPasteError;
  protected TableCellRenderer _headerRenderer;
  protected TableCellRenderer _integerRenderer;
  protected boolean _isEditable = false;
  protected boolean _isExtendable = false;
  protected int _numberBlankRows = 0;
  protected int _numberHeaderRows = 0;
  protected boolean _pasteMode = false;
  protected boolean _showCommas = false;

  public DataModel()
  {
    DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
    headerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
    headerRenderer.setBackground(new Color(230, 230, 230));
    headerRenderer.setFont(headerRenderer.getFont().deriveFont(Font.BOLD));
    _headerRenderer = headerRenderer;
    DefaultTableCellRenderer integerRenderer = new DefaultTableCellRenderer();
    integerRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    _integerRenderer = integerRenderer;
  }

  /**
   * Sets the value typed or pasted into a cell; returns 0 when it was taken.
   */
  public abstract int setValue(String value, int row, int col);

  /**
   * A cell edit of the table goes through setValue; every row is redrawn, since an edit can move
   * times or add rows.
   */
  public void setValueAt(Object value, int row, int col)
  {
    setValue(value == null ? "" : value.toString(), row, col);
    fireTableDataChanged();
  }

  public void setEditable(boolean editable)
  {
    _isEditable = editable;
  }

  public boolean isEditable()
  {
    return _isEditable;
  }

  public Class getSortColumnClass(int col)
  {
    return getColumnClass(col);
  }

  public Object getSortValueAt(int row, int col)
  {
    return getValueAt(row, col);
  }

  /**
   * When extendable, numberBlankRows empty rows are kept below the last edited row.
   */
  public void setExtendable(boolean extendable, int numberBlankRows)
  {
    _isExtendable = extendable;
    _numberBlankRows = numberBlankRows;
  }
}

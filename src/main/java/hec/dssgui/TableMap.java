package hec.dssgui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model over the model it holds: it passes on that model's size and column names, and its
 * change events to its own listeners. Subclasses give the values in their own row order.
 */
public abstract class TableMap extends AbstractTableModel implements TableModelListener
{
  protected TableModel model;

  public void setModel(TableModel model)
  {
    this.model = model;
    model.addTableModelListener(this);
  }

  public int getRowCount()
  {
    return model.getRowCount();
  }

  public int getColumnCount()
  {
    return model.getColumnCount();
  }

  public String getColumnName(int col)
  {
    return model.getColumnName(col);
  }

  public void tableChanged(TableModelEvent e)
  {
    fireTableChanged(e);
  }
}

package hec.dssgui;

import hec.io.TimeSeriesContainer;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The table of time series: a TimeSeriesDataModel seen through a TableSorter, so that a click on
 * a column header sorts the rows. The model chooses the renderer and tooltip of each cell and
 * decides which cells can be edited.
 */
public class Table extends JTable
{
  protected TimeSeriesDataModel _dataModel;
  protected TableSorter _sorter;
  protected TableCellRenderer _mlHeaderRenderer;

  public Table()
  {
    _dataModel = new TimeSeriesDataModel();
    // The model counts its rows and columns from its data, so it starts with an empty set.
    _dataModel.setData(new Vector(), false, 0);
    _sorter = new TableSorter(_dataModel);
    setModel(_sorter);
    _sorter.addMouseListenerToHeaderInTable(this);
    getTableHeader().setReorderingAllowed(false);
  }

  public TimeSeriesDataModel getDataModel()
  {
    return _dataModel;
  }

  public int setData(TimeSeriesContainer tsc, boolean showCommas, int qualityType)
  {
    Vector containers = new Vector();
    containers.add(tsc);
    return setData(containers, showCommas, qualityType);
  }

  /**
   * Shows the given TimeSeriesContainers; returns -1 if none of them has data.
   */
  public int setData(List containers, boolean showCommas, int qualityType)
  {
    int status = _dataModel.setData(containers, showCommas, qualityType);
    _dataModel.fireTableStructureChanged();
    setColumnWidths();
    return status;
  }

  /**
   * The model sizes the ordinate and date/time columns; the multi-line header renderer goes on
   * every column, so the header is as high as its longest name.
   */
  public void setColumnWidths()
  {
    for (int col = 0; col < getColumnCount(); ++col)
    {
      getColumnModel().getColumn(col).setPreferredWidth(110);
      getColumnModel().getColumn(col).setHeaderRenderer(_mlHeaderRenderer);
    }
    _dataModel.setColumnWidths(getColumnModel());
  }

  /**
   * Column names hold their lines separated by newlines; this renderer shows each on its own line.
   */
  public void setMlHeaderRenderer()
  {
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer()
    {
      public Component getTableCellRendererComponent(JTable table, Object value,
          boolean isSelected, boolean hasFocus, int row, int col)
      {
        String text = (value == null) ? "" : value.toString();
        text = "<html><center>" + text.replaceAll("&", "&amp;").replaceAll("<", "&lt;")
            .replaceAll("\n", "<br>") + "</center></html>";
        JLabel label = (JLabel)super.getTableCellRendererComponent(table, text, false, false,
            row, col);
        label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        label.setBackground(UIManager.getColor("TableHeader.background"));
        return label;
      }
    };
    renderer.setHorizontalAlignment(SwingConstants.CENTER);
    _mlHeaderRenderer = renderer;
    setColumnWidths();
  }

  /**
   * Turns editing of the values, header rows and (for irregular series) times on or off.
   */
  public void setEditable(boolean editable)
  {
    stopEditing();
    _dataModel.setEditable(editable);
    repaint();
  }

  public boolean isEditable()
  {
    return _dataModel.isEditable();
  }

  /**
   * Writes the edits into the TimeSeriesContainers. Returns 0, or the number of times out of
   * order in the first series that has any (then dataTypes[0..2] hold its first row and times).
   */
  public int updateContainers(int[] dataTypes)
  {
    stopEditing();
    return _dataModel.updateContainers(dataTypes);
  }

  public void stopEditing()
  {
    if (getCellEditor() != null)
    {
      getCellEditor().stopCellEditing();
    }
  }

  /**
   * The model row shown at the given view row.
   */
  protected int modelRow(int row)
  {
    return _sorter.indexes[row];
  }

  public void insertRows(int numberRows)
  {
    stopEditing();
    int row = getSelectedRow();
    _dataModel.insertRowsBefore(row < 0 ? 0 : modelRow(row), numberRows);
    _dataModel.fireTableDataChanged();
  }

  public void appendRows(int numberRows)
  {
    stopEditing();
    _dataModel.appendRows(numberRows);
    _dataModel.fireTableDataChanged();
  }

  public void deleteRows()
  {
    stopEditing();
    int[] rows = getSelectedRows();
    if (rows.length == 0) return;
    for (int i = 0; i < rows.length; ++i)
    {
      rows[i] = modelRow(rows[i]);
    }
    _dataModel.deleteRows(rows);
    _dataModel.fireTableDataChanged();
  }

  public boolean isCellEditable(int row, int col)
  {
    return _dataModel.isCellEditable(modelRow(row), convertColumnIndexToModel(col));
  }

  public TableCellRenderer getCellRenderer(int row, int col)
  {
    return _dataModel.getCellRenderer(this, modelRow(row), convertColumnIndexToModel(col));
  }

  public String getToolTipText(MouseEvent e)
  {
    int row = rowAtPoint(e.getPoint());
    int col = columnAtPoint(e.getPoint());
    if (row < 0 || col < 0) return null;
    String text = _dataModel.getToolTipText(modelRow(row), convertColumnIndexToModel(col));
    if (text == null || text.length() == 0) return null;
    return text;
  }
}

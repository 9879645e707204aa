// Stand-in for the import library's table: a read-only view of import data whose first column
// holds row numbers, with the import control that works on it.
package hec.importExport.general;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import rma.awt.RmaJTable;

public class ImportTable extends RmaJTable
{
	protected ImportControl _importControl;
	protected boolean _autoRowHeaders = true;
	/** Cell blocks {firstRow, lastRow, firstCol, lastCol} painted like the table header. */
	private Vector<int[]> _headerCells = new Vector<int[]>();

	public ImportTable(Component parent)
	{
		super(parent);
		setCellSelectionEnabled(true);
	}

	public void setImportControl(ImportControl importControl)
	{
		_importControl = importControl;
	}

	public ImportControl getImportControl()
	{
		return _importControl;
	}

	/** True when column 0 holds the row numbers. */
	public boolean getAutoRowHeaders()
	{
		return _autoRowHeaders;
	}

	public void setColumnWidth(int column, int width)
	{
		if (column < getColumnModel().getColumnCount())
		{
			getColumnModel().getColumn(column).setPreferredWidth(width);
		}
	}

	/** Paints rows firstRow..lastRow of columns firstCol..lastCol in the header colour. */
	public void setCellBackground(int firstRow, int lastRow, int firstCol, int lastCol)
	{
		_headerCells.add(new int[] {firstRow, lastRow, firstCol, lastCol});
		repaint();
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		Component c = super.prepareRenderer(renderer, row, column);
		if (!isCellSelected(row, column))
		{
			Color color = getBackground();
			for (int[] block : _headerCells)
			{
				if (row >= block[0] && row <= block[1] && column >= block[2] && column <= block[3])
				{
					color = UIManager.getColor("TableHeader.background");
				}
			}
			c.setBackground(color != null ? color : Color.lightGray);
		}
		return c;
	}

	/** Clears the selection and the import settings. */
	public void clearAll()
	{
		clearSelection();
		if (getModel() instanceof ImportTableModel)
		{
			((ImportTableModel)getModel()).clearActions();
		}
	}
}

// Stand-in for the import library's table model: column names plus the import settings, each an
// action (a part of a record, e.g. 10 the date and time) tied to the column that holds it.
package hec.importExport.general;

import hec.heclib.util.HecTime;

import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

public abstract class ImportTableModel extends AbstractTableModel
{
	public static final int DATE_TIME = 10;

	protected String[] m_columnNames = new String[0];
	private TreeMap<Integer, Integer> _actions = new TreeMap<Integer, Integer>();

	public void setColumnNames(String[] names)
	{
		m_columnNames = names;
		fireTableStructureChanged();
	}

	public int getColumnCount()
	{
		return m_columnNames.length;
	}

	public String getColumnName(int column)
	{
		return m_columnNames[column];
	}

	/** Ties an action to a column; a negative column clears it. */
	public void setAction(int action, int column)
	{
		if (column < 0)
		{
			_actions.remove(action);
		}
		else
		{
			_actions.put(action, column);
		}
	}

	public boolean getActionSet(int action)
	{
		return _actions.containsKey(action);
	}

	/** The column holding the action's value in the given row, or -1 when the action is not set. */
	public int getActionCell(int row, int action)
	{
		Integer column = _actions.get(action);
		return column == null ? -1 : column.intValue();
	}

	public boolean isAnySet()
	{
		return !_actions.isEmpty();
	}

	public void clearActions()
	{
		_actions.clear();
	}

	/** Default lookup: the first cell of the row, left to right, that reads as a date. */
	public void getTime(int row, HecTime hecTime)
	{
		hecTime.setUndefined();
		for (int col = 0; col < getColumnCount(); col++)
		{
			Object value = getValueAt(row, col);
			if (value != null && hecTime.set(value.toString()) == 0 && hecTime.isDateDefined())
			{
				return;
			}
		}
		hecTime.setUndefined();
	}
}

// Stand-in for the import library's control: imports time series from an import table and hands
// them, as a Vector of TimeSeriesContainer, to its observers.
package hec.importExport.general;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.util.Observable;
import java.util.Vector;

public class ImportControl extends Observable
{
	protected ImportTable _table;
	protected Vector _data = new Vector();
	protected String _message = "";

	public ImportControl(ImportTable table)
	{
		_table = table;
	}

	protected ImportTableModel getImportModel()
	{
		return (ImportTableModel)_table.getModel();
	}

	public boolean isAnySet()
	{
		return getImportModel().isAnySet();
	}

	/** The time series of the last import. */
	public Vector getData()
	{
		return _data;
	}

	public String getMessage()
	{
		return _message;
	}

	/**
	 * Imports the whole table by its settings: each row's time comes from the model, and each
	 * other column with numbers in timed rows becomes one series named by its column.
	 */
	public void importData()
	{
		ImportTableModel model = getImportModel();
		int first = _table.getAutoRowHeaders() ? 1 : 0;
		int timeCol = model.getActionSet(ImportTableModel.DATE_TIME) ? model.getActionCell(0, ImportTableModel.DATE_TIME) : -1;
		Vector containers = new Vector();
		HecTime time = new HecTime();
		for (int col = first; col < model.getColumnCount(); col++)
		{
			if (col == timeCol)
			{
				continue;
			}
			Vector<Integer> times = new Vector<Integer>();
			Vector<Double> values = new Vector<Double>();
			for (int row = 0; row < model.getRowCount(); row++)
			{
				model.getTime(row, time);
				Object value = model.getValueAt(row, col);
				if (time.isDefined() && value != null)
				{
					try
					{
						values.add(Double.valueOf(value.toString().trim()));
						times.add(time.value());
					}
					catch (NumberFormatException e)
					{
					}
				}
			}
			if (values.isEmpty())
			{
				continue;
			}
			TimeSeriesContainer tsc = new TimeSeriesContainer();
			tsc.parameter = model.getColumnName(col);
			tsc.numberValues = values.size();
			tsc.times = new int[tsc.numberValues];
			tsc.values = new double[tsc.numberValues];
			for (int i = 0; i < tsc.numberValues; i++)
			{
				tsc.times[i] = times.elementAt(i);
				tsc.values[i] = values.elementAt(i);
			}
			tsc.startTime = tsc.times[0];
			tsc.endTime = tsc.times[tsc.numberValues - 1];
			tsc.fullName = "//" + tsc.parameter + "///IR-MONTH//";
			containers.add(tsc);
		}
		runImport(containers);
	}

	/** Keeps the imported series and hands them to the observers. */
	public void runImport(Vector containers)
	{
		_data = containers;
		_message = containers.size() + " time series imported";
		setChanged();
		notifyObservers(containers);
	}
}

package hec.dssgui.excel;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.util.List;
import java.util.Vector;

/**
 * Turns the selected range of the panel's current sheet into time series. A row's time is its first
 * date cell. Text in rows above the first dated row is header text. Each column with numbers in
 * dated rows becomes one series: location the sheet name, parameter the column's header text (or
 * its letter when the range has none).
 */
public class ExcelToDSSImportCmd {

	private static final int[] INTERVALS = {1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30, 60, 120, 180, 240,
		360, 480, 720, 1440, 10080};
	private static final String[] INTERVAL_NAMES = {"1MIN", "2MIN", "3MIN", "4MIN", "5MIN", "6MIN",
		"10MIN", "12MIN", "15MIN", "20MIN", "30MIN", "1HOUR", "2HOUR", "3HOUR", "4HOUR", "6HOUR",
		"8HOUR", "12HOUR", "1DAY", "1WEEK"};

	protected ExcelPanel _excelPanel;

	public ExcelToDSSImportCmd(ExcelPanel excelPanel) {
		_excelPanel = excelPanel;
	}

	public Vector<TimeSeriesContainer> getTimeSeriesContainers() {
		Vector<TimeSeriesContainer> containers = new Vector<TimeSeriesContainer>();
		List rows = _excelPanel.getSelectedData();
		ExcelTable table = _excelPanel.getSelectedTable();
		int[] cols = table.getSelectedColumns();
		String[] headers = new String[cols.length];
		Vector<HecTime> rowTimes = new Vector<HecTime>();
		Vector<List> dataRows = new Vector<List>();
		for (int i = 0; i < rows.size(); ++i) {
			List row = (List)rows.get(i);
			HecTime time = null;
			for (int col = 0; col < row.size() && time == null; ++col) {
				if (row.get(col) instanceof HecTime)
					time = (HecTime)row.get(col);
			}
			if (time != null) {
				rowTimes.add(time);
				dataRows.add(row);
			}
			else if (dataRows.isEmpty()) {
				for (int col = 0; col < row.size(); ++col) {
					Object cell = row.get(col);
					if (headers[col] == null && cell instanceof String && ((String)cell).trim().length() > 0)
						headers[col] = ((String)cell).trim();
				}
			}
		}

		String sheetName = _excelPanel.getSelectedWorkbook();
		for (int col = 0; col < cols.length; ++col) {
			Vector<Integer> times = new Vector<Integer>();
			Vector<Double> values = new Vector<Double>();
			for (int i = 0; i < dataRows.size(); ++i) {
				Object cell = dataRows.get(i).get(col);
				if (cell instanceof Double) {
					times.add(rowTimes.get(i).value());
					values.add((Double)cell);
				}
			}
			if (values.isEmpty())
				continue;
			String name = headers[col] != null ? headers[col] : table.getColumnName(cols[col]);
			containers.add(makeContainer(sheetName, name, times, values));
		}
		return containers;
	}

	/**
	 * The interval is the step between times when it is constant and a standard one; otherwise the
	 * series is irregular (interval 0).
	 */
	protected TimeSeriesContainer makeContainer(String location, String parameter,
			Vector<Integer> times, Vector<Double> values) {
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.numberValues = values.size();
		tsc.times = new int[tsc.numberValues];
		tsc.values = new double[tsc.numberValues];
		for (int i = 0; i < tsc.numberValues; ++i) {
			tsc.times[i] = times.get(i);
			tsc.values[i] = values.get(i);
		}
		tsc.startTime = tsc.times[0];
		tsc.endTime = tsc.times[tsc.numberValues - 1];

		String ePart = "IR-MONTH";
		tsc.interval = 0;
		if (tsc.numberValues > 1) {
			int step = tsc.times[1] - tsc.times[0];
			boolean constant = true;
			for (int i = 2; i < tsc.numberValues && constant; ++i)
				constant = tsc.times[i] - tsc.times[i - 1] == step;
			for (int i = 0; constant && i < INTERVALS.length; ++i) {
				if (INTERVALS[i] == step) {
					tsc.interval = step;
					ePart = INTERVAL_NAMES[i];
				}
			}
		}
		tsc.location = location;
		tsc.parameter = parameter;
		tsc.units = "";
		tsc.type = "INST-VAL";
		tsc.fullName = "//" + location + "/" + parameter + "//" + ePart + "//";
		return tsc;
	}
}

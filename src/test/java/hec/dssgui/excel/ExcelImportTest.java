/*
 * Writes a small .xls with jxl, opens an empty DSS file in the main window and opens the workbook
 * in an ExcelFrame. Ranges are then imported through the frame's Import button and the records
 * read back from the DSS file. The header row supplies parameter names, and the sheet name appears
 * in the pathnames. Every test gets fresh windows built and disposed on the event thread around
 * it.
 */
package hec.dssgui.excel;

import static hec.dssgui.plugins.PluginTestSupport.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hec.dssgui.ListSelection;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.importExport.general.ImportTableModel;
import hec.io.TimeSeriesContainer;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import jxl.Workbook;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelImportTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	private ListSelection _listSelection;
	private ExcelFrame _excelFrame;
	private String _dssFile;

	/** Sheet "Gauge": header Date/FLOW/STAGE, two hourly rows, and a row of a date and texts. */
	private String writeWorkbook() throws Exception
	{
		File xls = _folder.newFile("gauge.xls");
		WritableWorkbook workbook = Workbook.createWorkbook(xls);
		WritableSheet sheet = workbook.createSheet("Gauge", 0);
		sheet.addCell(new Label(0, 0, "Date"));
		sheet.addCell(new Label(1, 0, "FLOW"));
		sheet.addCell(new Label(2, 0, "STAGE"));
		// The calendar is cleared and set in GMT so the date cells hold exactly 01Jan2024 0100 and
		// 0200, the times the import is expected to produce.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		c.clear();
		c.set(2024, Calendar.JANUARY, 1, 1, 0);
		for (int row = 1; row <= 2; row++)
		{
			sheet.addCell(new DateTime(0, row, c.getTime()));
			// FLOW gets 1234.56789 and 2469.13578, and STAGE gets 3 and 4.
			sheet.addCell(new Number(1, row, 1234.56789 * row));
			sheet.addCell(new Number(2, row, 2.0 + row));
			c.add(Calendar.HOUR_OF_DAY, 1);
		}
		// After two one-hour steps this date is 0300, and text cells follow it in the same row.
		sheet.addCell(new DateTime(0, 3, c.getTime()));
		sheet.addCell(new Label(1, 3, "05Mar2024 1200"));
		sheet.addCell(new Label(2, 3, "gauge reset"));
		workbook.write();
		workbook.close();
		return xls.getPath();
	}

	@Before
	public void openViewer() throws Exception
	{
		_dssFile = _folder.newFile("data.dss").getPath();
		// The DSS file holds only the header line, so it has no records before an import.
		Files.write(new File(_dssFile).toPath(), (HecDss.HEADER + "\n").getBytes());
		String xls = writeWorkbook();
		SwingUtilities.invokeAndWait(() -> {
			_listSelection = new ListSelection("test", ListSelection.MAIN_WINDOW, false, false);
			_listSelection.openFile(_dssFile);
			_excelFrame = _listSelection.openExcel(xls);
		});
	}

	@After
	public void close() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			_excelFrame.dispose();
			_listSelection.dispose();
		});
	}

	private void importRange(String range) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			_excelFrame.setSelectedRange(range);
			// The range is set and Import pressed in one event-thread task, so the import sees
			// that range.
			find(_excelFrame.getContentPane(), JButton.class, "Import").doClick();
		});
	}

	@Test
	public void importedRangeReachesTheOpenDssFile() throws Exception
	{
		assertEquals("gauge", _excelFrame.getTitle());
		importRange("A1..C3");
		assertEquals("A1..C3", _excelFrame.getSelectedRange());

		HecDss dss = HecDss.open(_dssFile);
		// The pathnames take the sheet name and the header text, and the part after the parameter
		// takes 1HOUR from the hourly spacing.
		TimeSeriesContainer flow = dss.get("//Gauge/FLOW//1HOUR//");
		TimeSeriesContainer stage = dss.get("//Gauge/STAGE//1HOUR//");
		assertArrayEquals(new double[] {1234.56789, 2469.13578}, flow.values, 1e-9);
		assertArrayEquals(new double[] {3.0, 4.0}, stage.values, 1e-9);
		HecTime first = new HecTime();
		first.set("01Jan2024 0100");
		assertArrayEquals(new int[] {first.value(), first.value() + 60}, flow.times);
		assertEquals(60, flow.interval);
		// The main window's list then shows the two new records.
		assertEquals(2, find(_listSelection.getContentPane(), JList.class, null).getModel().getSize());
	}

	@Test
	public void importBySheetSettingsGetsTheSelectedRange() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ((ImportTableModel)_excelFrame._excelPanel.getSelectedTable().getModel())
			.setAction(ImportTableModel.DATE_TIME, 1));
		// Without the header row, the imported column's parameter is named by its column letter,
		// B.
		importRange("A2..B3");
		TimeSeriesContainer flow = HecDss.open(_dssFile).get("//Gauge/B//1HOUR//");
		assertArrayEquals(new double[] {1234.56789, 2469.13578}, flow.values, 1e-9);
	}

	@Test
	public void rowReaderKeepsTheDateApartFromLaterTextCells() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> _excelFrame.setSelectedRange("A4..C4"));
		// The first selected row, read as a list of cell values.
		List row = (List)_excelFrame._excelPanel.getSelectedData().get(0);
		// The date cell is rendered in DSS text form, 0300 after the two hourly rows.
		assertEquals("01Jan2024 0300", row.get(0).toString());
		assertEquals("05Mar2024 1200", row.get(1).toString());
		// text after a date in text stays text
		assertEquals("gauge reset", row.get(2));
	}
}

/*
 * Connects a sheet's table to the generic import machinery, building time series through
 * ExcelToDSSImportCmd from the panel's current state.
 */
package hec.dssgui.excel;

import hec.importExport.general.ImportControl;
import hec.importExport.general.ImportTable;
import hec.io.TimeSeriesContainer;

import java.util.Vector;

public class ExcelImportControl extends ImportControl {

	public ExcelImportControl(ImportTable table) {
		super(table);
	}
	
	public int runSelectedImport(ExcelPanel excelPanel) {
		// Builds a new command from the panel and imports its containers; the result is always 0.
		runImport(new ExcelToDSSImportCmd(excelPanel).getTimeSeriesContainers());
		
		return 0;
	}
	
	/**
	 * Each call builds a fresh command from the panel's state at that moment.
	 */
	public Vector<TimeSeriesContainer> getTimeSeriesContainers(ExcelPanel excelPanel) {
		ExcelToDSSImportCmd importCmd = new ExcelToDSSImportCmd(excelPanel);
		return importCmd.getTimeSeriesContainers();
	}
}

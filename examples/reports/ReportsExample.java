package reports;

import hec.client.ClientApp;
import hec.client.HecClientFrame;
import hec.script.Reports;

import wcds.cavi.model.Forecast;

/**
 * The scripting host's part of the summary reports: a forecast with its path and alternatives,
 * then the flow and the reservoir report. With the argument "frame" a client frame is set first,
 * so the reports open in windows; otherwise they are built as unshown panels.
 */
public class ReportsExample
{
	public static void main(String[] args)
	{
		if (args.length > 0 && args[0].equals("frame"))
		{
			ClientApp.setClientFrame(new HecClientFrame());
		}
		Forecast forecast = new Forecast("forecasts/2026.12.17-0600",
			new String[] {"SHA-base", "SHA-high", "FOL-base", "OR-low", "KES-base"});
		System.out.println("Flow report: " + Reports.resSimFlowReport(forecast));
		System.out.println("Reservoir report: " + Reports.resSimReservoirReport(forecast));
	}
}

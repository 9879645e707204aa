/*
 * Checks that Reports builds flow and reservoir summaries of a forecast: with no client frame set,
 * each comes back as a panel, and with a frame set, it opens as a showing window. A null forecast
 * gives null. The @After hook disposes and clears the shared client frame, so no test sees a frame
 * left by another.
 */
package hec.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.client.ClientApp;
import hec.client.HecClientFrame;
import hec.client.th;
import hec.rss.client.RssSummaryJFrame;
import hec.rss.client.RssSummaryJPanel;

import org.junit.After;
import org.junit.Test;

import wcds.cavi.model.Forecast;

public class ReportsTest
{
	/**
	 * The tests expect only SHA-a, FOL-a and KES-a from these seven, in that order: the first of
	 * each expected prefix. SHA-b and FOL-b are dropped as repeats, and OR-x and FO (which lacks
	 * the FOL- dash) match no prefix.
	 */
	private static final Forecast FORECAST = new Forecast("fc/run1",
		new String[] {"SHA-a", "SHA-b", "OR-x", "FO", "FOL-a", "KES-a", "FOL-b"});

	@After
	public void noFrame()
	{
		if (ClientApp.frame() != null)
		{
			ClientApp.frame().dispose();
		}
		ClientApp.setClientFrame(null);
	}

	@Test
	public void withoutFrameEachReportIsAPanelWithOneAlternativePerPrefix()
	{
		ClientApp.setClientFrame(null);
		// the stand-in panel tells its report kind, forecast path and alternatives
		RssSummaryJPanel flow = (RssSummaryJPanel)Reports.resSimFlowReport(FORECAST);
		RssSummaryJPanel reservoir = (RssSummaryJPanel)Reports.resSimReservoirReport(FORECAST);
		assertEquals("Flow summary of fc/run1: [SHA-a, FOL-a, KES-a]", flow.toString());
		assertEquals("Reservoir summary of fc/run1: [SHA-a, FOL-a, KES-a]", reservoir.toString());
	}

	@Test
	public void withFrameTheReportOpensInAWindow()
	{
		ClientApp.setClientFrame(new HecClientFrame());
		th report = Reports.resSimReservoirReport(FORECAST);
		// The cast fails if a frame was set but a panel came back; disposing in finally keeps the
		// window from outliving a failed assertion.
		RssSummaryJFrame frame = (RssSummaryJFrame)report;
		try
		{
			assertTrue(frame.isShowing());
			assertTrue(frame.toString(), frame.toString().startsWith("Reservoir summary"));
		}
		finally
		{
			frame.dispose();
		}
	}

	@Test
	public void nullForecastGivesNull()
	{
		assertNull(Reports.resSimFlowReport(null));
		assertNull(Reports.resSimReservoirReport(null));
	}
}

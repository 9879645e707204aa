// Stand-in for the host's summary report window: a frame around the report panel stand-in.
package hec.rss.client;

import java.util.Vector;

import javax.swing.JFrame;

import wcds.cavi.model.Forecast;

public class RssSummaryJFrame extends JFrame implements hec.client.th
{
	private RssSummaryJPanel _panel;

	public RssSummaryJFrame(Vector alternatives, String forecastPath, int reportType, Forecast forecast)
	{
		super(reportType == RssSummaryJPanel.FLOW_REPORT ? "Flow Summary" : "Reservoir Summary");
		_panel = new RssSummaryJPanel(alternatives, forecastPath, reportType, forecast);
		getContentPane().add(_panel);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(425, 305);
		setLocation(reportType == RssSummaryJPanel.FLOW_REPORT ? 40 : 500, 40);
	}

	public String toString()
	{
		return _panel.toString() + " (window)";
	}
}

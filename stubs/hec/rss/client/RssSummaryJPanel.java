// Stand-in for the host's summary report view: shows the report kind (1 flow, 0 reservoir), the
// forecast path and the alternatives it is given.
package hec.rss.client;

import hec.client.th;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import wcds.cavi.model.Forecast;

public class RssSummaryJPanel extends JPanel implements th
{
	public static final int FLOW_REPORT = 1;

	private Vector _alternatives;
	private String _forecastPath;
	private int _reportType;

	public RssSummaryJPanel(Vector alternatives, String forecastPath, int reportType, Forecast forecast)
	{
		super(new BorderLayout());
		_alternatives = alternatives;
		_forecastPath = forecastPath;
		_reportType = reportType;
		String kind = reportType == FLOW_REPORT ? "Flow summary" : "Reservoir summary";
		add(new JLabel("<html><b>" + kind + "</b><br>" + forecastPath + "</html>"), BorderLayout.NORTH);
		add(new JScrollPane(new JList(alternatives)), BorderLayout.CENTER);
	}

	public String toString()
	{
		return (_reportType == FLOW_REPORT ? "Flow" : "Reservoir") + " summary of " + _forecastPath
			+ ": " + _alternatives;
	}
}

// Stand-in for the host program's main frame: it keeps the zone configurations it hands to the
// zone editor and, when the editor reports back, prints them and keeps that text.
package wcds.hfp.server;

import javax.swing.JFrame;

import wcds.hfp.shared.Zone;
import wcds.hfp.shared.ZoneConfig;

public class HfpFrame extends JFrame
{
	private ZoneConfig _lossZones;
	private ZoneConfig _baseflowZones;
	private String _lastUpdate;

	public HfpFrame()
	{
		super("Host frame");
	}

	public void setLossZones(ZoneConfig config)
	{
		_lossZones = config;
	}

	public void setBaseflowZones(ZoneConfig config)
	{
		_baseflowZones = config;
	}

	public void updateLossZones()
	{
		report("Loss zones", _lossZones);
	}

	public void updateBaseflowZones()
	{
		report("Baseflow zones", _baseflowZones);
	}

	/** The text printed by the last update call, or null before any. */
	public String getLastUpdate()
	{
		return _lastUpdate;
	}

	private void report(String kind, ZoneConfig config)
	{
		StringBuffer buf = new StringBuffer(kind);
		if (config != null)
		{
			buf.append(" of ").append(config.getLabel()).append(" (basin model ")
				.append(config.getBasinModelName()).append(")");
			String[] labels = config.getZoneLabelsList();
			for (int i = 0; labels != null && i < labels.length; i++)
			{
				Zone zone = config.getZone(labels[i]);
				String[] names = zone.getSubbasinNamesList();
				buf.append("\n  ").append(labels[i]).append(":");
				for (int j = 0; names != null && j < names.length; j++)
				{
					buf.append(" ").append(names[j]);
				}
			}
		}
		_lastUpdate = buf.toString();
		System.out.println(_lastUpdate);
	}
}

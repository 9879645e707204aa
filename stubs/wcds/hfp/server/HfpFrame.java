// Stand-in for the host program's main frame: it keeps the zone configuration it hands to the
// zone editor and, when the editor reports back, prints it.
package wcds.hfp.server;

import javax.swing.JFrame;

import wcds.hfp.shared.Zone;
import wcds.hfp.shared.ZoneConfig;

public class HfpFrame extends JFrame
{
	private ZoneConfig _zones;

	public HfpFrame()
	{
		super("Host frame");
	}

	/** The loss or baseflow zone configuration the editor works on. */
	public void setZones(ZoneConfig config)
	{
		_zones = config;
	}

	public void updateLossZones()
	{
		report("Loss zones");
	}

	public void updateBaseflowZones()
	{
		report("Baseflow zones");
	}

	private void report(String kind)
	{
		StringBuffer buf = new StringBuffer(kind);
		if (_zones != null)
		{
			buf.append(" of ").append(_zones.getLabel()).append(" (basin model ")
				.append(_zones.getBasinModelName()).append(")");
			String[] labels = _zones.getZoneLabelsList();
			for (int i = 0; labels != null && i < labels.length; i++)
			{
				Zone zone = _zones.getZone(labels[i]);
				String[] names = zone.getSubbasinNamesList();
				buf.append("\n  ").append(labels[i]).append(":");
				for (int j = 0; names != null && j < names.length; j++)
				{
					buf.append(" ").append(names[j]);
				}
			}
		}
		System.out.println(buf);
	}
}

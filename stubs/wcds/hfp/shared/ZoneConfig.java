// Stand-in for the host program's zone configuration: labelled zones of one basin model.
package wcds.hfp.shared;

import java.util.LinkedHashMap;

public class ZoneConfig
{
	private String _label;
	private String _description;
	private String _basinModelName;
	private LinkedHashMap _zones = new LinkedHashMap();

	public ZoneConfig(String label, String description)
	{
		_label = label;
		_description = description;
	}

	public String getLabel()
	{
		return _label;
	}

	public String getDescription()
	{
		return _description;
	}

	public String getBasinModelName()
	{
		return _basinModelName;
	}

	public void setBasinModelName(String name)
	{
		_basinModelName = name;
	}

	/** A label already in use keeps its zone. */
	public void addZone(String label)
	{
		if (!_zones.containsKey(label))
		{
			_zones.put(label, new Zone());
		}
	}

	public void deleteZone(String label)
	{
		_zones.remove(label);
	}

	public Zone getZone(String label)
	{
		return (Zone)_zones.get(label);
	}

	/** Labels in the order the zones were added; null when there are none. */
	public String[] getZoneLabelsList()
	{
		if (_zones.isEmpty())
		{
			return null;
		}
		return (String[])_zones.keySet().toArray(new String[_zones.size()]);
	}

	/** The zone keeps its place in the order; an unknown old label changes nothing. */
	public void renameZone(String oldLabel, String newLabel)
	{
		if (!_zones.containsKey(oldLabel) || _zones.containsKey(newLabel))
		{
			return;
		}
		LinkedHashMap zones = new LinkedHashMap();
		for (Object label : _zones.keySet())
		{
			zones.put(label.equals(oldLabel) ? newLabel : label, _zones.get(label));
		}
		_zones = zones;
	}
}

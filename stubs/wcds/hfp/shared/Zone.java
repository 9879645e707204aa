// Stand-in for the host program's zone: a group of subbasins (its label is its key in the ZoneConfig).
package wcds.hfp.shared;

import java.util.LinkedHashMap;

import wcds.hfp.model.Subbasin;

public class Zone
{
	private LinkedHashMap _subbasins = new LinkedHashMap();

	public void addSubbasin(Subbasin subbasin)
	{
		_subbasins.put(subbasin.getName(), subbasin);
	}

	public void removeSubbasin(String name)
	{
		_subbasins.remove(name);
	}

	/** Names in the order they were added; null when the zone is empty. */
	public String[] getSubbasinNamesList()
	{
		if (_subbasins.isEmpty())
		{
			return null;
		}
		return (String[])_subbasins.keySet().toArray(new String[_subbasins.size()]);
	}
}

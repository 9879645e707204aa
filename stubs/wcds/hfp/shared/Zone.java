// Stand-in for the host program's zone: a labelled group of subbasins.
package wcds.hfp.shared;

import java.util.LinkedHashMap;

import wcds.hfp.model.Subbasin;

public class Zone
{
	private String _label;
	private LinkedHashMap _subbasins = new LinkedHashMap();

	public Zone(String label)
	{
		_label = label;
	}

	public String getLabel()
	{
		return _label;
	}

	void setLabel(String label)
	{
		_label = label;
	}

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

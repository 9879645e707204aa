// Stand-in for the host program's basin model: a named set of subbasins kept by name.
package wcds.hfp.shared;

import java.util.LinkedHashMap;

import wcds.hfp.model.Subbasin;

public class BasinModel
{
	private String _name;
	private LinkedHashMap _subbasins = new LinkedHashMap();

	public BasinModel(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	public void addSubbasin(Subbasin subbasin)
	{
		_subbasins.put(subbasin.getName(), subbasin);
	}

	/** Subbasins keyed by name. */
	public LinkedHashMap getSubbasinList()
	{
		return _subbasins;
	}

	/** Names in the order the subbasins were added; null when there are none. */
	public String[] getSubbasinNamesList()
	{
		if (_subbasins.isEmpty())
		{
			return null;
		}
		return (String[])_subbasins.keySet().toArray(new String[_subbasins.size()]);
	}
}

// Stand-in for the host program's basin model: a named set of subbasins kept by name.
package wcds.hfp.shared;

import java.util.Hashtable;
import java.util.Vector;

import wcds.hfp.model.Subbasin;

public class BasinModel
{
	private String _name;
	private Hashtable _subbasins = new Hashtable();
	private Vector _names = new Vector();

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
		if (_subbasins.put(subbasin.getName(), subbasin) == null)
		{
			_names.add(subbasin.getName());
		}
	}

	/** Subbasins keyed by name. */
	public Hashtable getSubbasinList()
	{
		return _subbasins;
	}

	/** Names in the order the subbasins were added; null when there are none. */
	public String[] getSubbasinNamesList()
	{
		if (_names.isEmpty())
		{
			return null;
		}
		return (String[])_names.toArray(new String[_names.size()]);
	}
}

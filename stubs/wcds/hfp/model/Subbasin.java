// Stand-in for the host program's subbasin of a basin model (only its name is used here).
package wcds.hfp.model;

public class Subbasin
{
	private String _name;

	public Subbasin(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}
}

package hec.gfx2d;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import hec.io.DataContainer;

/**
 * Hands out the line properties of each kind of curve ("CONFIDENCE LIMITS",
 * "ANALYTICAL CURVE NORMAL", "COMPUTED CURVE" ...). A kind gets the next colour of the palette the
 * first time it is asked for with create set, and keeps it from then on.
 */
public class DataTypeFactory
{
	private static final Color[] PALETTE = {new Color(153, 0, 51), new Color(0, 128, 0), new Color(0, 0, 192),
			new Color(204, 102, 0), new Color(128, 0, 128), new Color(0, 128, 128), new Color(128, 128, 0),
			new Color(255, 0, 255), new Color(96, 96, 96), new Color(0, 176, 240)};

	private static DataTypeFactory _factory;

	private final Map<String, G2dLineProperties> _properties = new HashMap<String, G2dLineProperties>();

	private DataTypeFactory()
	{
		_properties.put("CONFIDENCE LIMITS", new G2dLineProperties(new Color(0, 100, 0)));
	}

	public static synchronized DataTypeFactory getFactory()
	{
		if (_factory == null)
		{
			_factory = new DataTypeFactory();
		}
		return _factory;
	}

	/**
	 * The properties of a kind of curve drawn for the data; null for a kind not yet known unless
	 * create is set.
	 */
	public synchronized G2dLineProperties getLineProperties(DataContainer dc, String curveType, boolean create)
	{
		G2dLineProperties props = _properties.get(curveType);
		if (props == null && create)
		{
			props = new G2dLineProperties(PALETTE[(_properties.size() - 1) % PALETTE.length]);
			_properties.put(curveType, props);
		}
		return props;
	}

	/**
	 * The first properties of a kind of curve, the same for every data set, parameter and
	 * version.
	 */
	public G2dLineProperties getAlwaysFirstLineProperty(String curveType, String parameter, String version,
			boolean create, boolean drawLine, boolean drawSymbols)
	{
		return getLineProperties(null, curveType, create);
	}
}

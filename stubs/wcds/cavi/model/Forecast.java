// Stand-in for the scripting host's forecast: its folder path and the names of its alternatives.
package wcds.cavi.model;

public class Forecast
{
	private String _forecastPath;
	private String[] _alternatives;

	public Forecast(String forecastPath, String[] alternatives)
	{
		_forecastPath = forecastPath;
		_alternatives = alternatives == null ? new String[0] : alternatives;
	}

	public String getForecastPath()
	{
		return _forecastPath;
	}

	/** Never null; empty when the forecast has no alternatives. */
	public String[] getAlternatives()
	{
		return _alternatives;
	}
}

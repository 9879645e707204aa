package hec.dssgui.plugins.cdec;

/**
 * One CDEC sensor: its number and names, the units the service reports and the C part and units
 * its DSS records get.
 */
public class SensorDefinition
{
    public int number = -1;
    public String sensor = "";
    public String peCode = "";
    public String description = "";
    public String units = "";
    public String dssParameter = "";
    public String dssUnits = "";
}

package hec.dssgui.plugins.cdec;

/**
 * One row of the station table: a CDEC station, the sensor and duration to fetch and the parts
 * of the DSS pathname its record is written under (the E part comes from the duration).
 */
public class CdecStation
{
    public static final String DEFAULT_F_PART = "CDEC";

    /**
     * Templates indexed by sensor number: each holds the C part of its sensor's definition.
     */
    public static final CdecStation[] KNOWN_STATIONS = buildKnownStations();

    public String stationId = "";
    public String aPart = "";
    public String bPart;
    public int sensorNumber = -1;
    public String cPart = "";
    public String durationCode = "";
    public String fPart = "";
    public boolean checked = false;

    public CdecStation(String bPart)
    {
        this.bPart = bPart;
    }

    private static CdecStation[] buildKnownStations()
    {
        SensorDefinitions.loadSensorDefinitions();
        SensorDefinition[] defs = SensorDefinitions.definitions;
        if (defs == null)
            return new CdecStation[0];
        CdecStation[] known = new CdecStation[defs.length];
        for (int i = 0; i < defs.length; ++i)
        {
            if (defs[i] == null)
                continue;
            known[i] = new CdecStation("");
            known[i].sensorNumber = defs[i].number;
            known[i].cPart = defs[i].dssParameter;
        }
        return known;
    }
}

/*
 * Loads sensor definitions from a pipe-separated text resource into a static array indexed by
 * sensor number, which get reads and loads on demand. loadSensorDefinitions collects well-formed
 * lines, tracks the largest number, then sizes the array to that number plus one. A missing
 * resource sets the array to null.
 */
package hec.dssgui.plugins.cdec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The sensor definitions, read from the resource SensorDefinitions.txt (number|sensor|PE code|
 * description|units|DSS parameter|DSS units, # starts a comment). The array is indexed by sensor
 * number; numbers with no definition are null slots.
 */
public class SensorDefinitions
{
    /**
     * Null before the first load and after a load that finds no resource.
     */
    public static SensorDefinition[] definitions;

    public static synchronized void loadSensorDefinitions()
    {
        List<SensorDefinition> list = new ArrayList<SensorDefinition>();
        int maxNumber = -1;
        InputStream in = SensorDefinitions.class.getResourceAsStream("SensorDefinitions.txt");
        if (in == null)
        {
            definitions = null;
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                // A limit of -1 keeps trailing empty fields, so a line ending in a blank DSS units
                // field still splits into seven parts.
                String[] parts = line.split("\\|", -1);
                if (line.startsWith("#") || parts.length < 7)
                    continue;
                SensorDefinition def = new SensorDefinition();
                try
                {
                    def.number = Integer.parseInt(parts[0].trim());
                }
                catch (NumberFormatException e)
                {
                    // Lines whose first field is not an integer are skipped without a message.
                    continue;
                }
                def.sensor = parts[1].trim();
                def.peCode = parts[2].trim();
                def.description = parts[3].trim();
                def.units = parts[4].trim();
                def.dssParameter = parts[5].trim();
                def.dssUnits = parts[6].trim();
                list.add(def);
                maxNumber = Math.max(maxNumber, def.number);
            }
        }
        catch (IOException e)
        {
            // Lines read before the error are still placed in the array below.
            System.out.println("Cannot read sensor definitions: " + e);
        }
        // With numbers 1, 2 and 45 read, the array has 46 slots and slots 0 and 3 to 44 stay null;
        // with none read it is empty.
        SensorDefinition[] defs = new SensorDefinition[maxNumber + 1];
        for (SensorDefinition def : list)
        {
            if (def.number >= 0)
                defs[def.number] = def;
        }
        definitions = defs;
    }

    /**
     * The definition of a sensor number, or null when there is none.
     */
    static SensorDefinition get(int number)
    {
        if (definitions == null)
            loadSensorDefinitions();
        // Each call retries the load while definitions is null, as happens when the resource is
        // missing.
        if (definitions == null || number < 0 || number >= definitions.length)
            return null;
        return definitions[number];
    }
}

// Stand-in for the outside utility class: number parsing, file names from paths and the
// application's version information.
package rma.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class oc
{
    public static int parseInt(String text, int defaultValue)
    {
        return RMAIO.parseInt(text, defaultValue);
    }

    /** The last part of a path with / or \ separators. */
    public static String getFileFromPath(String path)
    {
        if (path == null)
        {
            return null;
        }
        int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(i + 1);
    }

    /**
     * Build and build date of the running program as its jar manifest gives them
     * (Implementation-Version, Specification-Version); null when it runs from classes.
     */
    public static String[] getVersionStamp()
    {
        Package p = oc.class.getPackage();
        return new String[] {p == null ? null : p.getImplementationVersion(),
            p == null ? null : p.getSpecificationVersion()};
    }

    /** The resource version.properties next to the class, or null when there is none. */
    public static Properties getAppVersionProperties(Class cls)
    {
        try (InputStream in = cls.getResourceAsStream("version.properties"))
        {
            if (in == null)
            {
                return null;
            }
            Properties props = new Properties();
            props.load(in);
            return props;
        }
        catch (IOException e)
        {
            return null;
        }
    }
}

// Stand-in for the outside text helpers: "type<sep>param" splitting, file names and number
// parsing with fall-backs.
package rma.util;

import java.io.File;

public class RMAIO
{
    /** The text before the first separator (trimmed), or the whole text when there is none. */
    public static String getType(String line, String separator)
    {
        int i = line.indexOf(separator);
        return (i < 0 ? line : line.substring(0, i)).trim();
    }

    /** The text after the first separator (trimmed), or null when there is none. */
    public static String getParam(String line, String separator)
    {
        int i = line.indexOf(separator);
        return i < 0 ? null : line.substring(i + separator.length()).trim();
    }

    /** The file's name without folder and without its last extension. */
    public static String getFileNameNoExtension(String path)
    {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** RMAConst.UNDEF_DOUBLE when the text is no number. */
    public static double parseDouble(String text)
    {
        try
        {
            return Double.parseDouble(text.trim());
        }
        catch (RuntimeException e)
        {
            return RMAConst.UNDEF_DOUBLE;
        }
    }

    public static int parseInt(String text, int defaultValue)
    {
        try
        {
            return Integer.parseInt(text.trim());
        }
        catch (RuntimeException e)
        {
            return defaultValue;
        }
    }
}

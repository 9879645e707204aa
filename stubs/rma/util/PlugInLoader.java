// Stand-in for the outside plug-in loader: reads the class names registered for a key from the
// resource plugins/<key>.list (one per line, # starts a comment) and constructs each with the args.
package rma.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public class PlugInLoader
{
    public static void loadPlugIns( String key, Object[] args )
    {
        try
        {
            Enumeration<URL> lists = PlugInLoader.class.getClassLoader()
                .getResources( "plugins/" + key + ".list" );
            while ( lists.hasMoreElements() )
            {
                try ( BufferedReader reader = new BufferedReader( new InputStreamReader(
                    lists.nextElement().openStream(), StandardCharsets.UTF_8 ) ) )
                {
                    String line;
                    while ( ( line = reader.readLine() ) != null )
                    {
                        line = line.replaceAll( "#.*", "" ).trim();
                        if ( line.length() > 0 )
                        {
                            load( line, args );
                        }
                    }
                }
            }
        }
        catch ( java.io.IOException e )
        {
            System.err.println( "Cannot read the plug-in lists for " + key + ": " + e );
        }
    }

    private static void load( String className, Object[] args )
    {
        try
        {
            for ( Constructor<?> c : Class.forName( className ).getConstructors() )
            {
                if ( c.getParameterCount() == args.length )
                {
                    c.newInstance( args );
                    return;
                }
            }
            System.err.println( "Plug-in " + className + " has no constructor for its arguments" );
        }
        catch ( ReflectiveOperationException | IllegalArgumentException e )
        {
            System.err.println( "Cannot load plug-in " + className + ": " + e );
        }
    }
}

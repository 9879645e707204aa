/*
 * Starts the application by reusing the HecDssVue startup with a different program name,
 * list-selection window and plug-in key. createListSelection always passes true as the last
 * constructor argument, whatever clientServer holds.
 */
package hec.cwmsVue;

import hec.dssgui.HecDssVue;
import hec.dssgui.ListSelection;

import rma.util.PlugInLoader;

public class CwmsVue extends HecDssVue
{
    public static void main( String[] args )
    {
        new CwmsVue( args );
    }

    public CwmsVue( String[] args )
    {
        super( args );
    }

    protected void setupDssVue( String[] args )
    {
        // Assigned before delegating so the name is already in place while the inherited setup
        // runs.
        _programName = "CWMS-VUE";
        super.setupDssVue( args );
    }

    protected ListSelection createListSelection( String titleName,
            int mode,
            boolean exitOnClose,
            boolean clientServer )
    {
        CwmsListSelection listSelection = new CwmsListSelection( titleName,
            mode,
            exitOnClose,
            true );
        return listSelection;
    }

    protected void loadPlugins( ListSelection selection )

    {
        PlugInLoader.loadPlugIns( "HecDssVuePlugin", new Object[]
            {
                selection
            } );
    }
}

/*
 * Starts the data viewer in a fixed order: it builds the main window, logs in first when that
 * window is client-server, loads the plug-ins with the window, shows it, and then opens the file
 * named by the first command-line argument.
 */
package hec.dssgui;

import rma.util.PlugInLoader;

/**
 * The data viewer application: builds the main window, hands it to the plug-ins and shows it.
 */
public class HecDssVue
{
    protected String _programName = "Data Viewer";

    public HecDssVue( String[] args )
    {
        setupDssVue( args );
    }

    protected void setupDssVue( String[] args )
    {
        ListSelection listSelection = createListSelection( _programName,
            ListSelection.MAIN_WINDOW,
            true,
            false );
        // The window built here gets clientServer false, so only a window from an overriding
        // createListSelection can ask for a login. A canceled login ends the process with status 0
        // before any plug-in loads.
        if ( listSelection.isClientServer() && !listSelection.serverLogin( _programName ) )
        {
            System.exit( 0 );
        }
        loadPlugins( listSelection );
        listSelection.setVisible( true );
        if( args != null && args.length > 0 )
        {
            listSelection.openFile( args[0] );
        }
    }

    /**
     * Subclasses override this to supply their own main window.
     */
    protected ListSelection createListSelection( String titleName,
            int mode,
            boolean exitOnClose,
            boolean clientServer )
    {
        return new ListSelection( titleName, mode, exitOnClose, clientServer );
    }

    protected void loadPlugins( ListSelection selection )
    {
        PlugInLoader.loadPlugIns( "HecDssVuePlugin", new Object[]
            {
                selection
            } );
    }
}

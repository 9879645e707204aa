/*
 * Runs the data viewer's main window: a list of the record pathnames in the open DSS file, with
 * menus that open files, import workbooks, copy, tabulate or plot the selected records, enter data
 * and start retrievals. Every action reads or writes through the one CombinedDataManager, which
 * also holds the time window applied to each read. Excel imports and CDEC retrievals end by
 * calling refreshCatalog, so the list and the file label match the file again. When the window is
 * client-server, serverLogin runs before the window is used and saves the servers the login dialog
 * ends with in a properties file.
 */
package hec.dssgui;

import hec.client.ClientServerInfo;
import hec.dssgui.excel.ExcelFrame;
import hec.dssgui.plugins.cdec.CdecControlFrame;
import hec.dssgui.plugins.usgs.UsgsControlFrame;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.login.ServerSuiteFactory;
import hec.login.data.LocalServerInfo;
import hec.login.data.RemoteLoginDialog;
import hec.login.data.ServerInfo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The main window of the data viewer: the list of record pathnames of the open file and the menus
 * that act on the selected records.
 */
public class ListSelection extends JFrame
{
    /**
     * The mode value HecDssVue passes when it builds the application's main window.
     */
    public static final int MAIN_WINDOW = 0;

    /**
     * Read only through isClientServer, which decides whether HecDssVue calls serverLogin.
     */
    protected boolean _clientServer;
    /**
     * The one holder of the open file and the time window. createDataEntryPanel hands it to the
     * data entry panel, so that panel works on the same file.
     */
    protected CombinedDataManager _dataManager = new CombinedDataManager();
    /**
     * Backs the pathname list, and refreshCatalog empties and refills it.
     */
    protected DefaultListModel<String> _pathnameListModel = new DefaultListModel<String>();
    protected JList<String> _pathnameList = new JList<String>( _pathnameListModel );
    /**
     * Replaced by refreshCatalog with the file name and record count.
     */
    protected JLabel _fileLabel = new JLabel( "No file open" );
    protected JMenu _fileMenu = new JMenu( "File" );
    protected JMenu _editMenu = new JMenu( "Edit" );
    protected JMenu _viewMenu = new JMenu( "View" );
    protected JMenu _displayMenu = new JMenu( "Display" );
    protected JMenu _dataEntryMenu = new JMenu( "Data Entry" );
    protected JMenu _toolsMenu = new JMenu( "Tools" );
    /**
     * Built on first use by the Set Time Window action, and the same dialog is shown again after
     * that.
     */
    protected TimeWindowDialog _timeWindowDialog;

    public ListSelection( String titleName, int mode, boolean exitOnClose, boolean clientServer )
    {
        super( titleName );
        _clientServer = clientServer;
        // The main window ends the JVM when closed. Any other window only disposes of itself.
        setDefaultCloseOperation( exitOnClose ? WindowConstants.EXIT_ON_CLOSE
            : WindowConstants.DISPOSE_ON_CLOSE );
        // Several records can be selected at once, and the tabulate, plot, copy and CDEC actions
        // each take the whole selection.
        _pathnameList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        getContentPane().add( _fileLabel, BorderLayout.NORTH );
        getContentPane().add( new JScrollPane( _pathnameList ), BorderLayout.CENTER );

        // File menu
        _fileMenu.setMnemonic( 'F' );
        _fileMenu.add( new AbstractAction( "Open..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                // The chooser starts in the folder of the open file, or in the working directory
                // when no file is open.
                JFileChooser chooser = new JFileChooser( _dataManager.isOpen()
                    ? new File( _dataManager.DSSFileName() ).getAbsoluteFile().getParentFile()
                    : new File( "." ).getAbsoluteFile() );
                if( chooser.showOpenDialog( ListSelection.this ) == JFileChooser.APPROVE_OPTION )
                {
                    openFile( chooser.getSelectedFile().getPath() );
                }
            }
        } );
        // Excel import
        _fileMenu.add( new AbstractAction( "Import Excel..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                JFileChooser chooser = new JFileChooser( new File( "." ).getAbsoluteFile() );
                // Only .xls workbooks are listed, by file extension.
                chooser.setFileFilter( new FileNameExtensionFilter( "Excel workbooks (*.xls)", "xls" ) );
                if( chooser.showOpenDialog( ListSelection.this ) == JFileChooser.APPROVE_OPTION )
                {
                    openExcel( chooser.getSelectedFile().getPath() );
                }
            }
        } );
        _fileMenu.addSeparator();
        _fileMenu.add( new AbstractAction( "Exit" )
        {
            public void actionPerformed( ActionEvent e )
            {
                // Exit sends the same WINDOW_CLOSING event as the window's close box, so the
                // default close operation (exit or dispose) decides what happens.
                dispatchEvent( new java.awt.event.WindowEvent( ListSelection.this,
                    java.awt.event.WindowEvent.WINDOW_CLOSING ) );
            }
        } );

        // Edit menu
        _editMenu.add( new AbstractAction( "Copy Records To..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                copyRecords();
            }
        } );

        // View menu
        _viewMenu.add( new AbstractAction( "Set Time Window..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                // The dialog is created lazily so that it gets this window as its owner.
                if( _timeWindowDialog == null )
                {
                    _timeWindowDialog = new TimeWindowDialog( ListSelection.this );
                }
                _timeWindowDialog.setVisible( true );
            }
        } );

        // Display menu: tabulate or plot the selected records
        _displayMenu.add( new AbstractAction( "Tabulate" )
        {
            public void actionPerformed( ActionEvent e )
            {
                tabulate();
            }
        } );
        _displayMenu.add( new AbstractAction( "Plot" )
        {
            public void actionPerformed( ActionEvent e )
            {
                plot();
            }
        } );

        // Data Entry menu
        _dataEntryMenu.add( new AbstractAction( "Time Series..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                openDataEntry();
            }
        } );

        // Tools menu: the retrieval plug-ins
        _toolsMenu.add( new AbstractAction( "CDEC Retrieval..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                openCdecRetrieval();
            }
        } );
        _toolsMenu.add( new AbstractAction( "USGS Retrieval..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                openUsgsRetrieval();
            }
        } );

        // The menus appear on the bar in the order they are added here.
        JMenuBar menuBar = new JMenuBar();
        menuBar.add( _fileMenu );
        menuBar.add( _editMenu );
        menuBar.add( _viewMenu );
        menuBar.add( _displayMenu );
        menuBar.add( _dataEntryMenu );
        menuBar.add( _toolsMenu );
        setJMenuBar( menuBar );
        // The window opens at 640 by 480 pixels, centered on the screen because null is passed as
        // the relative component.
        setSize( 640, 480 );
        setLocationRelativeTo( null );
    }

    /**
     * Opens a DSS file and lists its records. A file that cannot be read gives a message and
     * leaves the open file and the list as they were.
     */
    public void openFile( String fileName )
    {
        try
        {
            // If opening fails, the data manager keeps the previous file, so returning below
            // leaves the list consistent with it.
            _dataManager.open( fileName );
        }
        catch( IOException e )
        {
            JOptionPane.showMessageDialog( this, "Cannot open " + fileName + ":\n" + e.getMessage(),
                "Open File", JOptionPane.WARNING_MESSAGE );
            return;
        }
        // The catalog is refreshed only after a successful open.
        refreshCatalog();
    }

    /** Lists the pathnames of the open file again. */
    public void refreshCatalog()
    {
        List<String> pathnames;
        try
        {
            // On a catalog error the message is shown and the list keeps its old entries, because
            // nothing has been cleared yet.
            pathnames = _dataManager.getCatalog();
        }
        catch( IOException e )
        {
            JOptionPane.showMessageDialog( this, e.getMessage(), "Catalog", JOptionPane.WARNING_MESSAGE );
            return;
        }
        // Clearing first keeps records of the previous file or listing from being left behind.
        _pathnameListModel.clear();
        for( String pathname : pathnames )
        {
            _pathnameListModel.addElement( pathname );
        }
        // For example, a file /data/flow.dss with 3 pathnames shows "/data/flow.dss   (3
        // records)". With no file open the name is empty and the count is 0.
        _fileLabel.setText( _dataManager.DSSFileName() + "   (" + pathnames.size() + " records)" );
    }

    /**
     * Reads the selected records within the time window. Gives a message and returns null when
     * none is selected or one cannot be read.
     */
    public Vector<TimeSeriesContainer> readSelectedRecords()
    {
        String[] pathnames = getSelectedPathnames();
        if( pathnames.length == 0 )
        {
            JOptionPane.showMessageDialog( this, "Select one or more records first.", getTitle(),
                JOptionPane.INFORMATION_MESSAGE );
            return null;
        }
        // Records are read in selection order, each within the data manager's current time window.
        Vector<TimeSeriesContainer> records = new Vector<TimeSeriesContainer>();
        for( String pathname : pathnames )
        {
            try
            {
                TimeSeriesContainer tsc = _dataManager.read( pathname );
                // A null result is skipped: either the record is missing or no file is open. The
                // vector can therefore be shorter than the selection, or empty.
                if( tsc != null )
                {
                    records.add( tsc );
                }
            }
            catch( IOException e )
            {
                JOptionPane.showMessageDialog( this, "Cannot read " + pathname + ":\n" + e.getMessage(),
                    getTitle(), JOptionPane.WARNING_MESSAGE );
                // One failed read throws away the records already read, so the caller gets null
                // and no partial set.
                return null;
            }
        }
        return records;
    }

    /** Opens a table window of the selected records. */
    public void tabulate()
    {
        Vector<TimeSeriesContainer> records = readSelectedRecords();
        // A null result means a message was already shown. An empty one means none of the selected
        // records exists, and then nothing is shown.
        if( records == null || records.isEmpty() )
        {
            return;
        }
        TimeSeriesTableFrame frame = new TimeSeriesTableFrame( records );
        frame.setLocationRelativeTo( this );
        frame.setVisible( true );
    }

    /** Opens a plot of the selected records. */
    public void plot()
    {
        Vector<TimeSeriesContainer> records = readSelectedRecords();
        if( records == null || records.isEmpty() )
        {
            return;
        }
        // The plot dialog is owned by this window, has an empty title and is not modal.
        new hec.gfx2d.G2dDialog( this, "", false, records ).setVisible( true );
    }

    /**
     * Shows the workbook in the Excel viewer. What it imports (its "importDataEntry" event, or the
     * series an import by the sheet's settings hands on) is stored in the open file. Returns null
     * when the workbook cannot be read.
     */
    public ExcelFrame openExcel( String fileName )
    {
        final ExcelFrame excelFrame = new ExcelFrame( fileName );
        // An empty title is taken to mean the workbook could not be read, so the frame is disposed
        // of before it is ever shown.
        if( excelFrame.getTitle().length() == 0 )
        {
            excelFrame.dispose();
            JOptionPane.showMessageDialog( this, "Cannot read the workbook " + fileName,
                "Import Excel", JOptionPane.WARNING_MESSAGE );
            return null;
        }
        // The viewer sends two kinds of notification. An "importDataEntry" action makes this code
        // fetch every container the frame holds. A Vector is taken as the imported series
        // themselves.
        excelFrame.addObserver( new Observer()
        {
            public void update( Observable o, Object arg )
            {
                if( arg instanceof ActionEvent
                    && "importDataEntry".equals( ( (ActionEvent)arg ).getActionCommand() ) )
                {
                    storeImported( excelFrame.getTimeSeriesContainers() );
                }
                else if( arg instanceof Vector )
                {
                    // The Vector's elements are cast to TimeSeriesContainer one at a time in
                    // storeImported.
                    storeImported( (Vector)arg );
                }
            }
        } );
        excelFrame.setVisible( true );
        return excelFrame;
    }

    /** Writes the imported series into the open file and lists its records again. */
    protected void storeImported( Vector containers )
    {
        try
        {
            // Series are written in order, and the first failed write stops the rest.
            for( int i = 0; i < containers.size(); i++ )
            {
                _dataManager.write( (TimeSeriesContainer)containers.elementAt( i ) );
            }
        }
        catch( IOException e )
        {
            JOptionPane.showMessageDialog( this, e.getMessage(), "Import Excel", JOptionPane.WARNING_MESSAGE );
        }
        // The refresh runs even after a failure, so the series written before it show in the list.
        refreshCatalog();
    }

    /**
     * Opens the CDEC retrieval hosted: it writes to the open file, starts with the time window and
     * the selected records, and the record list is refreshed after each retrieval.
     */
    public CdecControlFrame openCdecRetrieval()
    {
        // Without an open file the retrieval would have nowhere to write, so the user gets a
        // message and nothing opens.
        if( !checkFileOpen() )
        {
            return null;
        }
        CdecControlFrame frame = new CdecControlFrame( this );
        // The open file's full name is passed to the retrieval frame as its target.
        frame.setCurrentDirectory( _dataManager.DSSFileName() );
        frame.setTimeWindow( _dataManager.getStartTime(), _dataManager.getEndTime() );
        // Pathnames are handed over only when some are selected, so an empty selection leaves the
        // frame's own defaults.
        if( getSelectedPathnames().length > 0 )
        {
            frame.setPaths( getSelectedPathnames() );
        }
        frame.addObserver( new Observer()
        {
            public void update( Observable o, Object arg )
            {
                // The refresh is queued on the event dispatch thread, so the list model and label
                // change there whatever thread sends the notification.
                SwingUtilities.invokeLater( () -> refreshCatalog() );
            }
        } );
        showPlugin( frame );
        return frame;
    }

    /** Opens the USGS retrieval hosted: it writes to the open file and starts with the time window. */
    public void openUsgsRetrieval()
    {
        if( !checkFileOpen() )
        {
            return;
        }
        // Unlike CDEC, this retrieval gets no selected pathnames and no observer, so the record
        // list is not refreshed after it runs.
        UsgsControlFrame frame = new UsgsControlFrame( this );
        frame.setCurrentDirectory( _dataManager.DSSFileName() );
        frame.setTimeWindow( _dataManager.getStartTime(), _dataManager.getEndTime() );
        showPlugin( frame );
    }

    private boolean checkFileOpen()
    {
        // The message is only informative. The caller still checks the returned value and stops
        // when it is false.
        if( !_dataManager.isOpen() )
        {
            JOptionPane.showMessageDialog( this, "Please open a DSS file first.", "Retrieval",
                JOptionPane.INFORMATION_MESSAGE );
        }
        return _dataManager.isOpen();
    }

    private void showPlugin( JFrame frame )
    {
        // The frame is packed before it is placed, so it is centered over this window at its final
        // size.
        frame.pack();
        frame.setLocationRelativeTo( this );
        frame.setVisible( true );
    }

    public String[] getSelectedPathnames()
    {
        // Selected pathnames come in list order, and the array is empty when nothing is selected.
        return _pathnameList.getSelectedValuesList().toArray( new String[0] );
    }

    /**
     * Keeps the time window for every later read of records; undefined times mean no window.
     */
    public void setTimeWindow( HecTime startTime, HecTime endTime, boolean applyAll )
    {
        // The data manager keeps copies of both times, so later changes to the caller's HecTime
        // objects do not move the window.
        _dataManager.setTimeWindow( startTime, endTime );
    }

    // ---- client-server login -------------------------------------------------------------------

    /** The setting naming the file of login servers; its default is in the user's home folder. */
    public static final String LOGIN_SERVERS_PROPERTY = "hec.dssgui.loginServers";

    /**
     * Handed to the login dialog, which uses it to reach the chosen server.
     */
    protected ServerSuiteFactory _serverSuiteFactory = new ServerSuiteFactory();

    public boolean isClientServer()
    {
        return _clientServer;
    }

    /**
     * Logs in through the server login dialog before the window is used: the local server first,
     * then the saved login servers, the one used last selected. Returns false when canceled.
     */
    public boolean serverLogin( String appName )
    {
        // The local server is always entry 0, and the saved servers follow from index 1. The saved
        // "last" index counts positions in this whole list.
        List<ServerInfo> servers = new ArrayList<ServerInfo>();
        servers.add( new LocalServerInfo() );
        // An index past the end of the list, such as 5 when only three entries exist, selects no
        // server at all.
        int last = readLoginServers( servers );
        RemoteLoginDialog dialog = new RemoteLoginDialog( this, _serverSuiteFactory );
        dialog.setAppName( appName );
        dialog.setServers( servers, last < servers.size() ? servers.get( last ) : null );
        dialog.setVisible( true );
        if ( dialog.isCanceled() )
        {
            return false;
        }
        // The servers are saved only after a login that was not canceled, including any the user
        // added or removed in the dialog.
        writeLoginServers( dialog.getServerInfoList(), dialog.getSelectedServer() );
        return true;
    }

    private static File loginServersFile()
    {
        // The system property overrides the default file, .dssgui/loginServers.properties under
        // the user's home folder.
        return new File( System.getProperty( LOGIN_SERVERS_PROPERTY,
            new File( System.getProperty( "user.home" ), ".dssgui/loginServers.properties" ).getPath() ) );
    }

    /** Adds the saved login servers to the list; returns the list index of the one used last. */
    private static int readLoginServers( List<ServerInfo> servers )
    {
        Properties props = new Properties();
        try ( InputStream in = new FileInputStream( loginServersFile() ) )
        {
            props.load( in );
        }
        catch ( IOException e )
        {
            // A missing or unreadable file adds no servers, and index 0 selects the local server.
            return 0;
        }
        // Keys are read from server.0 upward and stop at the first gap. With server.0, server.1
        // and server.3 present, only two servers are added.
        for ( int i = 0; props.getProperty( "server." + i ) != null; i++ )
        {
            // Each entry is "display|host|port". The limit of -1 keeps empty trailing fields, so
            // "Main|hostA|" gives an empty port instead of a shorter array.
            String[] parts = props.getProperty( "server." + i ).split( "\\|", -1 );
            servers.add( new ClientServerInfo( parts[0], parts[1], parts[2] ) );
        }
        return Integer.parseInt( props.getProperty( "last", "0" ) );
    }

    private static void writeLoginServers( List<ServerInfo> servers, ServerInfo last )
    {
        Properties props = new Properties();
        int count = 0;
        for ( ServerInfo server : servers )
        {
            // Only ClientServerInfo entries are written, so the local server is left out and the
            // numbering starts again from server.0.
            if ( server instanceof ClientServerInfo )
            {
                props.setProperty( "server." + count++, server.getDisplayName() + "|"
                    + server.getHost() + "|" + server.getPort() );
            }
        }
        // The index is the position in the full list, local server included. With [local, A, B]
        // and B last, "last" is 2, and reading rebuilds [local, A, B], where index 2 is B again.
        props.setProperty( "last", String.valueOf( servers.indexOf( last ) ) );
        File file = loginServersFile();
        // Creates the .dssgui folder, or the folder of the overriding file, when it is missing.
        file.getParentFile().mkdirs();
        try ( OutputStream out = new FileOutputStream( file ) )
        {
            props.store( out, "Login servers" );
        }
        catch ( IOException e )
        {
            // A failed save is only printed, and the login still counts as successful.
            System.err.println( "Cannot save the login servers in " + file + ": " + e );
        }
    }

    /** Asks for the file to copy the selected records to, then copies them. */
    public void copyRecords()
    {
        String[] pathnames = getSelectedPathnames();
        if( pathnames.length == 0 )
        {
            JOptionPane.showMessageDialog( this, "Select the records to copy.", "Copy Records",
                JOptionPane.WARNING_MESSAGE );
            return;
        }
        // The chooser opens in the open file's folder. With no file open the name is empty, so it
        // opens in the parent of the working directory.
        JFileChooser chooser = new JFileChooser( new File( _dataManager.DSSFileName() )
            .getAbsoluteFile().getParentFile() );
        chooser.setDialogTitle( "Copy Records To" );
        if( chooser.showSaveDialog( this ) == JFileChooser.APPROVE_OPTION )
        {
            copyRecordsTo( pathnames, chooser.getSelectedFile().getPath() );
        }
    }

    /**
     * Copies the records off the event thread while the progress bar shows, then tells how many
     * were copied.
     */
    public SwingWorker<Integer, Void> copyRecordsTo( final String[] pathnames, final String targetFile )
    {
        // The progress bar is shown before the worker starts and closed in done, whether the copy
        // succeeds or fails.
        final CopyProgressBar progressBar = new CopyProgressBar( this );
        progressBar.go();
        SwingWorker<Integer, Void> worker = new SwingWorker<Integer, Void>()
        {
            // Runs on a worker thread, so the event thread stays free to repaint the progress bar.
            // An IOException thrown here comes back out of get in done.
            protected Integer doInBackground() throws IOException
            {
                return _dataManager.copyRecords( pathnames, targetFile );
            }

            // done runs on the event dispatch thread, so it can close the bar and show dialogs.
            protected void done()
            {
                progressBar.done();
                progressBar.dispose();
                try
                {
                    // get returns the count copied, for example "5 of 7 records copied to b.dss".
                    JOptionPane.showMessageDialog( ListSelection.this, get() + " of " + pathnames.length
                        + " records copied to " + targetFile, "Copy Records", JOptionPane.INFORMATION_MESSAGE );
                }
                catch( Exception e )
                {
                    // A failed copy makes get throw an exception wrapping the original one, and
                    // that original's message is shown.
                    JOptionPane.showMessageDialog( ListSelection.this, "Copy failed:\n" + e.getCause().getMessage(),
                        "Copy Records", JOptionPane.ERROR_MESSAGE );
                }
            }
        };
        worker.execute();
        // The worker is returned so callers can wait for or check the copy.
        return worker;
    }

    /** Stops a running copy before its next record. */
    public void cancelCopy()
    {
        // The stop is requested through HecDss as a whole, not through this window's data manager.
        HecDss.cancelCopy();
    }

    /**
     * Overridden by CwmsListSelection to supply its own panel on the same data manager.
     */
    protected JPanel createDataEntryPanel()
    {
        return new TimeSeriesDataEntryPanel( this, _dataManager );
    }

    /** Opens the data entry panel in its own window. */
    public void openDataEntry()
    {
        // Each call opens a new, separate data entry window.
        JFrame frame = new JFrame( "Time Series Data Entry" );
        frame.getContentPane().add( createDataEntryPanel() );
        frame.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
        frame.pack();
        frame.setLocationRelativeTo( this );
        frame.setVisible( true );
    }
}

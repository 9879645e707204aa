package hec.dssgui;

import hec.heclib.util.HecTime;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * The main window of the data viewer: the list of record pathnames of the open file and the menus
 * that act on the selected records.
 */
public class ListSelection extends JFrame
{
    public static final int MAIN_WINDOW = 0;

    protected int _mode;
    protected boolean _clientServer;
    protected CombinedDataManager _dataManager = new CombinedDataManager();
    protected DefaultListModel<String> _pathnameListModel = new DefaultListModel<String>();
    protected JList<String> _pathnameList = new JList<String>( _pathnameListModel );
    protected JLabel _fileLabel = new JLabel( "No file open" );
    protected JMenu _fileMenu = new JMenu( "File" );
    protected JMenu _editMenu = new JMenu( "Edit" );
    protected JMenu _viewMenu = new JMenu( "View" );
    protected JMenu _displayMenu = new JMenu( "Display" );
    protected JMenu _dataEntryMenu = new JMenu( "Data Entry" );
    protected JMenu _toolsMenu = new JMenu( "Tools" );
    protected TimeWindowDialog _timeWindowDialog;

    public ListSelection( String titleName, int mode, boolean exitOnClose, boolean clientServer )
    {
        super( titleName );
        _mode = mode;
        _clientServer = clientServer;
        setDefaultCloseOperation( exitOnClose ? WindowConstants.EXIT_ON_CLOSE
            : WindowConstants.DISPOSE_ON_CLOSE );
        _pathnameList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        getContentPane().add( _fileLabel, BorderLayout.NORTH );
        getContentPane().add( new JScrollPane( _pathnameList ), BorderLayout.CENTER );

        // File menu
        _fileMenu.setMnemonic( 'F' );
        _fileMenu.add( new AbstractAction( "Open..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                JFileChooser chooser = new JFileChooser( _dataManager.isOpen()
                    ? new java.io.File( _dataManager.DSSFileName() ).getAbsoluteFile().getParentFile()
                    : new java.io.File( "." ).getAbsoluteFile() );
                if( chooser.showOpenDialog( ListSelection.this ) == JFileChooser.APPROVE_OPTION )
                {
                    openFile( chooser.getSelectedFile().getPath() );
                }
            }
        } );
        _fileMenu.addSeparator();
        _fileMenu.add( new AbstractAction( "Exit" )
        {
            public void actionPerformed( ActionEvent e )
            {
                dispatchEvent( new java.awt.event.WindowEvent( ListSelection.this,
                    java.awt.event.WindowEvent.WINDOW_CLOSING ) );
            }
        } );

        // View menu
        _viewMenu.add( new AbstractAction( "Set Time Window..." )
        {
            public void actionPerformed( ActionEvent e )
            {
                if( _timeWindowDialog == null )
                {
                    _timeWindowDialog = new TimeWindowDialog( ListSelection.this );
                }
                _timeWindowDialog.setVisible( true );
            }
        } );

        JMenuBar menuBar = new JMenuBar();
        menuBar.add( _fileMenu );
        menuBar.add( _editMenu );
        menuBar.add( _viewMenu );
        menuBar.add( _displayMenu );
        menuBar.add( _dataEntryMenu );
        menuBar.add( _toolsMenu );
        setJMenuBar( menuBar );
        setSize( 640, 480 );
        setLocationRelativeTo( null );
    }

    /**
     * Opens a DSS file and lists its records. A file that cannot be read gives a message and
     * leaves the open file and the list as they were.
     */
    public boolean openFile( String fileName )
    {
        try
        {
            _dataManager.open( fileName );
        }
        catch( IOException e )
        {
            JOptionPane.showMessageDialog( this, "Cannot open " + fileName + ":\n" + e.getMessage(),
                "Open File", JOptionPane.WARNING_MESSAGE );
            return false;
        }
        refreshCatalog();
        return true;
    }

    /** Lists the pathnames of the open file again. */
    public void refreshCatalog()
    {
        List<String> pathnames;
        try
        {
            pathnames = _dataManager.getCatalog();
        }
        catch( IOException e )
        {
            JOptionPane.showMessageDialog( this, e.getMessage(), "Catalog", JOptionPane.WARNING_MESSAGE );
            return;
        }
        _pathnameListModel.clear();
        for( String pathname : pathnames )
        {
            _pathnameListModel.addElement( pathname );
        }
        _fileLabel.setText( _dataManager.DSSFileName() + "   (" + pathnames.size() + " records)" );
    }

    public String[] getSelectedPathnames()
    {
        return _pathnameList.getSelectedValuesList().toArray( new String[0] );
    }

    /**
     * Keeps the time window for every later read of records; undefined times mean no window.
     */
    public void setTimeWindow( HecTime startTime, HecTime endTime, boolean applyAll )
    {
        _dataManager.setTimeWindow( startTime, endTime );
    }
}

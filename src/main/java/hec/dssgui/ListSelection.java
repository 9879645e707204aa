package hec.dssgui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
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
    protected DefaultListModel<String> _pathnameListModel = new DefaultListModel<String>();
    protected JList<String> _pathnameList = new JList<String>( _pathnameListModel );
    protected JMenu _fileMenu = new JMenu( "File" );

    public ListSelection( String titleName, int mode, boolean exitOnClose, boolean clientServer )
    {
        super( titleName );
        _mode = mode;
        _clientServer = clientServer;
        setDefaultCloseOperation( exitOnClose ? WindowConstants.EXIT_ON_CLOSE
            : WindowConstants.DISPOSE_ON_CLOSE );
        _pathnameList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        getContentPane().add( new JScrollPane( _pathnameList ), BorderLayout.CENTER );
        _fileMenu.add( new AbstractAction( "Exit" )
        {
            public void actionPerformed( ActionEvent e )
            {
                dispatchEvent( new java.awt.event.WindowEvent( ListSelection.this,
                    java.awt.event.WindowEvent.WINDOW_CLOSING ) );
            }
        } );
        JMenuBar menuBar = new JMenuBar();
        menuBar.add( _fileMenu );
        setJMenuBar( menuBar );
        setSize( 640, 480 );
        setLocationRelativeTo( null );
    }
}

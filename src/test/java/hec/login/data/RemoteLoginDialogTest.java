package hec.login.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hec.client.ClientServerInfo;
import hec.csinterface.LoginServerStandIn;
import hec.login.CACClient;
import hec.login.ServerSuite;
import hec.login.ServerSuiteFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RemoteLoginDialogTest
{
    private LoginServerStandIn _server;
    private ClientServerInfo _serverInfo;
    private RemoteLoginDialog _dialog;

    @Before
    public void startServer() throws Exception
    {
        // The RMI host name is fixed to the loopback address that the client info below also uses.
        System.setProperty( "java.rmi.server.hostname", "127.0.0.1" );
        int port;
        // The socket is opened on port 0 only to learn a free port, then closed so the server can
        // bind it.
        try ( ServerSocket socket = new ServerSocket( 0 ) )
        {
            port = socket.getLocalPort();
        }
        Properties users = new Properties();
        users.setProperty( "alice", "secret" );
        // jdoe's password contains a colon, which the credential test relies on.
        users.setProperty( "jdoe", "abc:123" );
        _server = new LoginServerStandIn( users );
        _server.start( port );
        _serverInfo = new ClientServerInfo( "Stand-in", "127.0.0.1", String.valueOf( port ) );
        SwingUtilities.invokeAndWait( () ->
        {
            _dialog = new RemoteLoginDialog( null, new ServerSuiteFactory() );
            _dialog.setAppName( "test" );
            List<ServerInfo> servers = new ArrayList<ServerInfo>();
            servers.add( new LocalServerInfo() );
            servers.add( _serverInfo );
            _dialog.setServers( servers, _serverInfo );
        } );
    }

    @After
    public void stopServer() throws Exception
    {
        // The credential property is cleared so one test's value does not carry into the next.
        System.clearProperty( CACClient.CREDENTIAL_PROPERTY );
        SwingUtilities.invokeAndWait( () -> _dialog.dispose() );
        _server.stop();
    }

    @Test
    public void serverLoginRefusesAWrongPasswordThenCountsItAtTheGoodLogin() throws Exception
    {
        // An empty user name is refused before any server check, and the dialog stays canceled.
        assertEquals( "Please enter a username!", login( "", "secret" ) );
        assertTrue( _dialog.isCanceled() );
        assertEquals( "Invalid user name or password", login( "alice", "wrong" ) );
        assertTrue( _dialog.isCanceled() );
        // After one wrong password, the good login reports that one failed attempt and the dialog
        // is no longer canceled.
        assertEquals( "There have been 1 unsuccessful login attempts since your last login",
            login( "alice", "secret" ) );
        assertFalse( _dialog.isCanceled() );
    }

    @Test
    public void cacCredentialIsSplitAtTheFirstColonAndNeedsOne() throws Exception
    {
        // With the dialog's first check box selected, login reads the credential property instead
        // of the typed fields.
        find( _dialog, javax.swing.JCheckBox.class ).setSelected( true );
        System.setProperty( CACClient.CREDENTIAL_PROPERTY, "jdoe" );
        // A credential with no colon fails.
        assertEquals( "CAC login failed", login( "", "" ) );
        assertTrue( _dialog.isCanceled() );
        System.setProperty( CACClient.CREDENTIAL_PROPERTY, "jdoe:abc:123" );
        // "jdoe:abc:123" is split at its first colon, giving user "jdoe" and password "abc:123",
        // which matches the stored password. No message appears.
        assertEquals( null, login( "", "" ) );
        assertEquals( "jdoe", _dialog.getUsername() );
        assertEquals( "abc:123", _dialog.getPassword() );
        assertFalse( _dialog.isCanceled() );
    }

    @Test
    public void dialogMadeWithASuiteLogsInThroughIt() throws Exception
    {
        ServerSuite suite = new ServerSuite();
        SwingUtilities.invokeAndWait( () ->
        {
            _dialog.dispose();
            _dialog = new RemoteLoginDialog( null, suite );
            List<ServerInfo> servers = new ArrayList<ServerInfo>();
            servers.add( _serverInfo );
            _dialog.setServers( servers, null );
        } );
        assertEquals( null, login( "alice", "secret" ) );
        assertEquals( ServerLoginState.LOGGED_IN, suite.getState() );
        assertFalse( _dialog.isCanceled() );
    }

    @Test
    public void setupHandsAddedServersBackToTheList() throws Exception
    {
        // Setup opens a modal dialog, so the click is queued instead of run here.
        SwingUtilities.invokeLater( () -> button( _dialog, "Setup..." ).doClick() );
        ServerSetupDialog setup = (ServerSetupDialog) waitForDialog( ServerSetupDialog.class );
        SwingUtilities.invokeAndWait( () ->
        {
            button( setup, "Insert Row" ).doClick();
            // Insert Row selects the new row, so its cells are filled by the selected index.
            int row = setup._table.getSelectedRow();
            setup._tableModel.setValueAt( "Second", row, 0 );
            setup._tableModel.setValueAt( "127.0.0.1", row, 1 );
            setup._tableModel.setValueAt( "2000", row, 2 );
            button( setup, "OK" ).doClick();
        } );
        // An empty task flushes the events queued by OK, so the combo box is updated before it is
        // read.
        SwingUtilities.invokeAndWait( () -> { } );
        JComboBox<?> servers = find( _dialog, JComboBox.class );
        assertEquals( 3, servers.getItemCount() );
        assertTrue( servers.getItemAt( 0 ) instanceof LocalServerInfo );
        assertEquals( "Second", ( (ServerInfo) servers.getSelectedItem() ).getDisplayName() );
        assertEquals( "2000", ( (ServerInfo) servers.getSelectedItem() ).getPort() );
        setup.dispose();
    }

    /**
     * Types the user and password, presses Login and returns the message it shows (closing it),
     * or null when none comes.
     */
    private String login( String user, String password ) throws Exception
    {
        SwingUtilities.invokeAndWait( () ->
        {
            find( _dialog, JTextField.class ).setText( user );
            find( _dialog, JPasswordField.class ).setText( password );
        } );
        AtomicBoolean done = new AtomicBoolean();
        // Login may open a modal message, so the click is queued. done becomes true only after
        // doClick returns, once any message has closed.
        SwingUtilities.invokeLater( () ->
        {
            button( _dialog, "Login" ).doClick();
            done.set( true );
        } );
        // Each of up to 100 rounds flushes the event queue, then looks for a message box. A
        // finished click with no message returns null.
        for ( int i = 0; i < 100; i++ )
        {
            SwingUtilities.invokeAndWait( () -> { } );
            if ( done.get() )
            {
                return null;
            }
            JDialog message = (JDialog) showing( JDialog.class );
            if ( message != null )
            {
                JOptionPane pane = find( message, JOptionPane.class );
                // Setting the pane's value closes its dialog. The loop below then waits for the
                // click to finish before the message is returned.
                SwingUtilities.invokeAndWait( () -> pane.setValue( JOptionPane.OK_OPTION ) );
                while ( !done.get() )
                {
                    Thread.sleep( 50 );
                }
                return String.valueOf( pane.getMessage() );
            }
            Thread.sleep( 100 );
        }
        throw new AssertionError( "Login neither ended nor showed a message" );
    }

    private static Window waitForDialog( Class<? extends JDialog> type ) throws Exception
    {
        // Polls up to 100 times at 100 ms intervals and returns null if no dialog of the type
        // shows.
        for ( int i = 0; i < 100 && showing( type ) == null; i++ )
        {
            Thread.sleep( 100 );
        }
        return showing( type );
    }

    /** A showing dialog of the type; a plain JDialog counts only when it holds a message. */
    private static Window showing( Class<? extends JDialog> type )
    {
        for ( Window window : Window.getWindows() )
        {
            // A plain JDialog counts only when it holds an option pane, so a showing dialog
            // without a message is not mistaken for one.
            if ( type.isInstance( window ) && window.isShowing()
                && ( type != JDialog.class || find( (JDialog) window, JOptionPane.class ) != null ) )
            {
                return window;
            }
        }
        return null;
    }

    private static AbstractButton button( Container container, String text )
    {
        for ( Component c : container.getComponents() )
        {
            if ( c instanceof AbstractButton && text.equals( ( (AbstractButton) c ).getText() ) )
            {
                return (AbstractButton) c;
            }
            // The subtree is searched again to return the match, which is the first depth-first
            // match.
            if ( c instanceof Container && button( (Container) c, text ) != null )
            {
                return button( (Container) c, text );
            }
        }
        return null;
    }

    private static <T> T find( Container container, Class<T> type )
    {
        for ( Component c : container.getComponents() )
        {
            // JTextField is matched by exact class only, so a JPasswordField, which is a
            // JTextField subclass, is not returned for the user field. Every other type also
            // matches its subclasses.
            if ( type == c.getClass() || ( type != JTextField.class && type.isInstance( c ) ) )
            {
                return type.cast( c );
            }
            if ( c instanceof Container && find( (Container) c, type ) != null )
            {
                return find( (Container) c, type );
            }
        }
        return null;
    }
}

/*
 * Starts the data viewer on the event thread with an empty server list location and finds its
 * login dialog. It fills in the fields, picks the first server and clicks the first button. It
 * then waits for the main window. The one test checks that the first server is the local one,
 * which disables and clears the password field. It also checks the main window's title.
 */
package hec.cwmsVue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hec.dssgui.ListSelection;
import hec.login.data.LocalServerInfo;
import hec.login.data.RemoteLoginDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CwmsVueTest
{
    @Test
    public void localLoginOpensTheMainWindowTitledWithTheProgramName() throws Exception
    {
        ListSelection shown = startWithLocalLogin( new String[0], dialog ->
        {
            JPasswordField password = find( dialog, JPasswordField.class );
            // This check runs after the helper has typed a password and picked index 0.
            assertTrue( find( dialog, JComboBox.class ).getSelectedItem() instanceof LocalServerInfo );
            assertFalse( password.isEnabled() );
            assertEquals( "", new String( password.getPassword() ) );
        } );
        assertTrue( shown != null );
        assertEquals( "CWMS-VUE", shown.getTitle() );
        shown.dispose();
    }

    /**
     * Starts the data viewer as its README line does, logs in at the local server (after the
     * check, given the login dialog, if any) and returns the main window shown.
     */
    public static ListSelection startWithLocalLogin( String[] args,
        java.util.function.Consumer<RemoteLoginDialog> check ) throws Exception
    {
        // The temporary file is deleted at once, so only its unused path reaches the program as
        // the login server list.
        File servers = File.createTempFile( "loginServers", ".properties" );
        servers.delete();
        servers.deleteOnExit();
        System.setProperty( ListSelection.LOGIN_SERVERS_PROPERTY, servers.getPath() );
        // invokeLater, because main shows the login dialog and would otherwise hold this thread.
        SwingUtilities.invokeLater( () -> CwmsVue.main( args ) );
        RemoteLoginDialog login = null;
        // Polls every 100 ms, up to 100 times, for a showing login dialog.
        for ( int i = 0; i < 100 && login == null; i++ )
        {
            Thread.sleep( 100 );
            for ( Window window : Window.getWindows() )
            {
                if ( window instanceof RemoteLoginDialog && window.isShowing() )
                {
                    login = (RemoteLoginDialog) window;
                }
            }
        }
        RemoteLoginDialog dialog = login;
        SwingUtilities.invokeAndWait( () ->
        {
            // The password is typed before the local server is chosen, so the check can see that
            // choosing it clears the field.
            find( dialog, JPasswordField.class ).setText( "typed" );
            find( dialog, JComboBox.class ).setSelectedIndex( 0 );
            find( dialog, JTextField.class ).setText( "alice" );
        } );
        if ( check != null )
        {
            check.accept( dialog );
        }
        // The first button found is Login.
        SwingUtilities.invokeAndWait( () -> find( dialog, JButton.class ).doClick() );
        for ( int i = 0; i < 100; i++ )
        {
            // An empty invokeAndWait lets the events queued so far run before the frames are
            // scanned.
            SwingUtilities.invokeAndWait( () -> { } );
            for ( Frame frame : Frame.getFrames() )
            {
                // Only a visible main window counts. The method returns null after about ten
                // seconds, which the test's assertion then reports.
                if ( frame instanceof CwmsListSelection && frame.isVisible() )
                {
                    return (ListSelection) frame;
                }
            }
            Thread.sleep( 100 );
        }
        return null;
    }

    /** The first component of exactly the type (the first button is Login). */
    private static <T> T find( Container container, Class<T> type )
    {
        for ( Component c : container.getComponents() )
        {
            // An exact class match stops a JTextField search from returning the JPasswordField,
            // which is a subclass of it.
            if ( c.getClass() == type )
            {
                return type.cast( c );
            }
            if ( c instanceof Container && find( (Container) c, type ) != null )
            {
                // The nested search runs twice, once to test for a match and once to return it.
                return find( (Container) c, type );
            }
        }
        return null;
    }
}

package hec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.csinterface.LoginServerStandIn;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class LoginJDialogTest
{
	/**
	 * Port 0 lets the system pick a free port, and the socket is closed before the number is
	 * returned so the caller can bind it.
	 */
	static int freePort() throws Exception
	{
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	/** A server list handed back by the setup selects its first entry, and the tool tip follows it. */
	@Test
	public void toolTipFollowsTheServerSelectedByANewList() throws Exception
	{
		System.setProperty(LoginJDialog.SERVERS_FILE_PROPERTY,
			new File(Files.createTempDirectory("login").toFile(), "servers").getPath());
		LoginJDialog dialog = new LoginJDialog("Login");
		try
		{
			String[] servers = {"Standalone//Standalone", "Test//127.0.0.1:1099/CaviServer"};
			dialog.setServers(servers);
			dialog.setChosenServer("Test");
			assertEquals("127.0.0.1:1099", dialog.jComboBoxServer.getToolTipText());
			// Passing the same list again still moves the selection back to the first entry.
			dialog.setServers(servers);
			assertEquals("Standalone", dialog.getChosenServerName());
			assertEquals("Standalone", dialog.jComboBoxServer.getToolTipText());
		}
		finally
		{
			dialog.dispose();
		}
	}

	@Test
	public void serverLoginIsRefusedThenAccepted() throws Exception
	{
		System.setProperty(LoginJDialog.SERVERS_FILE_PROPERTY,
			new File(Files.createTempDirectory("login").toFile(), "servers").getPath());
		Properties users = new Properties();
		users.setProperty("alice", "wonder1");
		LoginServerStandIn server = new LoginServerStandIn(users);
		int port = freePort();
		server.start(port);
		LoginJDialog dialog = new LoginJDialog("Login");
		try
		{
			dialog.setServers(new String[] {ClientApp.getStandaloneString(), "Test//127.0.0.1:" + port + "/CaviServer"});
			dialog.setChosenServer("Test");
			dialog.setUser("alice");
			dialog.setPassword("wrong");
			// invokeLater, because the error message dialog would otherwise hold the test thread
			// until it closes.
			SwingUtilities.invokeLater(() -> dialog.jButtonLogin.doClick());
			assertEquals("Invalid user name or password", Windows.closeMessage());
			// A refused login leaves no profile and counts as canceled.
			assertNull(dialog.getUserProfile());
			assertTrue(dialog.isCanceled());

			dialog.setPassword("wonder1");
			// A successful login shows no message, so waiting on the event thread is enough here.
			SwingUtilities.invokeAndWait(() -> dialog.jButtonLogin.doClick());
			assertFalse(dialog.isCanceled());
			assertEquals("alice", dialog.getUserProfile().getUserName());
			// The one refused try before this login is counted in the profile.
			assertEquals(1, dialog.getUserProfile().getInvalidLoginAttempts());
		}
		finally
		{
			dialog.dispose();
			server.stop();
		}
	}
}

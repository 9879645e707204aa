/*
 * Checks that a callback object reached over RMI passes server messages into the client. An alarm
 * message lands in the frame's alert label. A plain message opens a dialog whose text
 * Windows.closeMessage reads and dismisses. A second case holds a port open and expects building a
 * callback on it to fail with RemoteException.
 */
package hec.client;

import static org.junit.Assert.assertEquals;

import hec.csinterface.LoginCallback;

import java.awt.Color;
import java.net.ServerSocket;
import java.rmi.Naming;
import java.rmi.RemoteException;

import javax.swing.JOptionPane;

import org.junit.Test;

public class LoginCallbackImplTest
{
	@Test
	public void postedMessagesReachTheFrameThroughRmi() throws Exception
	{
		new ClientApp();
		HecClientFrame frame = new HecClientFrame();
		ClientApp.setClientFrame(frame);
		int port = LoginJDialogTest.freePort();
		LoginCallbackImpl callback = new LoginCallbackImpl("carol", port);
		try
		{
			// The callback is bound under the user name given to its constructor, on the port it
			// was built with, so these calls go through an RMI stub.
			LoginCallback remote = (LoginCallback)Naming.lookup("//127.0.0.1:" + port + "/carol");
			remote.postAlarmMessage("Gate 3 open", Color.white, Color.red);
			assertEquals("Gate 3 open", frame._alertLabel.getText());

			remote.postMessage("server", "server", "Run finished", JOptionPane.INFORMATION_MESSAGE);
			assertEquals("Run finished", Windows.closeMessage());
		}
		finally
		{
			// Unbinding and clearing the static frame in finally keeps a failed assertion from
			// leaving them behind for later tests.
			callback.unbind();
			frame.dispose();
			ClientApp.setClientFrame(null);
		}
	}

	@Test(expected = RemoteException.class)
	public void aCallbackThatCannotBeServedIsRefused() throws Exception
	{
		try (ServerSocket taken = new ServerSocket(0))
		{
			new LoginCallbackImpl("dave", taken.getLocalPort());
		}
	}
}

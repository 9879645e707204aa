/*
 * Runs the program in standalone mode from start to finish. Main starts on its own thread, and the
 * test fills in and submits the login dialog, then waits for the main frame. It then creates a
 * workspace through the first menu's first item and its file chooser. One temporary directory
 * holds the server list file and the new workspace. The teardown disposes the frame and clears the
 * static workspace before the next test.
 */
package hec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hec.wat.client.HecWat;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class HecWatTest
{
	@After
	public void tearDown()
	{
		if (ClientApp.frame() != null)
			ClientApp.frame().dispose();
		ClientApp._workspace = null;
	}

	@Test
	public void standaloneLoginThenNewWorkspaceTitlesTheFrame() throws Exception
	{
		File dir = Files.createTempDirectory("hecwat").toFile();
		System.setProperty(LoginJDialog.SERVERS_FILE_PROPERTY, new File(dir, "servers").getPath());
		// Clearing the static frame means the wait below can only end on the frame that this run
		// creates.
		ClientApp._frame = null;
		new Thread(() -> HecWat.main(new String[0])).start();

		LoginJDialog login = Windows.waitFor(LoginJDialog.class);
		assertEquals(ClientApp.getStandaloneString(), login.jComboBoxServer.getItemAt(0));
		SwingUtilities.invokeAndWait(() -> {
			login.setUser("bob");
			login.jButtonLogin.doClick();
		});
		Windows.until(() -> ClientApp.frame() != null && ClientApp.frame().isShowing());
		HecClientFrame frame = ClientApp.frame();
		assertEquals("bob", ClientApp.app().getUser());
		assertEquals("HEC-WAT", frame.getTitle());

		JMenuItem newItem = frame.getJMenuBar().getMenu(0).getItem(0);
		// invokeLater rather than invokeAndWait, because the chooser dialog keeps the click from
		// returning until it closes.
		SwingUtilities.invokeLater(() -> newItem.doClick());
		JFileChooser chooser = (JFileChooser)Windows.waitFor(javax.swing.JDialog.class).getContentPane().getComponent(0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(new File(dir, "Basin1"));
			chooser.approveSelection();
		});
		Windows.until(() -> frame.getTitle().endsWith("Basin1"));
		assertEquals("HEC-WAT - Basin1", frame.getTitle());
		// The saved file takes the chosen name plus a .wksp suffix.
		assertTrue(Files.readString(new File(dir, "Basin1.wksp").toPath()).contains("name=Basin1"));
	}
}

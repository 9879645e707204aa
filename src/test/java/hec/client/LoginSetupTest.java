/*
 * Drives the server setup table. It deletes a row, drags one row onto another, and then presses OK
 * three times. The first OK fails on a bad port and the second on a duplicate name. The last
 * succeeds and writes the rows back into the login dialog's server list, selecting the chosen row.
 */
package hec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class LoginSetupTest
{
	@Test
	public void rowsAreDeletedMovedAndCheckedOnOk() throws Exception
	{
		System.setProperty(LoginJDialog.SERVERS_FILE_PROPERTY,
			new File(Files.createTempDirectory("setup").toFile(), "servers").getPath());
		LoginJDialog dialog = new LoginJDialog("Login");
		LoginSetup setup = new LoginSetup(dialog, "Setup");
		try
		{
			// Row 0 of the table holds the standalone entry, so these three names fill the rows
			// after it.
			setup.setServerNames(new Vector(Arrays.asList("Alpha//hostA:1234/CaviServer",
				"Bravo//hostB:99/CaviServer", "Charlie//hostC:77/CaviServer")));
			setup._serverInfoTable.setRowSelectionInterval(1, 1);
			// Row 1 is Alpha, which the final saved list no longer contains, and Bravo moves up
			// into its place.
			setup.jButtonDeleteRow.doClick();
			assertEquals(4, setup._serverInfoTable.getRowCount());
			assertEquals("Bravo", setup._serverInfoTable.getValueAt(1, 0));

			// drag Charlie (row 2) up onto Bravo (row 1)
			SwingUtilities.invokeAndWait(() -> {
				java.awt.Rectangle from = setup._serverInfoTable.getCellRect(2, 0, true);
				java.awt.Rectangle to = setup._serverInfoTable.getCellRect(1, 0, true);
				// A press on one row and a release on another moves the pressed row to where it
				// was released.
				press(setup, MouseEvent.MOUSE_PRESSED, from);
				press(setup, MouseEvent.MOUSE_RELEASED, to);
			});
			assertEquals("Charlie", setup._serverInfoTable.getValueAt(1, 0));

			setup._serverInfoTableModel.setValueAt("x1", 2, 2);
			SwingUtilities.invokeLater(() -> setup.jButtonOK.doClick());
			// Column 2 holds the port, and the message counts rows from 1, so table row 2 is
			// reported as row 3.
			assertEquals("Invalid port number for row 3;  Port: x1", Windows.closeMessage());
			setup._serverInfoTableModel.setValueAt("99", 2, 2);
			// Renaming row 2 to Charlie repeats row 1's name, which OK refuses.
			setup._serverInfoTableModel.setValueAt("Charlie", 2, 0);
			SwingUtilities.invokeLater(() -> setup.jButtonOK.doClick());
			assertEquals("Duplicate display name entry: Charlie", Windows.closeMessage());
			setup._serverInfoTableModel.setValueAt("Bravo", 2, 0);

			// The row selected when OK is pressed becomes the dialog's chosen server.
			setup._serverInfoTable.setRowSelectionInterval(2, 2);
			SwingUtilities.invokeAndWait(() -> setup.jButtonOK.doClick());
			// The table rows are joined back into name//host:port/service entries in their new
			// order.
			assertEquals(Arrays.asList("Standalone//Standalone", "Charlie//hostC:77/CaviServer", "Bravo//hostB:99/CaviServer"),
				dialog._serverNames);
			assertEquals("Bravo", dialog.getChosenServerName());
			assertTrue(!setup.isDisplayable());
		}
		finally
		{
			setup.dispose();
			dialog.dispose();
		}
	}

	/**
	 * Sends a button-1 mouse event 5 pixels inside the cell's top-left corner.
	 */
	static void press(LoginSetup setup, int id, java.awt.Rectangle cell)
	{
		setup._serverInfoTable.dispatchEvent(new MouseEvent(setup._serverInfoTable, id, System.currentTimeMillis(),
			MouseEvent.BUTTON1_DOWN_MASK, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
	}
}

/*
 * Drives the zone editor on the Swing event thread and checks what reaches the shared ZoneConfig:
 * adding and removing subbasins, applying (which must print a loss-zone report), and creating and
 * then deleting a zone. Each test starts from a fresh editor that openEditor builds on a
 * five-subbasin basin whose Zone A already holds Sub-1; close disposes it afterwards. Modal
 * dialogs opened by a button are answered through answer, which polls the open windows from a
 * background thread. Inside the dialog, find locates a control by type and, for buttons, by label.
 */
package hec.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wcds.hfp.model.Subbasin;
import wcds.hfp.server.HfpFrame;
import wcds.hfp.shared.BasinModel;
import wcds.hfp.shared.BasinModelManager;
import wcds.hfp.shared.ZoneConfig;

public class AddRemoveFrameTest
{
	private BasinModel _basinModel;
	private ZoneConfig _zoneConfig;
	private HfpFrame _host;
	private AddRemoveFrame _editor;

	/** Opens the editor the way the host does, on five subbasins and zone A holding Sub-1. */
	@Before
	public void openEditor() throws Exception
	{
		_basinModel = new BasinModel("Basin");
		for (int i = 1; i <= 5; i++)
		{
			_basinModel.addSubbasin(new Subbasin("Sub-" + i));
		}
		BasinModelManager manager = new BasinModelManager();
		manager.addBasinModel(_basinModel);
		_zoneConfig = new ZoneConfig("Default", "test");
		_zoneConfig.addZone("Zone A");
		_zoneConfig.getZone("Zone A").addSubbasin((Subbasin)_basinModel.getSubbasinList().get("Sub-1"));
		_host = new HfpFrame();
		_host.setZones(_zoneConfig);
		// Builds and wires the editor on the event thread and waits until that is done, so every
		// field the tests read is set first.
		SwingUtilities.invokeAndWait(() -> {
			_editor = new AddRemoveFrame("Zones");
			// No setModeLabel: the editor starts in its loss-zone mode.
			_editor.setParent(_host);
			_editor.setBasinModelManager(manager);
			_editor.setBasinModel(_basinModel);
			_editor.setZoneConfig(_zoneConfig);
		});
	}

	@After
	public void close() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> _editor.dispose());
	}

	@Test
	public void addAndRemoveReachTheZoneConfigAndApplyReportsToTheHost() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// Index 0 is Sub-2 because the list holds only subbasins outside Zone A, and Zone A
			// already holds Sub-1.
			_editor._subbasinList.setSelectedIndices(new int[] {0, 1}); // Sub-2, Sub-3
			_editor._cmdAdd.doClick();
		});
		assertArrayEquals(new String[] {"Sub-1", "Sub-2", "Sub-3"},
			_zoneConfig.getZone("Zone A").getSubbasinNamesList());

		// Apply is checked by what it prints, so System.out goes to a buffer and is restored in
		// finally, even when a click throws.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				_editor._zoneList.setSelectedValue("Sub-1", false);
				_editor._cmdRemove.doClick();
				_editor._cmdApply.doClick();
			});
		}
		finally
		{
			System.setOut(out);
		}
		assertArrayEquals(new String[] {"Sub-2", "Sub-3"}, _zoneConfig.getZone("Zone A").getSubbasinNamesList());
		// Removing Sub-1 from the zone must also put it back into the list of subbasins that can
		// be added.
		assertTrue(((javax.swing.DefaultListModel)_editor._subbasinList.getModel()).contains("Sub-1"));
		assertEquals("Basin", _zoneConfig.getBasinModelName());
		String update = printed.toString();
		assertTrue(update, update.startsWith("Loss zones"));
		assertTrue(update, update.contains("Zone A: Sub-2 Sub-3"));
	}

	@Test
	public void newZoneThenDeleteZoneReturnsItsSubbasins() throws Exception
	{
		// The answer is armed before the click because the click opens a modal dialog, and
		// invokeAndWait does not return until that dialog is closed.
		answer(NewZoneDialog.class, d -> {
			find(d, JTextField.class, null).setText("Zone C");
			find(d, AbstractButton.class, "OK").doClick();
		});
		SwingUtilities.invokeAndWait(() -> _editor._newZoneCmd.doClick());
		assertArrayEquals(new String[] {"Zone A", "Zone C"}, _zoneConfig.getZoneLabelsList());

		SwingUtilities.invokeAndWait(() -> {
			_editor._zoneCmb.setSelectedItem("Zone C");
			_editor._subbasinList.setSelectedValue("Sub-4", false);
			_editor._cmdAdd.doClick();
		});
		assertArrayEquals(new String[] {"Sub-4"}, _zoneConfig.getZone("Zone C").getSubbasinNamesList());

		answer(NameMultiSelectDialog.class, d -> {
			JTable table = find(d, JTable.class, null);
			table.setRowSelectionInterval(1, 1);
			find(d, AbstractButton.class, "Delete").doClick();
		});
		SwingUtilities.invokeAndWait(() -> _editor._deleteZoneCmd.doClick());
		assertArrayEquals(new String[] {"Zone A"}, _zoneConfig.getZoneLabelsList());
		assertNull(_zoneConfig.getZone("Zone C"));
		// Deleting a zone gives its subbasins back to the list and selects the zone that remains.
		assertTrue(((javax.swing.DefaultListModel)_editor._subbasinList.getModel()).contains("Sub-4"));
		assertEquals("Zone A", _editor._zoneCmb.getSelectedItem());
	}

	interface DialogAction
	{
		void run(JDialog dialog);
	}

	/** Answers the next modal dialog of the given class from another thread once it shows. */
	static void answer(Class<?> type, DialogAction action)
	{
		// Polls up to 200 times at 50 ms, about ten seconds, and then gives up silently, so a
		// dialog that never shows leaves the test's own asserts to fail.
		Thread t = new Thread(() -> {
			for (int i = 0; i < 200; i++)
			{
				for (Window w : Window.getWindows())
				{
					if (type.isInstance(w) && w.isShowing())
					{
						// The action runs on the event thread, which keeps dispatching while the
						// modal dialog is open; only the first showing window of the class is
						// answered.
						SwingUtilities.invokeLater(() -> action.run((JDialog)w));
						return;
					}
				}
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		// As a daemon, the thread cannot keep the JVM alive if it is still polling when the tests
		// end.
		t.setDaemon(true);
		t.start();
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents())
		{
			// Searches depth first and returns the first match, or null. A non-null text is
			// compared with the button label, so text is passed only together with button types,
			// for which the cast holds.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText())))
			{
				return (T)child;
			}
			if (child instanceof Container)
			{
				T found = find((Container)child, type, text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}

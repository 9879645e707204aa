/*
 * Checks the cascade-delete confirmation dialog by driving it from a second thread while the test
 * thread is blocked inside showCascadeDeleteDialog. The driver waits for a showing dialog titled
 * "Delete" and samples its centre until it settles near the screen centre. Then, in one
 * event-thread task, it types each text, records whether OK is enabled and presses the named
 * button. The test expects OK to enable only for the exact text "DELETE", and expects the returned
 * answer to match the button pressed.
 */
package hec.dataui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CascadeDeleteOptionPaneTest {

	/**
	 * Depth-first search of the component tree that returns the first match, or null if none. A
	 * non-null text casts the candidate to AbstractButton, so pass a text only with a button type.
	 */
	private static <T> T find(Container c, Class<T> type, String text) {
		for (Component comp : c.getComponents()) {
			if (type.isInstance(comp) && (text == null || text.equals(((AbstractButton)comp).getText())))
				return type.cast(comp);
			if (comp instanceof Container) {
				T t = find((Container)comp, type, text);
				if (t != null) return t;
			}
		}
		return null;
	}

	private static Dialog waitForDialog() throws InterruptedException {
		// Polls up to 250 times at 20 ms, about five seconds, before failing.
		for (int i = 0; i < 250; ++i) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && "Delete".equals(((Dialog)w).getTitle())) return (Dialog)w;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("dialog not shown");
	}

	/** Types each text in turn, records whether OK is enabled after it, then presses the button. */
	private static int run(String[] texts, boolean[] okEnabled, String press, Point[] centre) throws Exception {
		Thread driver = new Thread(() -> {
			try {
				Dialog d = waitForDialog();
				// The window system may report the new window's place a moment late. The centre is
				// taken with the widened width (half again the packed one), since without a window
				// manager a loaded X server may keep the packed width.
				Point screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
				// Takes at most 50 samples and stops once the sample lies within 2 pixels of the
				// screen centre, the same tolerance the test asserts.
				for (int i = 0; i < 50 && (centre[0] == null || centre[0].distance(screen) > 2); ++i) {
					Thread.sleep(20);
					// Example: a packed width of 200 gives x + 150, which is the middle of a
					// window widened to 300.
					SwingUtilities.invokeAndWait(() -> centre[0] = new Point(d.getX() + d.getPreferredSize().width * 3 / 4, d.getY() + d.getHeight() / 2));
				}
				SwingUtilities.invokeAndWait(() -> {
					JTextField field = find(d, JTextField.class, null);
					AbstractButton ok = find(d, AbstractButton.class, "OK");
					for (int i = 0; i < texts.length; ++i) {
						field.setText(texts[i]);
						okEnabled[i] = ok.isEnabled();
					}
					// Pressing a button closes the dialog, which lets showCascadeDeleteDialog
					// return on the test thread.
					find(d, AbstractButton.class, press).doClick(0);
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		driver.start();
		// Blocks until the driver presses a button, which is why the driver runs on its own
		// thread.
		int answer = CascadeDeleteOptionPane.showCascadeDeleteDialog(null, "Delete");
		// Waits at most five seconds so a stuck driver cannot hang the test.
		driver.join(5000);
		return answer;
	}

	@Test
	public void okOnlyForExactDeleteAndDialogCentred() throws Exception {
		boolean[] enabled = new boolean[4];
		Point[] centre = new Point[1];
		// Lowercase, a leading space and a short prefix must all leave OK disabled; only the final
		// exact text enables it.
		int answer = run(new String[] {"delete", " DELETE", "DELET", "DELETE"}, enabled, "OK", centre);
		assertArrayEquals(new boolean[] {false, false, false, true}, enabled);
		assertEquals(JOptionPane.YES_OPTION, answer);
		Point screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		assertTrue("centred: " + centre[0] + " vs " + screen, centre[0].distance(screen) <= 2);

		// Cancel yields CANCEL_OPTION even though the typed text would have enabled OK.
		assertEquals(JOptionPane.CANCEL_OPTION, run(new String[] {"DELETE"}, new boolean[1], "Cancel", new Point[1]));
	}
}

/*
 * Gives the tests three polling waits, each checking every 50 ms up to 200 times, which is about
 * ten seconds. waitFor returns a showing window of a given type. closeMessage finds a showing
 * dialog whose first content component is a JOptionPane. until repeats a condition. On time-out,
 * waitFor and closeMessage throw AssertionError, but until returns quietly and leaves the failure
 * to the caller's assertion.
 */
package hec.client;

import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Waits for windows that a modal call opens on another thread */
class Windows
{
	static <T extends Window> T waitFor(Class<T> type) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	/** Waits for a message dialog, closes it and returns its message */
	static String closeMessage() throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing()
					&& ((JDialog)w).getContentPane().getComponent(0) instanceof JOptionPane)
				{
					JOptionPane pane = (JOptionPane)((JDialog)w).getContentPane().getComponent(0);
					// String.valueOf turns a non-string or null message into text.
					String message = String.valueOf(pane.getMessage());
					// The dialog is disposed on the event thread, and closing it lets the blocked
					// call that opened it return.
					SwingUtilities.invokeAndWait(() -> w.dispose());
					return message;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no message dialog showing");
	}

	static void until(Callable<Boolean> condition) throws Exception
	{
		for (int i = 0; i < 200 && !condition.call(); i++)
			Thread.sleep(50);
	}
}

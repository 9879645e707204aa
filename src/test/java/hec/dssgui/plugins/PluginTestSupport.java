/*
 * Helpers shared by the retrieval plug-in tests. find walks a Swing component tree depth-first and
 * reaches menu items through their menus. waitFor polls a condition every 50 ms until a deadline
 * passes. answerMessage uses both to find a showing option pane, close its dialog and return the
 * pane's message. onEdt runs a task on the event dispatch thread and blocks until it ends.
 */
package hec.dssgui.plugins;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds components in windows, waits for conditions and answers message boxes for the
 * retrieval plug-in tests.
 */
public class PluginTestSupport
{
    /** The first component of the type under the container (menus included), or null. */
    public static <T> T find(Container root, Class<T> type, String text)
    {
        // The search is depth-first in container order, so the first match found in a subtree wins
        // over later siblings. A null text matches any component of the type.
        for (Component c : children(root))
        {
            if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
                return type.cast(c);
            if (c instanceof Container)
            {
                T found = find((Container)c, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static Component[] children(Container c)
    {
        // A JMenu holds its items in a popup menu, so getComponents would not reach them;
        // getMenuComponents is used instead.
        return c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c.getComponents();
    }

    private static String textOf(Component c)
    {
        // Buttons and menu items are matched by their label; every other component is matched by
        // its name.
        if (c instanceof javax.swing.AbstractButton)
            return ((javax.swing.AbstractButton)c).getText();
        return c.getName();
    }

    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException
    {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before each sleep, so a condition that is already true returns
        // at once. An AssertionError is thrown only after the deadline has passed.
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /** Waits for a showing message box, closes it and returns its message. */
    public static String answerMessage() throws InterruptedException
    {
        final JOptionPane[] pane = new JOptionPane[1];
        final Window[] window = new Window[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
            {
                if (w instanceof JDialog && w.isShowing())
                {
                    // window[0] is overwritten for each showing dialog. The lambda returns true
                    // only when a pane is found, so window[0] ends up as the dialog that holds the
                    // pane.
                    pane[0] = find((JDialog)w, JOptionPane.class, null);
                    window[0] = w;
                    if (pane[0] != null)
                        return true;
                }
            }
            return false;
        }, 10000);
        // The dispose is only queued on the event thread, and the message is read straight away
        // without waiting for the dialog to close.
        SwingUtilities.invokeLater(() -> window[0].dispose());
        return String.valueOf(pane[0].getMessage());
    }

    public static void onEdt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }
}

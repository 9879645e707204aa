// Stand-in for the outside dialog button row: the constructor's flags pick the buttons (OK,
// Cancel, Apply, Close); a press reaches every ButtonCmdPanelListener with the button's flag as
// the event ID.
package rma.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonCmdPanel extends JPanel
{
    public static final int APPLY_BUTTON = 2;
    public static final int CANCEL_BUTTON = 4;
    public static final int OK_BUTTON = 8;
    public static final int CLOSE_BUTTON = 256;

    private static final int[] FLAGS = {OK_BUTTON, CANCEL_BUTTON, APPLY_BUTTON, CLOSE_BUTTON};
    private static final String[] NAMES = {"OK", "Cancel", "Apply", "Close"};

    protected final Map<String, JButton> _buttons = new LinkedHashMap<>();
    protected final List<ButtonCmdPanelListener> _listeners = new ArrayList<>();

    public ButtonCmdPanel(int buttonFlags)
    {
        super(new FlowLayout(FlowLayout.RIGHT));
        for (int i = 0; i < FLAGS.length; i++)
        {
            if ((buttonFlags & FLAGS[i]) == 0)
            {
                continue;
            }
            final int id = FLAGS[i];
            final String name = NAMES[i];
            final JButton button = new JButton(name);
            button.addActionListener(e -> fireButtonCmd(new ActionEvent(button, id, name)));
            _buttons.put(name, button);
            add(button);
        }
    }

    /** The button first labelled with the given name (OK, Cancel, Apply, Close), or null. */
    public JButton getButton(String name)
    {
        return _buttons.get(name);
    }

    public void addCmdPanelListener(ButtonCmdPanelListener listener)
    {
        _listeners.add(listener);
    }

    /** Keeps the Apply button enabled. */
    public void setApplyAlwaysOn(boolean on)
    {
        JButton apply = getButton("Apply");
        if (apply != null && on)
        {
            apply.setEnabled(true);
        }
    }

    protected void fireButtonCmd(ActionEvent e)
    {
        for (ButtonCmdPanelListener l : _listeners)
        {
            l.buttonCmdActionPerformed(e);
        }
    }
}

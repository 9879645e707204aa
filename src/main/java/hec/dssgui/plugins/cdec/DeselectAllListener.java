/*
 * Passes the button event to the frame's selectAction with false, the same call Select All makes
 * with true.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deselect All button.
 */
class DeselectAllListener implements ActionListener
{
    private final CdecControlFrame _frame;

    DeselectAllListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.selectAction(false);
    }
}

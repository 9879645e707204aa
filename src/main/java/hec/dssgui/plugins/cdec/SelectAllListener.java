/*
 * Passes the button event to the frame's selectAction with true; Deselect All makes the same call
 * with false.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Select All button.
 */
class SelectAllListener implements ActionListener
{
    private final CdecControlFrame _frame;

    SelectAllListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.selectAction(true);
    }
}

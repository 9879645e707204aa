/*
 * Passes the menu event to the frame's closeDialog, the same call made when the frame's window is
 * closed.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Exit (Close when hosted).
 */
class ExitListener implements ActionListener
{
    private final CdecControlFrame _frame;

    ExitListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.closeDialog();
    }
}

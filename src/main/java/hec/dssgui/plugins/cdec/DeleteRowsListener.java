/*
 * Passes the menu event to the frame's deleteRowsAction; the event is ignored and the listener
 * keeps only its frame.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Delete Selected Rows.
 */
class DeleteRowsListener implements ActionListener
{
    private final CdecControlFrame _frame;

    DeleteRowsListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.deleteRowsAction();
    }
}

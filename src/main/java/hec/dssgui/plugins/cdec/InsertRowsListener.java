/*
 * Passes the menu event to the frame's insertRowsAction; the event is ignored and the listener
 * keeps only its frame.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Insert Rows.
 */
class InsertRowsListener implements ActionListener
{
    private final CdecControlFrame _frame;

    InsertRowsListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.insertRowsAction();
    }
}

/*
 * Starts a retrieval by calling the frame's retrieveData; the event is ignored and no other state
 * is kept.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Get Data button.
 */
class GetDataListener implements ActionListener
{
    private final CdecControlFrame _frame;

    GetDataListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.retrieveData();
    }
}

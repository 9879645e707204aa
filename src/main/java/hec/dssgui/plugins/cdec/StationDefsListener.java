/*
 * Passes the menu event to the frame's stationDefsAction; the event is ignored and the listener
 * keeps only its frame.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Options > Station Definitions.
 */
class StationDefsListener implements ActionListener
{
    private final CdecControlFrame _frame;

    StationDefsListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.stationDefsAction();
    }
}

package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Pick Output DSS File.
 */
class PickDssOutputListener implements ActionListener
{
    private final CdecControlFrame _frame;

    PickDssOutputListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.pickDSSFileAction();
    }
}

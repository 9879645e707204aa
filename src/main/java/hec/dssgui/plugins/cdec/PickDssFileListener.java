/*
 * Calls the frame's pickDSSFileAction; PickDssOutputListener extends this class unchanged, so the
 * menu item and the button run one action.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "..." button beside the DSS file field.
 */
class PickDssFileListener implements ActionListener
{
    private final CdecControlFrame _frame;

    PickDssFileListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.pickDSSFileAction();
    }
}

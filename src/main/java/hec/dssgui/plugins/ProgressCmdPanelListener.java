/*
 * Passes the progress dialog's button-panel events on to that dialog, acting only on the Cancel
 * button.
 */
package hec.dssgui.plugins;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

/**
 * The progress dialog's Cancel button.
 */
class ProgressCmdPanelListener implements ButtonCmdPanelListener {
    private final ProgressDialog _dialog;

    ProgressCmdPanelListener(ProgressDialog dialog) {
        _dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent e) {
        // The panel reports which button was pressed through the event ID; other buttons are
        // ignored here.
        if (e.getID() == ButtonCmdPanel.CANCEL_BUTTON) {
            _dialog.jButtonCancel_actionPerformed(e);
        }
    }
}

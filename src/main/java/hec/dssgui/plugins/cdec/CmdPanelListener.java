/*
 * Closes the station definitions dialog on any command-panel event, since the button id is never
 * checked: it hides it, then disposes it.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

/**
 * The Close button of the station definitions dialog.
 */
class CmdPanelListener implements ButtonCmdPanelListener {
  private final StationDefsDialog _dialog;

  CmdPanelListener(StationDefsDialog dialog) {
    _dialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent e) {
    _dialog.setVisible(false);
    _dialog.dispose();
  }
}

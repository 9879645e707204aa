/*
 * Passes each menu click to the frame's closeDialog, the same call the window-closing listener
 * makes, so both ways out behave alike.
 */
package hec.dssgui.plugins.usgs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Exit (Close when hosted).
 */
class ExitListener implements ActionListener {
  private final UsgsControlFrame _frame;

  ExitListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    _frame.closeDialog();
  }
}

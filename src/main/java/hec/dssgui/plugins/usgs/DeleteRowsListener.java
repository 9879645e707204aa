/*
 * Passes each menu click to the frame's deleteRowsAction; the listener keeps only the frame
 * reference, which must be non-null before it fires.
 */
package hec.dssgui.plugins.usgs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Delete Selected Rows.
 */
class DeleteRowsListener implements ActionListener {
  private final UsgsControlFrame _frame;

  DeleteRowsListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    _frame.deleteRowsAction();
  }
}

/*
 * Passes each menu click to the frame's insertRowsAction; the event is unused, and a null frame
 * would fail only when the item fires.
 */
package hec.dssgui.plugins.usgs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Insert Rows.
 */
class InsertRowsListener implements ActionListener {
  private final UsgsControlFrame _frame;

  InsertRowsListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    _frame.insertRowsAction();
  }
}

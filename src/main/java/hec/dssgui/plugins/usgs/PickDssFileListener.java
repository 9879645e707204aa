/*
 * Passes each menu click to the frame's pickDSSFileAction; the listener keeps only the frame
 * reference, set once at construction and never changed.
 */
package hec.dssgui.plugins.usgs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Pick Output DSS File.
 */
class PickDssFileListener implements ActionListener {
  private final UsgsControlFrame _frame;

  PickDssFileListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    _frame.pickDSSFileAction();
  }
}

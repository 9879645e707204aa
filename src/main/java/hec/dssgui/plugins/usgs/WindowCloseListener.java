package hec.dssgui.plugins.usgs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window closes the frame the way File > Exit does.
 */
class WindowCloseListener extends WindowAdapter {
  private final UsgsControlFrame _frame;

  WindowCloseListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void windowClosing(WindowEvent e) {
    _frame.closeDialog();
  }
}

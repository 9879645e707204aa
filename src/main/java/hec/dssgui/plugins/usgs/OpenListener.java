/*
 * Passes each menu click to the frame's openFile with UsgsControlPanel.FILE_EXTENSION, the same
 * constant SaveListener hands to saveFile, so opened and saved lists share one extension.
 */
package hec.dssgui.plugins.usgs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Open: reads a station list.
 */
class OpenListener implements ActionListener {
  private final UsgsControlFrame _frame;

  OpenListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    _frame.openFile(UsgsControlPanel.FILE_EXTENSION);
  }
}

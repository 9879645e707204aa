/*
 * Passes each menu click to the frame's saveFile with UsgsControlPanel.FILE_EXTENSION, matching
 * the constant OpenListener gives openFile, so a saved list can be opened again.
 */
package hec.dssgui.plugins.usgs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Save: writes the station list.
 */
class SaveListener implements ActionListener {
  private final UsgsControlFrame _frame;

  SaveListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    _frame.saveFile(UsgsControlPanel.FILE_EXTENSION);
  }
}

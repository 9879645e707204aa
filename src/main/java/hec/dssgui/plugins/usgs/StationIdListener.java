/*
 * Passes each menu click to the frame's populateTableAction; the event is never read, so every
 * source firing this listener makes the same call.
 */
package hec.dssgui.plugins.usgs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Get Station ID's by State.
 */
class StationIdListener implements ActionListener {
  private final UsgsControlFrame _frame;

  StationIdListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    _frame.populateTableAction();
  }
}

/*
 * Passes each menu click straight to the frame's helpAboutAction; the event itself is never read,
 * so every trigger acts alike.
 */
package hec.dssgui.plugins.usgs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help > About.
 */
class AboutListener implements ActionListener {
  private final UsgsControlFrame _frame;

  AboutListener(UsgsControlFrame frame) {
    _frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    _frame.helpAboutAction();
  }
}

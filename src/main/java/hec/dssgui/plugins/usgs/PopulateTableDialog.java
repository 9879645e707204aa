/*
 * Lets the user pick a state and a retrieval mode, then fills the frame's station table with the
 * sites the service lists for them. The constructor lays out the two combo boxes and the OK and
 * Cancel panel, then shows the dialog. OK runs populate, which asks the frame's UsgsControlPanel
 * for the site ids and hands them with the mode to the frame; Cancel or a successful OK disposes
 * the dialog.
 */
package hec.dssgui.plugins.usgs;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import rma.awt.RMAJDialog;
import rma.awt.gd;
import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;

/**
 * Get Station ID's by State: the user picks a state and a retrieval mode; OK fetches the state's
 * site list from the USGS service and puts it in the frame's station table.
 */
public class PopulateTableDialog extends RMAJDialog {

  /**
   * Two-letter codes offered in the state list; the selected code is passed to fetchSiteIds as it
   * is.
   */
  static final String[] STATES = {"AK", "AL", "AR", "AZ", "CA", "CO", "CT", "DE", "FL", "GA",
      "HI", "IA", "ID", "IL", "IN", "KS", "KY", "LA", "MA", "MD", "ME", "MI", "MN", "MO", "MS",
      "MT", "NC", "ND", "NE", "NH", "NJ", "NM", "NV", "NY", "OH", "OK", "OR", "PA", "PR", "RI",
      "SC", "SD", "TN", "TX", "UT", "VA", "VT", "WA", "WI", "WV", "WY"};

  private final UsgsControlFrame _frame;
  protected JComboBox _stateCombo = new JComboBox(STATES);
  protected JComboBox _modeCombo = new JComboBox(UsgsControlPanel.MODE_NAMES);

  public PopulateTableDialog(UsgsControlFrame frame) {
    super(frame, true);
    _frame = frame;
    setTitle("Get Station ID's by State");
    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = gd.insets(5, 5, 5, 5);
    gc.anchor = GridBagConstraints.WEST;
    getContentPane().add(new JLabel("State:"), gc);
    gc.gridx = 1;
    _stateCombo.setSelectedItem("CA");
    getContentPane().add(_stateCombo, gc);
    gc.gridx = 0;
    gc.gridy = 1;
    getContentPane().add(new JLabel("Mode:"), gc);
    gc.gridx = 1;
    // Starts at the panel's current mode; Math.max maps an index of -1, no selection, to the first
    // mode.
    _modeCombo.setSelectedIndex(Math.max(0, frame._usgsPanel.getRetrievalMode()));
    getContentPane().add(_modeCombo, gc);
    ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_BUTTON | ButtonCmdPanel.CANCEL_BUTTON);
    buttons.addCmdPanelListener(new ButtonCmdPanelListener() {
      public void buttonCmdActionPerformed(ActionEvent e) {
        // Only a failed OK returns early and leaves the dialog open so the user can pick again;
        // Cancel and a successful OK fall through to dispose.
        if (e.getID() == ButtonCmdPanel.OK_BUTTON && !populate()) {
          return;
        }
        dispose();
      }
    });
    gc.gridx = 0;
    gc.gridy = 2;
    gc.gridwidth = 2;
    gc.anchor = GridBagConstraints.EAST;
    getContentPane().add(buttons, gc);
    pack();
    setLocationRelativeTo(frame);
    setVisible(true);
  }

  /** Fetches the chosen state's sites into the table; false (with a message) when that fails. */
  protected boolean populate() {
    String state = (String) _stateCombo.getSelectedItem();
    int mode = _modeCombo.getSelectedIndex();
    List<String> ids;
    // The wait cursor is reset in finally, so it is restored whether the fetch returns or throws.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try {
      ids = _frame._usgsPanel.fetchSiteIds(state, mode);
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this, "Cannot get the sites of " + state + ": " + e.getMessage(),
          "Get Station ID's", JOptionPane.ERROR_MESSAGE);
      return false;
    } finally {
      setCursor(Cursor.getDefaultCursor());
    }
    // An empty list is reported instead of clearing the table, so the rows already shown stay.
    if (ids.isEmpty()) {
      JOptionPane.showMessageDialog(this, "The service lists no sites for " + state + ".",
          "Get Station ID's", JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    _frame.setStations(ids, mode);
    return true;
  }
}

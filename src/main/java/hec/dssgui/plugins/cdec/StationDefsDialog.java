/*
 * Shows the sensor definitions held by SensorDefinitions in a read-only table with a button panel
 * underneath. The constructor builds the controls, fills the table, sizes the dialog, centres it
 * on its parent and shows it, so creating the object is enough to display it. fillForm reloads the
 * definitions each time it runs. It clears the table, then appends one row of seven text values
 * per usable definition.
 */
package hec.dssgui.plugins.cdec;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import rma.swing.ButtonCmdPanel;
import rma.awt.RMAJDialog;
import rma.awt.RmaJFrame;
import rma.awt.RmaJTable;
import rma.awt.gd;

/**
 *  CDEC Sensor Descriptions Dialog.
 */
public class StationDefsDialog extends RMAJDialog {

  private RmaJTable _defsTable;
  private ButtonCmdPanel _cmdPanel;


  /**
   *  Constructor for the StationDefsDialog object
   *
   * @param  parent  Parent JFrame
   */
  public StationDefsDialog(RmaJFrame parent) {
    super(parent, false);
    // Must run before fillForm, because fillForm writes into the table created here.
    buildControls();
    fillForm();
    // Packing after the rows are added lets the dialog size itself to the filled table.
    pack();
    setLocationRelativeTo(getParent());
    setVisible(true);
  }


  /**
   *  Build the form.
   */
  protected void buildControls() {
    int row = 0;
    setTitle("Station Definitions");
    getContentPane().setLayout(new GridBagLayout());
    // The seven headers match, in order, the seven values that fillForm appends to each row. The
    // embedded line breaks split a header over two lines.
    _defsTable = new RmaJTable(this,
        new String[]{"Sensor\nNo.", "Sensor", "PE Code", "Description", "Units", "DSS\nParameter", "DSS\nUnits"});
    _defsTable.setAddRemoveEnabled(false);
    _defsTable.setMlHeaderRenderer();
    _defsTable.setEditable(false);
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = 0;
    gc.gridy = row;
    gc.weightx = 1.0;
    // Only the table row takes extra space when the dialog is resized, because the button row
    // below sets its vertical weight back to zero.
    gc.weighty = 1.0;
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.fill = GridBagConstraints.BOTH;
    gc.insets = gd.c;
    getContentPane().add(_defsTable.getScrollPane(), gc);
    ++row;
    // button panel option flags
    _cmdPanel = new ButtonCmdPanel(256);
    gc.gridy = row;
    gc.weighty = 0.0;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.anchor = GridBagConstraints.SOUTH;
    getContentPane().add(_cmdPanel, gc);
    _cmdPanel.addCmdPanelListener(new CmdPanelListener(this));
  }


  /**
   *  Fill form from definitions in SensorDefinitions.
   */
  protected void fillForm() {
    SensorDefinitions.loadSensorDefinitions();
    // Clearing happens before the null check, so a missing definitions array leaves an empty table
    // rather than stale rows.
    _defsTable.deleteCells();
    if (SensorDefinitions.definitions == null) {
      return;
    }
    SensorDefinition sensorDef = null;
    for (int i = 0; i < SensorDefinitions.definitions.length; ++i) {
      sensorDef = SensorDefinitions.definitions[i];
      // Null entries and entries numbered -1 are skipped, so the table can have fewer rows than
      // the array has entries.
      if (sensorDef == null || sensorDef.number == -1) {
        continue;
      }
      Vector v = new Vector();
      v.add(String.valueOf(sensorDef.number));
      v.add(sensorDef.sensor);
      v.add(sensorDef.peCode);
      v.add(sensorDef.description);
      v.add(sensorDef.units);
      v.add(sensorDef.dssParameter);
      v.add(sensorDef.dssUnits);
      _defsTable.appendRow(v);
    }
  }

}

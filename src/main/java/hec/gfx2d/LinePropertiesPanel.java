/*
 * Lets a user pick a line's color, dash style and width from three combo boxes, with a pair of
 * radio buttons switching those controls off and on. The constructor lays out the grid and fills
 * the models, and only then registers the panel as the one ActionListener. actionPerformed routes
 * each event source to a handler, and every handler repaints the optional sample panel given
 * through setSamplePanel. Choosing a color also pushes it into the style and width renderers, so
 * their previews draw in that color. Color entries are two-element arrays, and the last one,
 * customColor, is shared state: picking it opens a modal color chooser, and setLineColor writes
 * any unlisted color into it.
 */
package hec.gfx2d;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.awt.DefaultJPanel;
import rma.awt.RmaColorRenderer;
import rma.awt.RmaJComboBox;
import rma.awt.gd;

class LinePropertiesPanel extends DefaultJPanel implements ActionListener {
    /**
     * Last entry of the color model, kept as a field so onColorChanged can recognise it by
     * identity and setLineColor can store an unlisted color in its slot 0; it starts as white.
     */
    Object[] customColor = { Color.white, "Custom" };
    /**
     * Created lazily by getColorChooser and then reused, so a reopened dialog shows the chooser's
     * previous selection.
     */
    JColorChooser _colorChooser;
    /**
     * Optional preview panel; it stays null until setSamplePanel, so every repaint of it is
     * guarded.
     */
    JPanel _samplePanel = null;
    G2dNoneCustomPanel noneCustomPanel = new G2dNoneCustomPanel();
    JLabel colorLabel = new JLabel("Color:");
    JLabel styleLabel = new JLabel("Style:");
    JLabel weightLabel = new JLabel("Weight:");
    RmaJComboBox jColorCombo = new RmaJComboBox();
    RmaJComboBox jStyleCombo = new RmaJComboBox();
    RmaJComboBox jWeightCombo = new RmaJComboBox();

    public LinePropertiesPanel() {
        setLayout(new GridBagLayout());
        // Row 0 holds the radio panel across both columns; rows 1 to 3 pair a label in column 0
        // with its combo in column 1, and only the combos stretch horizontally.
        add(noneCustomPanel,
                new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        gd.insets(0, 5, 0, 5), 0, 0));
        add(colorLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                gd.insets(5, 15, 0, 0), 0, 0));
        add(styleLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                gd.insets(5, 15, 0, 0), 0, 0));
        // Only the last row has weighty 1.0, so extra height goes below it and the rows above stay
        // packed at the top.
        add(weightLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                gd.insets(5, 15, 5, 0), 0, 0));
        add(jColorCombo, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, gd.insets(5, 5, 0, 5), 0, 0));
        add(jStyleCombo, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, gd.insets(5, 5, 0, 5), 0, 0));
        add(jWeightCombo, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, gd.insets(5, 5, 5, 5), 0, 0));
        jColorCombo.setRenderer(new RmaColorRenderer());
        // Every item is a {Color, name} array, the shape that onColorChanged, getLineColor and
        // setLineColor cast to. Index 0 is blue, which is why both renderers below are created
        // with blue.
        DefaultComboBoxModel colorModel = new DefaultComboBoxModel(
                new Object[] { new Object[] { Color.blue, "blue" }, new Object[] { new Color(0, 0, 128), "dark blue" },
                        new Object[] { Color.gray, "gray" }, new Object[] { Color.lightGray, "light gray" },
                        new Object[] { Color.red, "red" }, new Object[] { Color.yellow, "yellow" },
                        new Object[] { Color.black, "black" }, new Object[] { Color.green, "green" },
                        new Object[] { Color.magenta, "magenta" }, new Object[] { new Color(0, 255, 255), "aqua" },
                        new Object[] { new Color(128, 0, 128), "purple" }, new Object[] { Color.pink, "pink" },
                        new Object[] { Color.orange, "orange" }, new Object[] { Color.white, "white" }, customColor });
        jColorCombo.setModel(colorModel);
        // getLineStyle reports the single-element {50} entry as null, and setLineStyle selects
        // that entry when given null.
        DefaultComboBoxModel styleModel = new DefaultComboBoxModel(new Object[] { new float[] { 50 },
                G2dLineProperties.DASH_STYLE_PATTERN, G2dLineProperties.DOT_STYLE_PATTERN,
                G2dLineProperties.DASHDOT_STYLE_PATTERN, G2dLineProperties.DASHDOTDOT_STYLE_PATTERN });
        jStyleCombo.setModel(styleModel);
        jStyleCombo.setRenderer(new G2dLinePatternRenderer(Color.blue));
        // setLineWidth selects by Float.equals, so only widths 1 to 10 match an entry.
        DefaultComboBoxModel weightModel = new DefaultComboBoxModel(
                new Object[] { new Float(1), new Float(2), new Float(3), new Float(4), new Float(5), new Float(6),
                        new Float(7), new Float(8), new Float(9), new Float(10) });
        jWeightCombo.setModel(weightModel);
        jWeightCombo.setRenderer(new G2dLineWidthRenderer(Color.blue));
        // Listeners are added after the renderers are set, so any handler call finds the G2d
        // renderers that onColorChanged casts to.
        noneCustomPanel.jNoneRadio.addActionListener(this);
        noneCustomPanel.jCustomRadio.addActionListener(this);
        jColorCombo.addActionListener(this);
        jWeightCombo.addActionListener(this);
        jStyleCombo.addActionListener(this);
        jColorCombo.setModifiable(true);
        jStyleCombo.setModifiable(true);
        jWeightCombo.setModifiable(true);
    }

    public void actionPerformed(ActionEvent evt) {
        Object obj = evt.getSource();
        if (obj == this.noneCustomPanel.jNoneRadio) {
            setComponentsEnabled(false);
        } else if (obj == this.noneCustomPanel.jCustomRadio) {
            setComponentsEnabled(true);
        } else if (obj == this.jColorCombo) {
            onColorChanged();
        } else if (obj == this.jWeightCombo) {
            onWeightChanged();
        } else if (obj == this.jStyleCombo) {
            onStyleChanged();
        }
    }

    private JColorChooser getColorChooser() {
        if (_colorChooser == null) {
            _colorChooser = new JColorChooser();
        }
        return _colorChooser;
    }

    private void onStyleChanged() {
        if (_samplePanel != null) {
            _samplePanel.repaint();
        }
    }

    private void onWeightChanged() {
        if (_samplePanel != null) {
            _samplePanel.repaint();
        }
    }

    private void onColorChanged() {
        Object[] o = (Object[]) this.jColorCombo.getSelectedItem();
        if (o == null) {
            return;
        }
        if (o == customColor) {
            ee okListener = new ee(this);
            // The dialog is modal, so the lines below run only after it closes, and they read o[0]
            // of the chosen entry at that time.
            JDialog dlg = JColorChooser.createDialog(this, "Choose A Color", true, // modal
                    getColorChooser(), okListener, // OK button handler
                    null); // no CANCEL button handler
            dlg.setVisible(true);
        }
        ((G2dLinePatternRenderer) jStyleCombo.getRenderer()).setColor((Color) o[0]);
        ((G2dLineWidthRenderer) jWeightCombo.getRenderer()).setColor((Color) o[0]);
        jStyleCombo.repaint();
        jWeightCombo.repaint();
        if (_samplePanel != null) {
            _samplePanel.repaint();
        }
    }

    /**
     * Called by the two radio buttons: false greys out the labels and combos, true restores them.
     */
    public void setComponentsEnabled(boolean b) {
        colorLabel.setEnabled(b);
        styleLabel.setEnabled(b);
        weightLabel.setEnabled(b);
        jColorCombo.setEnabled(b);
        jStyleCombo.setEnabled(b);
        jWeightCombo.setEnabled(b);
        if (_samplePanel != null) {
            _samplePanel.repaint();
        }
    }

    public Color getLineColor() {
        // Takes slot 0 of the selected {Color, name} pair.
        Object[] o = (Object[]) jColorCombo.getSelectedItem();
        return (Color) o[0];
    }

    public void setLineColor(Color c) {
        if (c == null) {
            return;
        }
        // Detached during the update so the selection made here does not run onColorChanged, which
        // would open the chooser if the custom entry were selected; it is reattached at the end.
        this.jColorCombo.removeActionListener(this);
        boolean found = false;
        Object[] o = null;
        DefaultComboBoxModel mdl = (DefaultComboBoxModel) jColorCombo.getModel();
        // Matching uses Color.equals. With new Color(10,20,30), nothing matches, and the loop ends
        // with o holding the last entry, customColor.
        for (int i = 0; i < jColorCombo.getItemCount(); i++) {
            o = (Object[]) mdl.getElementAt(i);
            if (((Color) o[0]).equals(c)) {
                found = true;
                break;
            }
        }
        // Not found: o is customColor, so the unlisted color is stored in it and that entry is
        // selected.
        if (!found) {
            o[0] = c;
        }
        jColorCombo.setSelectedItem(o);
        ((G2dLinePatternRenderer) jStyleCombo.getRenderer()).setColor((Color) o[0]);
        ((G2dLineWidthRenderer) jWeightCombo.getRenderer()).setColor((Color) o[0]);
        jStyleCombo.repaint();
        jWeightCombo.repaint();
        if (_samplePanel != null) {
            _samplePanel.repaint();
        }
        this.jColorCombo.addActionListener(this);
    }

    public float getLineWidth() {
        // Unboxes the selected Float.
        return ((Float) jWeightCombo.getSelectedItem()).floatValue();
    }

    public void setLineWidth(float width) {
        // For example, width 3f equals the listed Float(3) and selects it; 2.5f matches no entry.
        Float f = new Float(width);
        jWeightCombo.setSelectedItem(f);
        if (_samplePanel != null) {
            _samplePanel.repaint();
        }
    }

    public void setLineStyle(float[] style) {
        // The combo matches items with equals, which for arrays is identity, so the listed entry
        // with the same dashes is looked up first.
        float[] s = style == null ? new float[] { 50 } : style;
        // There is no break, so the last matching entry wins; if none matches, s stays the
        // caller's array.
        for (int i = 0; i < jStyleCombo.getItemCount(); i++) {
            if (java.util.Arrays.equals((float[]) jStyleCombo.getItemAt(i), s)) {
                s = (float[]) jStyleCombo.getItemAt(i);
            }
        }
        jStyleCombo.setSelectedItem(s);
    }

    public float[] getLineStyle() {
        float[] style = (float[]) jStyleCombo.getSelectedItem();
        // Maps the {50} entry back to null, mirroring setLineStyle.
        if (style.length == 1 && style[0] == 50) {
            return null;
        }
        return style;
    }

    public void setSamplePanel(JPanel p) {
        _samplePanel = p;
    }

    public boolean savePanel() {
        return true;
    }

    public void fillPanel() {
    }

    public void refresh() {
    }

    /**
     * doClick fires the radio's action event, so actionPerformed enables or disables the controls
     * just as a user click would.
     */
    public void setCustomEnabled(boolean b) {
        if (b) {
            this.noneCustomPanel.jCustomRadio.doClick();
        } else {
            this.noneCustomPanel.jNoneRadio.doClick();
        }
    }

    public boolean isCustomEnabled() {
        // The on or off state is read straight from the radio button rather than stored
        // separately.
        return this.noneCustomPanel.jCustomRadio.isSelected();
    }

    // Gives the OK-button listener access to the panel's color chooser
    static JColorChooser getColorChooser(LinePropertiesPanel panel) {
        return panel.getColorChooser();
    }
}

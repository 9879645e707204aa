/*
 * Draws each combo box entry as a label with an optional icon. Colours come from the look-and-feel
 * ComboBox keys according to selection. A null value shows nothing, and the "Small Graphic" entry
 * shows text only. Any other value is treated as a glyph name: its icon is built once at the map
 * panel's current icon size and kept in a per-name cache. The same label is returned for every
 * cell.
 */
package hec.dssmapgui.client;

import hec.client.ClientApp;
import hec.map.MapPanel;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * Renders time series icon names with their icon images in a combo box.
 */

public class TimeSeriesIconCellRenderer
    extends JLabel
    implements ListCellRenderer {

    public TimeSeriesIconCellRenderer(JComboBox comboBox, DmgTSLocationGlyph glyph){
        super();
        combobox = comboBox;
        setOpaque(true);
        _glyph = glyph;
        // The cache has one slot per glyph icon, so getNameIndex must return an index below
        // getNumIcons for every name shown.
        cache = new ImageIcon[_glyph.getNumIcons()];
        // The map panel is looked up once here and reused for every later icon size query.
        _mapPanel = ClientApp.app().frame().getMapPanel();
    }


    public Component getListCellRendererComponent( JList list, Object value,
    int index, boolean isSelected, boolean cellHasFocus ){

        setOpaque(true);
        if (isSelected) {
            setBackground( UIManager.getColor("ComboBox.selectedBackground") );
            setForeground( UIManager.getColor("ComboBox.selectedForeground") );
        }
        else {
            setBackground( UIManager.getColor("ComboBox.background") );
            setForeground( UIManager.getColor("ComboBox.foreground") );
        }

        if (value == null ) {
            setText("");
            setIcon(null);
        }
        else {
            String name = value.toString();
            if (value.toString().equals(GRAPHIC_TEXT)) {
                setText(value.toString());
                setIcon(null);
            }
            else {
                // icons are created once per name and cached
                int index_ = _glyph.getNameIndex(name);
                ImageIcon ii = cache[index_];
                // An icon is built only on the first render of a name. Later changes to the map
                // icon size do not replace an icon that is already cached.
                if (ii==null) {
                    int iconType = _mapPanel.getIconSize();
                    // An icon size of -1 falls back to type 0 before the glyph is asked for the
                    // image.
                    if (iconType == -1) iconType = 0;
                    ii = _glyph.getIconImage(name,iconType);
                    cache[index_] = ii;
                }
                setIcon( ii );
                setText( name );
            }
        }

        // One label instance is reconfigured and returned for every row, so each call must set
        // both its text and its icon.
        return this;
    }

    ImageIcon[] cache = null;

    JComboBox combobox;

    MapPanel _mapPanel;

    static final String GRAPHIC_TEXT =  "Small Graphic";
    DmgTSLocationGlyph _glyph;
}

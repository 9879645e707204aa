// Stand-in for the outside combo box: a JComboBox that, once modifiable, records that its
// selection was changed.
package rma.awt;

import java.awt.event.ItemEvent;

import javax.swing.JComboBox;

public class RmaJComboBox extends JComboBox
{
    protected boolean _modifiable = false;
    protected boolean _modified = false;

    public RmaJComboBox()
    {
        super();
        addItemListener(e -> {
            if (_modifiable && e.getStateChange() == ItemEvent.SELECTED)
            {
                _modified = true;
            }
        });
    }

    public void setModifiable(boolean modifiable)
    {
        _modifiable = modifiable;
    }
}

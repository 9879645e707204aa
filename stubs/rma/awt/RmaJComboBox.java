// Stand-in for the outside combo box: a JComboBox that can be marked modifiable.
package rma.awt;

import javax.swing.JComboBox;

public class RmaJComboBox extends JComboBox
{
    protected boolean _modifiable = false;

    public RmaJComboBox()
    {
        super();
    }

    public void setModifiable(boolean modifiable)
    {
        _modifiable = modifiable;
    }
}

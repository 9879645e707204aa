// Stand-in for the outside description field: a plain JTextField.
package rma.awt;

import javax.swing.JTextField;

public class RMADescriptionField extends JTextField
{
    public RMADescriptionField()
    {
        super();
    }
}

// Stand-in for the outside Swing widget: a plain JTextField.
package rma.swing;

import javax.swing.JTextField;

public class RmaJTextField extends JTextField
{
    public RmaJTextField()
    {
        super();
    }
}

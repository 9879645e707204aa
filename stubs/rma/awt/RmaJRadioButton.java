// Stand-in for the outside radio button: a plain JRadioButton.
package rma.awt;

import javax.swing.JRadioButton;

public class RmaJRadioButton extends JRadioButton
{
    public RmaJRadioButton(String text)
    {
        super(text);
    }

    public RmaJRadioButton(String text, boolean selected)
    {
        super(text, selected);
    }
}

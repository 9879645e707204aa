// Stand-in for the outside dialog base class: a JDialog that can be sized to a default size.
package rma.awt;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

public class RMAJDialog extends JDialog
{
    public RMAJDialog()
    {
        super();
    }

    public RMAJDialog(Frame owner, boolean modal)
    {
        super(owner, modal);
    }

    public RMAJDialog(Dialog owner, boolean modal)
    {
        super(owner, modal);
    }

    /** Sizes the dialog to width x height. */
    public void setDefaultSize(int width, int height)
    {
        setSize(new Dimension(width, height));
    }
}

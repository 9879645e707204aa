// Stand-in for the outside Swing widget: a plain JDialog.
package rma.swing;

import javax.swing.JDialog;

public class RmaJDialog extends JDialog
{
    public RmaJDialog()
    {
        super();
    }
}

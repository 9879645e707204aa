// Stand-in for the outside Swing widget: a plain JPanel.
package rma.swing;

import javax.swing.JPanel;

public class RmaJPanel extends JPanel
{
    public RmaJPanel()
    {
        super();
    }
}

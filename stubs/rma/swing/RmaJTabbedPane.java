// Stand-in for the outside Swing widget: a plain JTabbedPane.
package rma.swing;

import javax.swing.JTabbedPane;

public class RmaJTabbedPane extends JTabbedPane
{
    public RmaJTabbedPane()
    {
        super();
    }
}

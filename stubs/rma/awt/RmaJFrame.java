// Stand-in for the outside frame base class of the retrieval windows: a plain JFrame.
package rma.awt;

import javax.swing.JFrame;

public class RmaJFrame extends JFrame
{
    public RmaJFrame()
    {
        super();
    }
}

// Stand-in for the outside frame base class: a plain JFrame.
package rma.awt;

import javax.swing.JFrame;

public class RMAFrame extends JFrame
{
    public RMAFrame()
    {
        super();
    }
}

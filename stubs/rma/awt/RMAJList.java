// Stand-in for the outside list: a JList over an RMAListModel.
package rma.awt;

import javax.swing.JList;

public class RMAJList extends JList
{
    public RMAJList(RMAListModel model)
    {
        super(model);
    }
}

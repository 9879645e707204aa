// Stand-in for the outside list model: a DefaultListModel that can keep its elements sorted.
package rma.awt;

import javax.swing.DefaultListModel;

public class RMAListModel extends DefaultListModel
{
    protected boolean _sorted;

    public RMAListModel(boolean sorted)
    {
        super();
        _sorted = sorted;
    }

    /** A sorted model inserts the element before the first one that sorts after it. */
    public void addElement(Object element)
    {
        if (!_sorted || element == null)
        {
            super.addElement(element);
            return;
        }
        String key = element.toString();
        int i = 0;
        while (i < size() && get(i) != null && get(i).toString().compareToIgnoreCase(key) <= 0)
        {
            i++;
        }
        add(i, element);
    }
}

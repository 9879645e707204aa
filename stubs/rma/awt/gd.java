// Stand-in for the outside GridBag helper: shared insets for GridBagConstraints.
package rma.awt;

import java.awt.Insets;

public class gd
{
    /** The usual five-pixel margin on every side. */
    public static Insets c = new Insets(5, 5, 5, 5);

    public static Insets insets(int top, int left, int bottom, int right)
    {
        return new Insets(top, left, bottom, right);
    }
}

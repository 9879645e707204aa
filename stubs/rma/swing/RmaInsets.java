// Stand-in for the outside insets constants (top, left, bottom, right in the name).
package rma.swing;

import java.awt.Insets;

public class RmaInsets
{
    public static final Insets INSETS5505 = new Insets(5, 5, 0, 5);
    public static final Insets INSETS5555 = new Insets(5, 5, 5, 5);
}

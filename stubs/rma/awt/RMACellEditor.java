// Stand-in for the outside table cell editor: edits a cell with the given text field.
package rma.awt;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class RMACellEditor extends DefaultCellEditor
{
    public RMACellEditor(JTextField field)
    {
        super(field);
    }
}

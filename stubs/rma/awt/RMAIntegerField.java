// Stand-in for the outside integer field: a JTextField that takes only an optional minus sign
// and digits.
package rma.awt;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class RMAIntegerField extends JTextField
{
    public RMAIntegerField()
    {
        super();
        ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter()
        {
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                throws BadLocationException
            {
                replace(fb, offset, 0, text, attr);
            }

            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr)
                throws BadLocationException
            {
                String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                String now = old.substring(0, offset) + (text == null ? "" : text)
                    + old.substring(offset + length);
                if (now.matches("-?\\d*"))
                {
                    fb.replace(offset, length, text, attr);
                }
            }
        });
    }
}

// Stand-in for the outside widget library's RMADocument: the plain text document of its fields.
package rma.awt.text;

import javax.swing.text.PlainDocument;

public class RMADocument extends PlainDocument
{
    public RMADocument()
    {
    }
}

/*
 * Asks the frame to open a station list with CdecDataRetrieval's FILE_EXTENSION, the same
 * extension SaveListener passes to saveFile.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Open: reads a station list.
 */
class OpenListener implements ActionListener
{
    private final CdecControlFrame _frame;

    OpenListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.openFile(CdecDataRetrieval.FILE_EXTENSION);
    }
}

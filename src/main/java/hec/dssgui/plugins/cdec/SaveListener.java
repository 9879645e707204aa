/*
 * Asks the frame to save the station list with CdecDataRetrieval's FILE_EXTENSION, matching the
 * extension OpenListener passes to openFile.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Save: writes the station list.
 */
class SaveListener implements ActionListener
{
    private final CdecControlFrame _frame;

    SaveListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.saveFile(CdecDataRetrieval.FILE_EXTENSION);
    }
}

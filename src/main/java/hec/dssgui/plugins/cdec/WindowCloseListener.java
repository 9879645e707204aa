package hec.dssgui.plugins.cdec;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window closes the frame the way File > Exit does.
 */
class WindowCloseListener extends WindowAdapter
{
    private final CdecControlFrame _frame;

    WindowCloseListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void windowClosing(WindowEvent e)
    {
        _frame.closeDialog();
    }
}

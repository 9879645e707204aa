/*
 * Passes the About menu item's action on to helpAboutAction of the control frame given at
 * construction.
 */
package hec.dssgui.plugins.cdec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help > About.
 */
class AboutListener implements ActionListener
{
    private final CdecControlFrame _frame;

    AboutListener(CdecControlFrame frame)
    {
        _frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        _frame.helpAboutAction();
    }
}

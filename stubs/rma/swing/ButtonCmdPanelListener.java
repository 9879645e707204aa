// Stand-in for the outside button panel listener: told which button of a ButtonCmdPanel was
// pressed (the event's ID is the button's flag).
package rma.swing;

import java.awt.event.ActionEvent;

public interface ButtonCmdPanelListener
{
    void buttonCmdActionPerformed(ActionEvent e);
}

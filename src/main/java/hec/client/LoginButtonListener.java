/*
 * Routes each button press of a login dialog to one of the dialog's handlers, picked by the
 * button's action command string.
 */
package hec.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Buttons of the login dialog, by action command */
class LoginButtonListener implements ActionListener
{
	AbstractLoginDialog _dialog;

	LoginButtonListener(AbstractLoginDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// The commands are compared exactly and case-sensitively, and any other command is
		// ignored.
		if ("Ok".equals(cmd))
			_dialog.jButtonLogin_actionPerformed(e);
		else if ("Cancel".equals(cmd))
			_dialog.jButtonCancel_actionPerformed(e);
		else if ("LoginSetup".equals(cmd))
			_dialog.jButtonLoginSetup_actionPerformed(e);
	}
}

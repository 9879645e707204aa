/*
 * Sends each button press of the setup dialog to LoginSetup, picked by action command: insert row,
 * delete row, OK or cancel.
 */
package hec.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Buttons of LoginSetup, by action command */
class LoginSetupActionListener implements ActionListener
{
	LoginSetup _setup;

	LoginSetupActionListener(LoginSetup setup)
	{
		_setup = setup;
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// The matches are exact and case-sensitive ("OK" here, not "Ok"), and any other command
		// does nothing.
		if ("Insert Row".equals(cmd))
			_setup.addRow();
		else if ("Delete Row".equals(cmd))
			_setup.deleteRow();
		else if ("OK".equals(cmd))
			_setup.okAction(e);
		else if ("Cancel".equals(cmd))
			_setup.close();
	}
}

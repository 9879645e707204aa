package hec.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** ENTER in the login dialog, unless a message dialog is showing */
class EnterKeyListener implements ActionListener
{
	AbstractLoginDialog _dialog;

	EnterKeyListener(AbstractLoginDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (!_dialog._errorDialogOpen)
			_dialog.enterPressed();
	}
}

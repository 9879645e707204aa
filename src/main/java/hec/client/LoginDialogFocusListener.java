package hec.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Focus on the login dialog itself goes on to the user name field */
class LoginDialogFocusListener extends FocusAdapter
{
	AbstractLoginDialog _dialog;

	LoginDialogFocusListener(AbstractLoginDialog dialog)
	{
		_dialog = dialog;
	}

	public void focusGained(FocusEvent e)
	{
		_dialog.jTextFieldUsername.requestFocusInWindow();
	}
}

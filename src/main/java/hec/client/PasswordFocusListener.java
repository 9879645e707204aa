package hec.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Focus on the password field of the login dialog selects what is typed there */
class PasswordFocusListener extends FocusAdapter
{
	AbstractLoginDialog _dialog;

	PasswordFocusListener(AbstractLoginDialog dialog)
	{
		_dialog = dialog;
	}

	public void focusGained(FocusEvent e)
	{
		_dialog.jPasswordField.selectAll();
	}
}

package hec.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Window events of the login dialog: brought to the front once when it opens, closing handlers */
class LoginDialogWindowListener extends WindowAdapter
{
	AbstractLoginDialog _dialog;

	LoginDialogWindowListener(AbstractLoginDialog dialog)
	{
		_dialog = dialog;
	}

	public void windowActivated(WindowEvent e)
	{
		if (!AbstractLoginDialog.isSetOnTop(_dialog))
		{
			AbstractLoginDialog.setSetOnTop(_dialog, true);
			_dialog.toFront();
			_dialog.jTextFieldUsername.requestFocusInWindow();
		}
	}

	public void windowClosing(WindowEvent e)
	{
		_dialog.LoginDialog_WindowClosing(e);
	}

	public void windowClosed(WindowEvent e)
	{
		_dialog.LoginDialog_windowClosed(e);
	}
}

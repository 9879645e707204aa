package hec.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Window events of the login dialog: brought to the front once when it opens, closing handlers */
class fb extends WindowAdapter
{
	AbstractLoginDialog _dialog;

	fb(AbstractLoginDialog dialog)
	{
		_dialog = dialog;
	}

	public void windowActivated(WindowEvent e)
	{
		if (!AbstractLoginDialog._access$000(_dialog))
		{
			AbstractLoginDialog._access$002(_dialog, true);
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

package hec.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the LoginSetup window is the same as Cancel */
class LoginSetupWindowListener extends WindowAdapter
{
	LoginSetup _setup;

	LoginSetupWindowListener(LoginSetup setup)
	{
		_setup = setup;
	}

	public void windowClosing(WindowEvent e)
	{
		_setup.close();
	}
}

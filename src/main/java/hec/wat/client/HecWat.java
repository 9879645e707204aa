package hec.wat.client;

import hec.client.ClientApp;
import hec.client.LoginCallbackImpl;
import hec.client.LoginJDialog;

import java.rmi.RemoteException;

/**
 * The workspace client program: logs in, then shows the HecWatFrame.
 */
public class HecWat extends ClientApp
{
	/** Setting (system property) for the port the login callback is served on */
	public static final String CALLBACK_PORT_PROPERTY = "callback.port";
	public static final int DEFAULT_CALLBACK_PORT = 1100;

	static final String VERSION = "1.0";
	static final String VERSION_DATE = "17 Dec 2026";

	protected LoginCallbackImpl _loginCallback = null;

	/**
	 * Shows the login dialog. After a server login the login callback is exported, so the server
	 * side can post messages to this client. Returns false when the user cancels.
	 */
	public boolean login()
	{
		LoginJDialog dialog = new LoginJDialog("Login");
		dialog.setVisible(true);
		dialog.dispose();
		if (dialog.isCanceled())
			return false;
		setUser(dialog.getUserProfile().getUserName());
		if (!dialog.isStandalone())
		{
			int port = Integer.getInteger(CALLBACK_PORT_PROPERTY, DEFAULT_CALLBACK_PORT);
			try
			{
				_loginCallback = new LoginCallbackImpl(getUser(), port);
			}
			catch (RemoteException e)
			{
				System.out.println("Cannot export the login callback: " + e);
			}
		}
		return true;
	}

	public static void main(String[] args)
	{
		HecWat hecWat = new HecWat();
		if (!hecWat.login())
			System.exit(0);
		HecWatFrame frame = new HecWatFrame();
		HecWatFrame.setHecWatFrame(frame);
		frame.setHecWatApp(hecWat);
		frame.setVersion(VERSION, VERSION_DATE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}

package hec.client;

import hec.security.UserProfile;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.rmi.Naming;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The login dialog of a workspace client. The server list holds the standalone entry, then the
 * saved servers ("Display//host:port/CaviServer", one a line in the servers file). Standalone logs
 * in without a server; a server entry looks up the login server at its address and logs in there.
 */
public class LoginJDialog extends AbstractLoginDialog
{
	/** Setting (system property) naming the file of saved login servers */
	public static final String SERVERS_FILE_PROPERTY = "login.servers.file";

	protected boolean _canceled = true;
	protected File _serversFile;

	public LoginJDialog(String label)
	{
		super();
		setLabel(label);
		_serversFile = new File(System.getProperty(SERVERS_FILE_PROPERTY,
			System.getProperty("user.home") + File.separator + ".loginServers"));
		super.setServers(readServers());
	}

	/** The standalone entry, then the servers saved in the servers file */
	protected String[] readServers()
	{
		Vector rows = new Vector();
		rows.addElement(ClientApp.getStandaloneString());
		if (_serversFile.isFile())
		{
			try (BufferedReader reader = new BufferedReader(new FileReader(_serversFile)))
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					line = line.trim();
					if (line.length() > 0)
						rows.addElement(line);
				}
			}
			catch (IOException e)
			{
				System.out.println("Cannot read login servers from " + _serversFile + ": " + e.getMessage());
			}
		}
		String[] servers = new String[rows.size()];
		rows.copyInto(servers);
		return servers;
	}

	/** Sets the server list and saves its server entries to the servers file */
	public void setServers(String[] serverNamesArray)
	{
		super.setServers(serverNamesArray);
		try (PrintWriter writer = new PrintWriter(new FileWriter(_serversFile)))
		{
			Vector rows = getServerRows();
			for (int i = 0; i < rows.size(); i++)
				writer.println(rows.elementAt(i));
		}
		catch (IOException e)
		{
			System.out.println("Cannot save login servers to " + _serversFile + ": " + e.getMessage());
		}
	}

	/** The server entries of the list, without the standalone entry */
	protected Vector getServerRows()
	{
		Vector rows = new Vector();
		String standalone = ClientApp.getStandaloneString();
		for (int i = 0; i < _serverNames.size(); i++)
		{
			String row = (String)_serverNames.elementAt(i);
			if (!row.equals(standalone) && !row.startsWith(standalone + "/"))
				rows.addElement(row);
		}
		return rows;
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	public boolean isStandalone()
	{
		return ClientApp.getStandaloneString().equals(getChosenServerName());
	}

	/** The press of ENTER has already clicked the default (OK) button; the release adds nothing. */
	protected void enterPressed()
	{
	}

	protected void jButtonCancel_actionPerformed(ActionEvent actionevent)
	{
		_canceled = true;
		setVisible(false);
		dispose();
	}

	protected void jButtonLogin_actionPerformed(ActionEvent actionevent)
	{
		if (getUsername().trim().length() == 0)
		{
			displayMsgDialog("Please enter a user name", "Login", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (isStandalone())
		{
			_userProfile = new UserProfile(getUsername().trim(), 0);
			_canceled = false;
			setVisible(false);
			return;
		}
		String url = getLoginServerName();
		setStatus("Connecting to " + url);
		try
		{
			_loginServer = (hec.csinterface.k)Naming.lookup(url);
			_userProfile = doLogin(ManagementFactory.getRuntimeMXBean().getName());
		}
		catch (hec.lang.c e)
		{
			setStatus("Login refused");
			displayMsgDialog(e.getMessage(), "Login refused", JOptionPane.ERROR_MESSAGE);
			return;
		}
		catch (Exception e)
		{
			setStatus("Cannot reach " + url);
			displayMsgDialog("Cannot reach the login server " + url + "\n" + e.getMessage(),
				"Login", JOptionPane.ERROR_MESSAGE);
			return;
		}
		setStatus("Logged in");
		_canceled = false;
		setVisible(false);
	}

	protected void jButtonLoginSetup_actionPerformed(ActionEvent actionevent)
	{
		LoginSetup setup = new LoginSetup(this, "Login Server Setup");
		setup.setServerNames(getServerRows());
		setup.setLocationRelativeTo(this);
		setup.setVisible(true);
	}
}

/*
 * Shows a login dialog where the user picks a server from a combo box and logs in through the
 * ServerSuite that the ServerSuiteFactory holds for that server. Pressing Enter or the login
 * button runs actionPerformedLogin, which logs off the current application session, can fetch CAC
 * credentials, then calls login and hides the dialog once the suite reaches an accepted state.
 * authenticate does the same login without any messages or hiding. Both paths add the selected
 * server to the factory before asking for its suite, and both clear _canceled only on success.
 * fillForm keeps the current local server entry when a new list lacks one.
 */
package hec.login.data;

import hec.client.ClientServerInfo;
import hec.login.CACClient;
import hec.login.ServerSuite;
import hec.login.ServerSuiteFactory;
import hec.login.ServerSuiteUtil;
import hec.login.gui.AbstractLoginDialog;
import hec.security.UserProfile;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Server Login Dialog.
 */
public class RemoteLoginDialog extends AbstractLoginDialog {
	private ServerLoginAction _loginAction;

	private String _appName = "";

	ServerSuiteFactory _serverSuiteFactory;

	boolean _bSetup = true;

	public RemoteLoginDialog(Window parentWindow,
			ServerSuite authenticator) {
		super(parentWindow);
		// Only a dialog with no parent window gets the suite's icon, and only when an image is
		// available.
		if (parentWindow == null) {
			Image image = ServerSuiteUtil.getImageIcon();
			if (image != null) {
				this.setIconImage(image);
			}
		}
		this.setTitle("CWMS Login");
		// The given suite is wrapped in a new factory, so every login goes through a factory.
		_serverSuiteFactory = new ServerSuiteFactory(authenticator);
		// With a null parent Swing centres the dialog on screen; setDlgLocation is overridden so
		// this position stays.
		setLocationRelativeTo(parentWindow);
	}

	public RemoteLoginDialog(Window parentWindow,
			ServerSuiteFactory serverSuiteFactory) {
		super(parentWindow);
		if (parentWindow == null) {
			Image image = ServerSuiteUtil.getImageIcon();
			if (image != null) {
				this.setIconImage(image);
			}
		}
		this.setTitle("CWMS Login");
		_serverSuiteFactory = serverSuiteFactory;
		setLocationRelativeTo(parentWindow);
	}

	public void setAppName(String appName) {
		_appName = appName;
	}

	public String getAppName() {
		return _appName;
	}

	@Override
	protected boolean isPasswordFieldDisabled() {
		Object selItem = jComboBoxServer.getSelectedItem();
		// A local server takes no password, so any typed text is cleared before the field is
		// reported as disabled.
		if (selItem instanceof LocalServerInfo) {
			jPasswordField.setText("");
			return true;
		}
		return false;
	}

	@Override
	protected void actionPerformedCancel(ActionEvent event) {
		cancelDialog();
	}

	@Override
	protected void enterPressed() {
		// Enter takes the same path as the login button, with a null event.
		actionPerformedLogin(null);
	}

	/**
	 * Logs in to the selected server with the entered credentials without
	 * showing the dialog.
	 */
	public void authenticate() {
		ServerInfo selectedServer = getSelectedServer();
		if (_loginAction == null) {
			_loginAction = new ServerLoginAction();
		}
		// The server is registered before get, so the factory has an entry for it.
		_serverSuiteFactory.add(selectedServer);
		ServerSuite serverSuite = _serverSuiteFactory.get(selectedServer);
		serverSuite.login(_serverSuiteFactory, selectedServer, getAppName(),
				this.getUsername().toCharArray(), this.getPassword()
						.toCharArray());
		// Only LOGGED_IN, LOCAL and ACL count as success; any other state leaves _canceled as it
		// was.
		if (ServerLoginState.LOGGED_IN == serverSuite.getState()
				|| ServerLoginState.LOCAL == serverSuite.getState()
				|| ServerLoginState.ACL == serverSuite.getState()) {
			serverSuite.getUserProfile();
			_canceled = false;
		}
	}

	@Override
	protected void actionPerformedLogin(ActionEvent event) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// Any existing session under this application name is ended before the new login.
			ServerSuiteUtil.logoff(_appName);
			ServerInfo selectedServer = getSelectedServer();
			if (_loginAction == null) {
				_loginAction = new ServerLoginAction();
			}
			_serverSuiteFactory.add(selectedServer);
			ServerSuite serverSuite = _serverSuiteFactory.get(selectedServer);
			
			// The CAC path is skipped when the selected server's display name is "Local".
			if (jcacLogin.isSelected() && !selectedServer.getDisplayName().equals("Local")) {
				String cred = null;
				
				// The cac.nossl property picks the credential source: if it is unset, the CAC user
				// profile is used; if it is set, a CACClient session key is used.
				if (System.getProperty("cac.nossl") == null) {
					cred = ServerSuiteUtil.getCACUserProfile(selectedServer);
				} else {
					cred = new CACClient().getSessionKey(selectedServer);
				}

				String userId = null;
				String sessionKey = null;
				if (cred != null) {
					// Credentials have the form userId:sessionKey and are split at the first
					// colon, so "jdoe:ab:c" gives user "jdoe" and key "ab:c". A null string or one
					// with no colon fails.
					int idx = cred.indexOf(":");
					if (idx != -1) {
						userId = cred.substring(0, idx);
						sessionKey = cred.substring(idx + 1);
					}
				}
				
				if (userId == null || sessionKey == null) {
					displayMsgDialog("CAC login failed", null,
							JOptionPane.INFORMATION_MESSAGE);
					// Returning here skips the login, but the finally block still restores the
					// cursor.
					return;
				} else {
					// put user id and session key in to fields, so the same
					// code can be used
					jTextFieldUsername.setText(userId);
					jPasswordField.setText(sessionKey);
				}
			} else {
				if (this.getUsername().isEmpty()) {
					displayMsgDialog(null, "Please enter a username!",
							"Information", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}

			serverSuite.login(_serverSuiteFactory, selectedServer, getAppName(),
					this.getUsername().toCharArray(), this.getPassword()
							.toCharArray());

			if (ServerLoginState.LOGGED_IN == serverSuite.getState()
					|| ServerLoginState.LOCAL == serverSuite.getState()
					|| ServerLoginState.ACL == serverSuite.getState()) {
				UserProfile userProfile = serverSuite.getUserProfile();
				if (userProfile != null
						&& userProfile.getInvalidLoginAttempts() > 0) {
					displayMsgDialog(null, "There have been "
							+ userProfile.getInvalidLoginAttempts()
							+ " unsuccessful login attempts since your last login",
							"Information", JOptionPane.INFORMATION_MESSAGE);
				}
				_canceled = false;
				// The dialog is hidden only on success, so after a failed login it stays open for
				// another try.
				this.setVisible(false);
			}
			
		} finally {
			// The default cursor comes back on every exit, including the early returns and any
			// exception.
			this.setCursor(Cursor.getDefaultCursor());
		}

		
	}

	@Override
	protected void actionPerformedSetup(ActionEvent event) {
		// The setup dialog is built once and then reused, and it is refilled from the current
		// server list each time it opens.
		if (_loginSetup == null) {
			Window window = SwingUtilities.windowForComponent(this
					.getContentPane());
			_loginSetup = new ServerSetupDialog(window, this, "Login Server Setup",
					"DssFileManager");
			_loginSetup.fillForm(_serverInfoList, ClientServerInfo.class);
			// _errorDialogOpen stays true for the length of the setVisible call.
			_errorDialogOpen = true;

			_loginSetup.setVisible(true);
			_errorDialogOpen = false;
		} else {
			_errorDialogOpen = true;
			_loginSetup.fillForm(_serverInfoList,
					ClientServerInfo.class);
			_loginSetup.setVisible(true);
			_loginSetup.toFront();
			_errorDialogOpen = false;
		}
	}

	
	public void setServers(List<ServerInfo> serverInfoList, ServerInfo server) {
		fillForm(serverInfoList);
		if (server != null) {
			int index = -1;
			for (int i = 0; i < jComboBoxServer.getItemCount(); ++i) {
				Object obj = jComboBoxServer.getItemAt(i);
				// Any local entry matches a local server. Client entries must match on both host
				// and port.
				if (obj instanceof LocalServerInfo
						&& server instanceof LocalServerInfo) {
					index = i;
					break;
				} else if (obj instanceof ClientServerInfo
						&& server instanceof ClientServerInfo) {
					ClientServerInfo clientServerInfo = (ClientServerInfo) obj;
					if (clientServerInfo.getHost().equals(server.getHost())
							&& clientServerInfo.getPort().equals(
									server.getPort())) {
						index = i;
						break;
					}
				}
			}
			// If nothing matches, the selection stays where fillForm left it.
			if (index > -1) {
				jComboBoxServer.setSelectedIndex(index);
			}
		}
	}

	@Override
	protected void setDlgLocation() {
		// the location set in the constructor is kept
	}
	
	@Override
	public void fillForm(List<ServerInfo> serverInfoList) {

		//get the current local server info, if it exists
		ServerInfo localServerInfo = null;
		// If the current list holds several local entries, the last one is used.
		for (ServerInfo serverInfo : _serverInfoList) {
			if (serverInfo instanceof LocalServerInfo) {
				localServerInfo = serverInfo;
			}
		}

		//check whether the new list already has a local server
		boolean bLocalAdded = false;
		for (ServerInfo serverInfo : serverInfoList) {
			if (serverInfo instanceof LocalServerInfo) {
				bLocalAdded = true;
			}
		}
		
		//otherwise put the current local server first in the new list
		if (!bLocalAdded && localServerInfo != null) {
			// This inserts into the caller's own list, so the list must be modifiable.
			serverInfoList.add(0, localServerInfo);
		}
		
		super.fillForm(serverInfoList);
	}
}

// Stand-in for the outside login library's server suite: a local login, or a login at the login server.
package hec.login;

import hec.csinterface.k;
import hec.login.data.LocalServerInfo;
import hec.login.data.ServerInfo;
import hec.login.data.ServerLoginState;
import hec.security.PasswordGenerator;
import hec.security.UserProfile;

import java.lang.management.ManagementFactory;
import java.rmi.registry.LocateRegistry;

import javax.swing.JOptionPane;

public class ServerSuite {
	private ServerLoginState _state = ServerLoginState.LOGGED_OUT;

	private UserProfile _userProfile;

	/**
	 * Logs the user in: the local server needs no password, any other server is asked by its
	 * login service. A refusal is shown to the user and leaves the suite logged out.
	 */
	public void login(ServerSuiteFactory factory, ServerInfo server, String appName,
			char[] user, char[] password) {
		logoff();
		if (server instanceof LocalServerInfo) {
			_userProfile = new UserProfile(new String(user), 0);
			_state = ServerLoginState.LOCAL;
		} else {
			try {
				k loginServer = (k) LocateRegistry.getRegistry(server.getHost(),
						Integer.parseInt(server.getPort())).lookup(k.BIND_NAME);
				_userProfile = loginServer.login(
						PasswordGenerator.getEncryptedPassword(new String(user)),
						PasswordGenerator.getEncryptedPassword(new String(password)),
						ManagementFactory.getRuntimeMXBean().getName());
				_state = ServerLoginState.LOGGED_IN;
			} catch (hec.lang.c e) {
				showMessage(e.getMessage());
			} catch (Exception e) {
				showMessage("Cannot reach the login server " + server.getDisplayName()
						+ " at " + server.getHost() + ":" + server.getPort() + ": " + e);
			}
		}
		if (_state != ServerLoginState.LOGGED_OUT) {
			ServerSuiteUtil.loggedIn(appName, this);
		}
	}

	public ServerLoginState getState() {
		return _state;
	}

	public UserProfile getUserProfile() {
		return _userProfile;
	}

	private static void showMessage(String message) {
		JOptionPane.showMessageDialog(null, message, "Login", JOptionPane.ERROR_MESSAGE);
	}

	void logoff() {
		_state = ServerLoginState.LOGGED_OUT;
		_userProfile = null;
	}
}

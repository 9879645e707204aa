// Stand-in for the outside login library's helpers: the sessions held per application, the card credential.
package hec.login;

import hec.login.data.ServerInfo;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

public class ServerSuiteUtil {
	private static final Map<String, ServerSuite> _sessions = new HashMap<String, ServerSuite>();

	/** The login icon; the stand-in has none. */
	public static Image getImageIcon() {
		return null;
	}

	/** The credential "user:key" the smart card gives for the server, or null. */
	public static String getCACUserProfile(ServerInfo server) {
		return new CACClient().getSessionKey(server);
	}

	/** Records the suite as the session the application holds. */
	static synchronized void loggedIn(String appName, ServerSuite suite) {
		_sessions.put(appName, suite);
	}

	/** Logs off the session the application holds, if any. */
	public static synchronized void logoff(String appName) {
		ServerSuite suite = _sessions.remove(appName);
		if (suite != null) {
			suite.logoff();
		}
	}
}

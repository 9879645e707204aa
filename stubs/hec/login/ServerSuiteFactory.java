// Stand-in for the outside login library: keeps one server suite per server.
package hec.login;

import hec.login.data.LocalServerInfo;
import hec.login.data.ServerInfo;

import java.util.HashMap;
import java.util.Map;

public class ServerSuiteFactory {
	private final Map<String, ServerSuite> _suites = new HashMap<String, ServerSuite>();

	/** The one suite used for every server, or null for a suite per server. */
	private ServerSuite _suite;

	public ServerSuiteFactory() {
	}

	public ServerSuiteFactory(ServerSuite suite) {
		_suite = suite;
	}

	/** Makes a suite for the server unless one is kept for it already. */
	public void add(ServerInfo server) {
		_suites.putIfAbsent(key(server), _suite != null ? _suite : new ServerSuite());
	}

	/** The suite kept for the server, or null. */
	public ServerSuite get(ServerInfo server) {
		return _suites.get(key(server));
	}

	private static String key(ServerInfo server) {
		if (server instanceof LocalServerInfo) {
			return "local";
		}
		return server.getHost() + ":" + server.getPort();
	}
}

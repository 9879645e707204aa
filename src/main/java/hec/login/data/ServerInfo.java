package hec.login.data;

/**
 * A server offered by the login dialog: the name shown in the server list and the host and port
 * of its login service.
 */
public class ServerInfo {
	private String _displayName;

	private String _host;

	private String _port;

	public ServerInfo(String displayName, String host, String port) {
		_displayName = displayName;
		_host = host;
		_port = port;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public String getHost() {
		return _host;
	}

	public String getPort() {
		return _port;
	}

	@Override
	public String toString() {
		return _displayName;
	}
}

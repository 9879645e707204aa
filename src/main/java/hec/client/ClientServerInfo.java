package hec.client;

import hec.login.data.ServerInfo;

/**
 * A login server of the client-server mode, reached at a host and port.
 */
public class ClientServerInfo extends ServerInfo {
	public ClientServerInfo(String displayName, String host, String port) {
		super(displayName, host, port);
	}
}

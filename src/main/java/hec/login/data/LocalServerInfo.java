package hec.login.data;

/**
 * The local server: working on this machine without a login server.
 */
public class LocalServerInfo extends ServerInfo {
	public LocalServerInfo() {
		super("Local", "localhost", "");
	}
}

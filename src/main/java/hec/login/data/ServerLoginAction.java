package hec.login.data;

/**
 * The login action of a server login dialog.
 */
public class ServerLoginAction {
	public ServerLoginAction() {
	}
}

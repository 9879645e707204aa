package hec.login.data;

/**
 * The login state of a server suite.
 */
public enum ServerLoginState {
	LOGGED_OUT, LOGGED_IN, LOCAL, ACL
}

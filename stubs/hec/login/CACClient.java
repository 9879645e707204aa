// Stand-in for the outside smart-card (CAC) sign-in client: the card's credential comes from a setting.
package hec.login;

import hec.login.data.ServerInfo;

public class CACClient {
	/** The setting that holds the card's credential, "user:key". */
	public static final String CREDENTIAL_PROPERTY = "hec.login.cac.credential";

	/**
	 * The credential the card gives for the server, or null when there is none.
	 */
	public String getSessionKey(ServerInfo server) {
		return System.getProperty(CREDENTIAL_PROPERTY);
	}
}

// Stand-in for the outside client-server interfaces: the remote handle of a login server.
package hec.csinterface;

import hec.security.UserProfile;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface k extends Remote
{
	/** Name under which a login server is bound in its RMI registry. */
	String BIND_NAME = "CaviServer";

	int getAuthorizationType() throws RemoteException;

	/** Logs in with the keys of PasswordGenerator; throws hec.lang.c when the server refuses. */
	UserProfile login(byte[] userKey, byte[] passKey, String jvmId) throws RemoteException, hec.lang.c;
}

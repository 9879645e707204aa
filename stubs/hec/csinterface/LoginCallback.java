// Stand-in for the outside client-server interfaces: the callback a client exports after a server
// login, through which the server side posts messages and actions to it.
package hec.csinterface;

import java.awt.Color;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LoginCallback extends Remote
{
	String getUrl() throws RemoteException;

	boolean ping() throws RemoteException;

	void postAlarmMessage(String msg, Color fgColor, Color bgColor) throws RemoteException;

	void postMessage(String senderName, String senderType, String msg, int msgType) throws RemoteException;

	void postSystemMessage(String msg, int msgType) throws RemoteException;

	void postAction(hec.lang.Action action, Object obj) throws RemoteException;
}

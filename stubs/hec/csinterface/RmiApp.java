// Stand-in for the outside client-server interfaces: the remote handle of a server application
// (only named as a field type of the client's RMI frames).
package hec.csinterface;

import java.rmi.Remote;

public interface RmiApp extends Remote
{
}

// Stand-in for the river-analysis host: the remote handle of its workspace (only named as a field
// type of the client's RMI frames).
package hec.ras;

import java.rmi.Remote;

public interface RasRmiWorkspace extends Remote
{
}

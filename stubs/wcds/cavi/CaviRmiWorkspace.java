// Stand-in for the forecast host: the remote handle of its workspace (only named as a field type of
// the client's RMI frames).
package wcds.cavi;

import java.rmi.Remote;

public interface CaviRmiWorkspace extends Remote
{
}

// Stand-in for the reservoir-simulation host: the remote handle of its data (only named as a field
// type of the client's RMI frames).
package hec.rss;

import java.rmi.Remote;

public interface RssData extends Remote
{
}

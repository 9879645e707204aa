// Stand-in for the outside language library: an action a server hands to a client to run there.
package hec.lang;

import java.io.Serializable;

public interface Action extends Serializable
{
	void performAction(Object obj);
}

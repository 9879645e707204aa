// Stand-in for the outside i/o library: identifies a view or file by its path (only named as a
// field type of the client's RMI frames).
package hec.io;

import java.io.Serializable;

public class Identifier implements Serializable
{
}

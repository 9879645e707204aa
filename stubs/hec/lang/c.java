// Stand-in for the outside language library: the exception a login server throws when it refuses
// a login; the message says why.
package hec.lang;

public class c extends Exception
{
	public c(String message)
	{
		super(message);
	}
}

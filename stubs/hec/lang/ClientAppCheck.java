// Stand-in for the outside language library: tells whether the program runs with a client
// application (hec.client.ClientApp on the class path).
package hec.lang;

public class ClientAppCheck
{
	public static boolean haveClientApp()
	{
		try
		{
			Class.forName("hec.client.ClientApp");
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}
}

package hec.client;

import hec.csinterface.LoginCallback;

import java.awt.Color;
import java.rmi.Naming;

import javax.swing.JOptionPane;

/**
 * Example of the server side's part: looks up the login callback a client exported after its
 * server login (bound under the user name on the callback port) and posts to it.
 * Arguments: user [message [port]]; the port defaults to the client's callback port 1100.
 */
public class LoginCallbackPushExample
{
	public static void main(String[] args) throws Exception
	{
		String user = args.length > 0 ? args[0] : "alice";
		String message = args.length > 1 ? args[1] : "Hello from the server";
		int port = args.length > 2 ? Integer.parseInt(args[2]) : 1100;
		LoginCallback callback = (LoginCallback)Naming.lookup("//127.0.0.1:" + port + "/" + user);
		System.out.println("Found callback " + callback.getUrl() + ", ping " + callback.ping());
		callback.postAlarmMessage("Alarm: " + message, Color.white, Color.red);
		callback.postMessage("Example server", "server", message, JOptionPane.INFORMATION_MESSAGE);
	}
}

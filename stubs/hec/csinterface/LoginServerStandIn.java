// Stand-in for the login server (a sign-in service, not rebuilt): an RMI registry on 127.0.0.1 with
// this server bound as CaviServer; users and passwords come from a properties file (user=password).
package hec.csinterface;

import hec.security.PasswordGenerator;
import hec.security.UserProfile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LoginServerStandIn implements k
{
	private final Properties _users;
	private final Map<String, Integer> _failedAttempts = new HashMap<>();
	private Registry _registry;
	/** The server main started, held so that it is not collected while it serves. */
	private static LoginServerStandIn _served;

	public LoginServerStandIn(Properties users)
	{
		_users = users;
	}

	public int getAuthorizationType()
	{
		return 1;
	}

	public synchronized UserProfile login(byte[] userKey, byte[] passKey, String jvmId) throws hec.lang.c
	{
		String user = PasswordGenerator.getDecryptedPassword(userKey);
		String password = PasswordGenerator.getDecryptedPassword(passKey);
		String expected = _users.getProperty(user);
		if (expected == null || !expected.equals(password))
		{
			if (expected != null)
			{
				_failedAttempts.merge(user, 1, Integer::sum);
			}
			System.out.println("Login refused for " + user + " (" + jvmId + ")");
			throw new hec.lang.c("Invalid user name or password");
		}
		Integer failed = _failedAttempts.remove(user);
		System.out.println("Login of " + user + " (" + jvmId + ")");
		return new UserProfile(user, failed == null ? 0 : failed);
	}

	/** Creates the registry on 127.0.0.1:port and binds this server as CaviServer. */
	public void start(int port) throws RemoteException
	{
		RMIServerSocketFactory loopback = new LoopbackSocketFactory();
		_registry = LocateRegistry.createRegistry(port, null, loopback);
		k stub = (k)UnicastRemoteObject.exportObject(this, 0, null, loopback);
		_registry.rebind(BIND_NAME, stub);
	}

	public void stop()
	{
		try
		{
			UnicastRemoteObject.unexportObject(this, true);
			UnicastRemoteObject.unexportObject(_registry, true);
		}
		catch (NoSuchObjectException e)
		{
		}
	}

	/** Arguments: port (default 1099) and users file (default: system property login.users). */
	public static void main(String[] args) throws Exception
	{
		if (System.getProperty("java.rmi.server.hostname") == null)
		{
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1099;
		String usersFile = args.length > 1 ? args[1] : System.getProperty("login.users");
		if (usersFile == null)
		{
			System.err.println("usage: LoginServerStandIn port usersFile");
			System.exit(1);
		}
		Properties users = new Properties();
		try (InputStream in = new FileInputStream(usersFile))
		{
			users.load(in);
		}
		_served = new LoginServerStandIn(users);
		_served.start(port);
		System.out.println("Login server bound as //127.0.0.1:" + port + "/" + BIND_NAME
			+ " with " + users.size() + " users");
		// Serve until the process is stopped: a Maven start ends the JVM when main returns.
		Thread.currentThread().join();
	}

	static class LoopbackSocketFactory implements RMIServerSocketFactory, Serializable
	{
		public ServerSocket createServerSocket(int port) throws IOException
		{
			return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		}

		public boolean equals(Object obj)
		{
			return obj instanceof LoopbackSocketFactory;
		}

		public int hashCode()
		{
			return LoopbackSocketFactory.class.hashCode();
		}
	}
}

package hec.server;

import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Base of an object served over RMI on a given port. It does not export itself: the subclass
 * sets its name and url, then calls exportObject, which exports it on the port and binds it by
 * name in the registry on that port (creating the registry when there is none).
 */
public class PortableRmiObject
{
	protected int port;
	protected String name;
	protected String stringUrl;
	protected Remote _exported = null;
	protected Registry _registry = null;

	public PortableRmiObject(int port) throws RemoteException
	{
		this.port = port;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setUrl(String url)
	{
		stringUrl = url;
	}

	public void exportObject(Remote obj) throws RemoteException
	{
		Remote stub = UnicastRemoteObject.exportObject(obj, port);
		_exported = obj;
		try
		{
			_registry = LocateRegistry.createRegistry(port);
		}
		catch (RemoteException e)
		{
			// a registry already runs on this port
			_registry = LocateRegistry.getRegistry(port);
		}
		_registry.rebind(name, stub);
	}

	public void unbindServer() throws RemoteException
	{
		if (_registry != null)
		{
			try
			{
				_registry.unbind(name);
			}
			catch (NotBoundException e)
			{
			}
		}
		if (_exported != null)
		{
			try
			{
				UnicastRemoteObject.unexportObject(_exported, true);
			}
			catch (NoSuchObjectException e)
			{
			}
			_exported = null;
		}
	}
}

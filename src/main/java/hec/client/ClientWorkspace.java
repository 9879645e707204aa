package hec.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A workspace of the client: a plain file (key=value lines) that holds the workspace's name.
 */
public class ClientWorkspace
{
	public static final String EXTENSION = ".wksp";

	protected File _file;
	protected String _name;

	/** A new workspace named after its file */
	public ClientWorkspace(File file)
	{
		_file = file;
		_name = file.getName();
		if (_name.endsWith(EXTENSION))
			_name = _name.substring(0, _name.length() - EXTENSION.length());
	}

	public static ClientWorkspace open(File file) throws IOException
	{
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(file))
		{
			props.load(in);
		}
		String name = props.getProperty("name");
		if (name == null)
			throw new IOException("not a workspace file");
		ClientWorkspace workspace = new ClientWorkspace(file);
		workspace._name = name;
		return workspace;
	}

	public String getName()
	{
		return _name;
	}

	public File getFile()
	{
		return _file;
	}

	public void save() throws IOException
	{
		Properties props = new Properties();
		props.setProperty("name", _name);
		try (OutputStream out = new FileOutputStream(_file))
		{
			props.store(out, "workspace");
		}
	}

	/** Saves the workspace and every part it manages (here: the workspace file itself) */
	public void saveAllManagers()
	{
		try
		{
			save();
		}
		catch (IOException e)
		{
			System.out.println("Cannot save workspace " + _file + ": " + e.getMessage());
		}
	}
}

package hec.client;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The application object of a workspace client: one per program, reached through the static
 * accessors. Holds the signed-in user, the client frame and the open workspace.
 */
public class ClientApp
{
	/** Entry of the login server list that works without a server */
	protected static final String STANDALONE = "Standalone";

	protected static ClientApp _app = null;
	protected static HecClientFrame _frame = null;
	protected static ClientWorkspace _workspace = null;

	protected String _user = null;

	public ClientApp()
	{
		_app = this;
	}

	public static ClientApp app()
	{
		return _app;
	}

	public static HecClientFrame frame()
	{
		return _frame;
	}

	public static void setClientFrame(HecClientFrame frame)
	{
		_frame = frame;
	}

	public static ClientWorkspace Workspace()
	{
		return _workspace;
	}

	public static String getStandaloneString()
	{
		return STANDALONE;
	}

	public String getUser()
	{
		return _user;
	}

	public void setUser(String user)
	{
		_user = user;
	}

	/**
	 * Asks for a new workspace file and creates the workspace there.
	 * Returns false when the user cancels or the file can't be written.
	 */
	public boolean newWorkspace()
	{
		File file = chooseWorkspaceFile(true);
		if (file == null)
			return false;
		if (!file.getName().endsWith(ClientWorkspace.EXTENSION))
			file = new File(file.getParentFile(), file.getName() + ClientWorkspace.EXTENSION);
		ClientWorkspace workspace = new ClientWorkspace(file);
		try
		{
			workspace.save();
		}
		catch (IOException e)
		{
			showError("Cannot create workspace " + file + ": " + e.getMessage());
			return false;
		}
		_workspace = workspace;
		return true;
	}

	/**
	 * Asks for a workspace file and opens it.
	 * Returns false when the user cancels or the file can't be read.
	 */
	public boolean openWorkspace()
	{
		File file = chooseWorkspaceFile(false);
		if (file == null)
			return false;
		try
		{
			_workspace = ClientWorkspace.open(file);
		}
		catch (IOException e)
		{
			showError("Cannot open workspace " + file + ": " + e.getMessage());
			return false;
		}
		return true;
	}

	/** Saves the open workspace, if there is one */
	public void saveWorkspace()
	{
		if (_workspace == null)
			return;
		try
		{
			_workspace.save();
		}
		catch (IOException e)
		{
			showError("Cannot save workspace " + _workspace.getFile() + ": " + e.getMessage());
		}
	}

	protected File chooseWorkspaceFile(boolean newFile)
	{
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		chooser.setFileFilter(new FileNameExtensionFilter("Workspaces (*" + ClientWorkspace.EXTENSION + ")",
			ClientWorkspace.EXTENSION.substring(1)));
		chooser.setDialogTitle(newFile ? "New Workspace" : "Open Workspace");
		int ret = newFile ? chooser.showSaveDialog(_frame) : chooser.showOpenDialog(_frame);
		if (ret != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile();
	}

	protected void showError(String message)
	{
		JOptionPane.showMessageDialog(_frame, message, "Workspace", JOptionPane.ERROR_MESSAGE);
	}
}

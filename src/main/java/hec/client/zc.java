package hec.client;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import wcds.hfp.shared.MapTools;

/**
 * A mode of the client frame: its own panel with a map tool bar, known to the frame by name and
 * mode number.
 */
public class zc
{
	protected String _name;
	protected int _modeNumber;
	protected MapTools _mapTools;
	protected JPanel _panel;
	protected JLabel _workspaceLabel;

	public zc(String name, int modeNumber, String[] toolNames)
	{
		_name = name;
		_modeNumber = modeNumber;
		_mapTools = new MapTools(toolNames);
		_panel = new JPanel(new BorderLayout());
		_panel.add(_mapTools, BorderLayout.NORTH);
		_workspaceLabel = new JLabel("No workspace", SwingConstants.CENTER);
		_panel.add(_workspaceLabel, BorderLayout.CENTER);
	}

	public MapTools mapTools()
	{
		return _mapTools;
	}

	public JPanel getPanel()
	{
		return _panel;
	}

	public int getModeNumber()
	{
		return _modeNumber;
	}

	public void setWorkspace(ClientWorkspace workspace)
	{
		_workspaceLabel.setText(workspace == null ? "No workspace" : "Workspace: " + workspace.getName());
	}

	public String toString()
	{
		return _name;
	}
}

package hec.client;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Main frame of a workspace client: a tool panel to pick the mode, one card per mode, an alert
 * panel for alarm messages, and the File and Help menus.
 */
public class HecClientFrame extends JFrame implements ItemListener
{
	protected ClientApp _app = null;
	protected String _appTitle = "";
	protected String _helpAboutImageFilename = "Images/fia.gif";

	protected Vector _modes = new Vector();

	protected JPanel _toolPanel;
	protected JComboBox _modeComboBox;
	protected JPanel _modePanel;
	protected JPanel _alertPanel;
	protected JLabel _alertLabel;

	public HecClientFrame()
	{
		super();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(800, 600);
		getContentPane().setLayout(new BorderLayout());

		_toolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		_toolPanel.add(new JLabel("Mode:"));
		_modeComboBox = new JComboBox();
		_modeComboBox.addItemListener(this);
		_toolPanel.add(_modeComboBox);
		getContentPane().add(_toolPanel, BorderLayout.NORTH);

		_modePanel = new JPanel(new CardLayout());
		getContentPane().add(_modePanel, BorderLayout.CENTER);

		_alertPanel = new JPanel(new BorderLayout());
		_alertLabel = new JLabel(" ");
		_alertLabel.setOpaque(true);
		_alertPanel.add(_alertLabel, BorderLayout.CENTER);
		getContentPane().add(_alertPanel, BorderLayout.SOUTH);

		buildMenus();
	}

	protected void buildMenus()
	{
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		fileMenu.add(menuItem("New...", 'N', new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuItemNew_Action(e);
			}
		}));
		fileMenu.add(menuItem("Open...", 'O', new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuItemOpen_Action(e);
			}
		}));
		fileMenu.add(menuItem("Save", 'S', new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				menuItemSave_Action(e);
			}
		}));
		fileMenu.addSeparator();
		fileMenu.add(menuItem("Exit", 'x', new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
				System.exit(0);
			}
		}));
		menuBar.add(fileMenu);

		JMenu helpMenu = new JMenu("Help");
		helpMenu.setMnemonic('H');
		helpMenu.add(menuItem("About...", 'A', new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				helpAbout();
			}
		}));
		menuBar.add(helpMenu);
		setJMenuBar(menuBar);
	}

	private JMenuItem menuItem(String text, char mnemonic, ActionListener listener)
	{
		JMenuItem item = new JMenuItem(text);
		item.setMnemonic(mnemonic);
		item.addActionListener(listener);
		return item;
	}

	public void setApp(ClientApp app)
	{
		_app = app;
	}

	public void setAppTitle(String appTitle)
	{
		_appTitle = appTitle;
	}

	/** Title: the program name, then the workspace name when one is open */
	public void updateTitle()
	{
		String title = _appTitle;
		if (ClientApp.Workspace() != null)
			title += " - " + ClientApp.Workspace().getName();
		setTitle(title);
	}

	public void setAlertPanel(boolean show)
	{
		_alertPanel.setVisible(show);
	}

	public void setToolPanel(boolean show)
	{
		_toolPanel.setVisible(show);
	}

	/** Shows an alarm message in the alert panel */
	public void setAlarmMessage(String msg, Color fgColor, Color bgColor)
	{
		_alertLabel.setText(msg);
		if (fgColor != null)
			_alertLabel.setForeground(fgColor);
		if (bgColor != null)
			_alertLabel.setBackground(bgColor);
		setAlertPanel(true);
		validate();
	}

	public void addMode(zc mode)
	{
		_modes.addElement(mode);
		_modePanel.add(mode.getPanel(), mode.toString());
		_modeComboBox.addItem(mode);
	}

	/** Selects the mode with this mode number */
	public void selectMode(int modeNumber)
	{
		for (int i = 0; i < _modes.size(); i++)
		{
			zc mode = (zc)_modes.elementAt(i);
			if (mode.getModeNumber() == modeNumber)
			{
				_modeComboBox.setSelectedItem(mode);
				showMode(mode);
				return;
			}
		}
	}

	protected void showMode(zc mode)
	{
		((CardLayout)_modePanel.getLayout()).show(_modePanel, mode.toString());
	}

	/** The mode combo box picks the mode */
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getSource() == _modeComboBox && e.getStateChange() == ItemEvent.SELECTED)
			showMode((zc)e.getItem());
	}

	/** Hands the current workspace to every mode */
	public void resetWorkspace()
	{
		for (int i = 0; i < _modes.size(); i++)
			((zc)_modes.elementAt(i)).setWorkspace(ClientApp.Workspace());
	}

	public String getHelpAboutImageFilename()
	{
		return _helpAboutImageFilename;
	}

	/** File | New menu item; the program's frame acts on it */
	protected void menuItemNew_Action(ActionEvent e)
	{
	}

	/** File | Open menu item; the program's frame acts on it */
	protected void menuItemOpen_Action(ActionEvent e)
	{
	}

	/** File | Save menu item; the program's frame acts on it */
	protected void menuItemSave_Action(ActionEvent e)
	{
	}

	/** Help | About menu item; the program's frame shows its about text */
	public void helpAbout()
	{
	}
}

// Stand-in for the outside login library's base login dialog: a plain modal login form.
package hec.login.gui;

import hec.login.data.ServerInfo;
import hec.login.data.ServerSetupDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public abstract class AbstractLoginDialog extends JDialog {
	protected boolean _canceled = true;

	protected boolean _errorDialogOpen = false;

	protected ServerSetupDialog _loginSetup;

	protected List<ServerInfo> _serverInfoList = new ArrayList<ServerInfo>();

	protected JTextField jTextFieldUsername = new JTextField(15);

	protected JPasswordField jPasswordField = new JPasswordField(15);

	protected JComboBox<ServerInfo> jComboBoxServer = new JComboBox<ServerInfo>();

	protected JCheckBox jcacLogin = new JCheckBox("CAC login");

	protected JButton jButtonLogin = new JButton("Login");

	protected JButton jButtonCancel = new JButton("Cancel");

	protected JButton jButtonSetup = new JButton("Setup...");

	public AbstractLoginDialog(Window parentWindow) {
		super(parentWindow, ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		JPanel form = new JPanel(new GridBagLayout());
		addRow(form, 0, "Username:", jTextFieldUsername);
		addRow(form, 1, "Password:", jPasswordField);
		addRow(form, 2, "Server:", jComboBoxServer);
		addRow(form, 3, "", jcacLogin);
		JPanel buttons = new JPanel();
		buttons.add(jButtonLogin);
		buttons.add(jButtonCancel);
		buttons.add(jButtonSetup);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 4;
		gbc.gridwidth = 2;
		form.add(buttons, gbc);
		getContentPane().add(form);

		jButtonLogin.addActionListener(this::actionPerformedLogin);
		jButtonCancel.addActionListener(this::actionPerformedCancel);
		jButtonSetup.addActionListener(this::actionPerformedSetup);
		jComboBoxServer.addActionListener((ActionEvent e) -> updatePasswordField());
		getRootPane().registerKeyboardAction((ActionEvent e) -> enterPressed(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(this::actionPerformedCancel,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionPerformedCancel(null);
			}
		});
		pack();
	}

	private static void addRow(JPanel form, int row, String label, JComponent field) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = row;
		gbc.insets = new Insets(4, 4, 4, 4);
		gbc.anchor = GridBagConstraints.EAST;
		form.add(new JLabel(label), gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		form.add(field, gbc);
	}

	protected abstract void actionPerformedLogin(ActionEvent event);

	protected abstract void actionPerformedCancel(ActionEvent event);

	protected abstract void actionPerformedSetup(ActionEvent event);

	protected abstract void enterPressed();

	/** Whether the selected server takes no password. */
	protected boolean isPasswordFieldDisabled() {
		return false;
	}

	/** Places the dialog before it is shown. */
	protected void setDlgLocation() {
		setLocationRelativeTo(getOwner());
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			setDlgLocation();
		}
		super.setVisible(visible);
	}

	private void updatePasswordField() {
		jPasswordField.setEnabled(!isPasswordFieldDisabled());
	}

	/** Offers the servers of the list, the first one selected. */
	public void fillForm(List<ServerInfo> serverInfoList) {
		_serverInfoList = serverInfoList;
		jComboBoxServer.removeAllItems();
		for (ServerInfo serverInfo : serverInfoList) {
			jComboBoxServer.addItem(serverInfo);
		}
		updatePasswordField();
	}

	public List<ServerInfo> getServerInfoList() {
		return _serverInfoList;
	}

	public ServerInfo getSelectedServer() {
		return (ServerInfo) jComboBoxServer.getSelectedItem();
	}

	public String getUsername() {
		return jTextFieldUsername.getText();
	}

	public String getPassword() {
		return new String(jPasswordField.getPassword());
	}

	public boolean isCanceled() {
		return _canceled;
	}

	public void cancelDialog() {
		_canceled = true;
		setVisible(false);
	}

	public void displayMsgDialog(String message, String title, int messageType) {
		displayMsgDialog(this, message, title, messageType);
	}

	public void displayMsgDialog(Component parent, String message, String title,
			int messageType) {
		_errorDialogOpen = true;
		JOptionPane.showMessageDialog(parent == null ? this : parent, message,
				title, messageType);
		_errorDialogOpen = false;
	}
}

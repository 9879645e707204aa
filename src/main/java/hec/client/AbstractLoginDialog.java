/*
 * Builds the shared Swing login dialog in the constructor, using GridBagLayout: a title label,
 * username and password fields with OK and Cancel buttons, a server combo box with a setup button,
 * and a read-only status line. Subclasses supply what OK, Cancel, setup and Enter do through the
 * abstract hooks. Listener objects built with this dialog route its key, focus, window, item and
 * button events. setServers fills _serverNames, _serverNamesToolTips and the combo box in the same
 * order, so every index-based getter relies on those three lists staying parallel and on
 * setServers having run first. doLogin sends encrypted credentials to _loginServer and returns the
 * profile it gets back.
 */
package hec.client;

import hec.security.PasswordGenerator;
import hec.security.UserProfile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
	Abstract class for the login gui
*/

public abstract class AbstractLoginDialog extends rma.awt.RMAJDialog {
    
	/**
	 * Read and written only through the static isSetOnTop and setSetOnTop accessors at the end of
	 * the class.
	 */
	private 	boolean 		_setOnTop 				= false;
	/**
	 * Profile handed out by getUserProfile; it stays null until something assigns it.
	 */
	protected 	UserProfile 	_userProfile			= null;
	/**
	 * Server that doLogin asks for its authorization type and then logs in to; it starts null, so
	 * it must be set before doLogin runs.
	 */
	protected 	hec.csinterface.k 	_loginServer			= null;

    protected 	JPanel 			jPanel3 				= null;
    protected 	JLabel 			jLabelHec 				= null;
    protected 	JPanel 			jPanel1 				= null;
    protected 	JLabel 			jLabelUsername 			= null;
    protected 	JTextField 		jTextFieldUsername 		= null;
    protected 	JButton 		jButtonLogin 			= null;
    protected 	JLabel 			jLabelPassword 			= null;
    protected 	JPasswordField 	jPasswordField 			= null;
    protected 	JButton 		jButtonCancel 			= null;
    protected 	JPanel 			jPanel2 				= null;
    protected 	JLabel 			jLabelServer 			= null;
    protected 	JComboBox 		jComboBoxServer 		= null;
    protected 	JTextField 		jTextFieldStatus 		= null;
    protected 	JButton 		jButtonLoginSetup 		= null;
	/**
	 * Full server entries exactly as passed to setServers, minus nulls, at the same indexes as the
	 * combo box items. It is null until setServers runs, so the index-based getters need that call
	 * first.
	 */
	protected Vector  _serverNames = null;
	// Tool tip texts, one per entry of _serverNames, shown for the selected item of the comboBox.
	Vector _serverNamesToolTips = null;
	/**
	 * True only while displayMsgDialog has its modal message box open.
	 */
	protected 	boolean 		_errorDialogOpen 		= false;		

    // ----------------------------------------------------------------------------------------------------------------
    public AbstractLoginDialog() {
		
		// Outer padding for most cells; the status line uses the smaller insets so it sits closer
		// to the edges.
		Insets insets 		= new Insets(4, 4, 4, 4);
		Insets smallInsets 	= new Insets(2, 2, 2, 2);			
		Color hecColor 		= new Color(-10066279); 
		(this.getContentPane()).setLayout(new GridBagLayout());
		// Because the dialog is modal, showing it blocks the caller until it is hidden or
		// disposed.
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setVisible(false);
		// Initial size only; setVisible(true) later resizes the dialog to its preferred size.
		setSize(420, 298);

		// Top panel holding only the title label; its weighty of 1 makes it take any extra
		// vertical space.
		jPanel3 = new JPanel(new GridBagLayout());
        jPanel3.setBackground((getContentPane()).getBackground());
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.gridwidth = GridBagConstraints.REMAINDER; 
        gbc3.weightx = 1.0D;
        gbc3.weighty = 1.0D;
        gbc3.anchor = GridBagConstraints.EAST;
        gbc3.fill = GridBagConstraints.BOTH;
        gbc3.insets = insets;
		getContentPane().add(jPanel3, gbc3);

        jLabelHec = new JLabel("CWMS Login");
        jLabelHec.setHorizontalAlignment(JLabel.CENTER);
        jLabelHec.setHorizontalTextPosition(JLabel.CENTER);
        jLabelHec.setFont(new Font("Dialog", Font.BOLD, 48));
        jLabelHec.setForeground(hecColor);
		GridBagConstraints gbcLabelHec = new GridBagConstraints();
        gbcLabelHec.gridwidth = GridBagConstraints.REMAINDER; 
        gbcLabelHec.weightx = 1.0D;
        gbcLabelHec.weighty = 1.0D;
        gbcLabelHec.anchor = GridBagConstraints.EAST;
        gbcLabelHec.fill = GridBagConstraints.BOTH;
        gbcLabelHec.insets = insets;
		jPanel3.add(jLabelHec, gbcLabelHec);

        // Credentials panel. Each row is a label, a field, then a button whose REMAINDER gridwidth
        // ends the row, giving username/OK above password/Cancel.
        jPanel1 = new JPanel(new GridBagLayout());
        jPanel1.setBackground((getContentPane()).getBackground());
        GridBagConstraints gbcPanel1 = new GridBagConstraints();
        gbcPanel1.gridwidth = GridBagConstraints.REMAINDER; 
        gbcPanel1.weightx = 1.0D;
        gbcPanel1.anchor = GridBagConstraints.EAST;
        gbcPanel1.fill = GridBagConstraints.HORIZONTAL;
        gbcPanel1.insets = insets;
		getContentPane().add(jPanel1, gbcPanel1);

        jLabelUsername = new JLabel("Username:");
        jLabelUsername.setDisplayedMnemonic('U');
		GridBagConstraints gbcLabelUser = new GridBagConstraints();
        gbcLabelUser.anchor = GridBagConstraints.EAST;
        gbcLabelUser.fill = GridBagConstraints.HORIZONTAL;
        gbcLabelUser.insets = insets;
		jPanel1.add(jLabelUsername, gbcLabelUser);

        jTextFieldUsername = new JTextField(15);
		jLabelUsername.setLabelFor(jTextFieldUsername);
        jTextFieldUsername.setMargin(new Insets(0, 0, 0, 0));
		GridBagConstraints gbcTextUser = new GridBagConstraints();
        gbcTextUser.weightx = 1.0D;
        gbcTextUser.anchor = GridBagConstraints.EAST;
        gbcTextUser.fill = GridBagConstraints.HORIZONTAL;
        gbcTextUser.insets = insets;
		jPanel1.add(jTextFieldUsername, gbcTextUser);

        jButtonLogin = new JButton("OK");
		jButtonLogin.setName("jButtonLogin");
        jButtonLogin.setActionCommand("Ok");
        jButtonLogin.setBackground((getContentPane()).getBackground());
		GridBagConstraints gbc_jButtonLogin = new GridBagConstraints();
        gbc_jButtonLogin.gridwidth = GridBagConstraints.REMAINDER; 
        gbc_jButtonLogin.anchor = GridBagConstraints.EAST;
        gbc_jButtonLogin.fill = GridBagConstraints.HORIZONTAL;
        gbc_jButtonLogin.insets = insets;
		jPanel1.add(jButtonLogin, gbc_jButtonLogin);

        jLabelPassword = new JLabel("Password:");
        jLabelPassword.setDisplayedMnemonic('P');
		GridBagConstraints gbc_jLabelPassword = new GridBagConstraints();
        gbc_jLabelPassword.anchor = GridBagConstraints.EAST;
        gbc_jLabelPassword.fill = GridBagConstraints.HORIZONTAL;
        gbc_jLabelPassword.insets = insets;
		jPanel1.add(jLabelPassword, gbc_jLabelPassword);

        // Overrides setEnabled to swap the background between the look-and-feel colour for an
        // enabled password field and the one for a disabled text field, so a disabled field looks
        // greyed out.
        jPasswordField = new JPasswordField(15) {
			public void setEnabled(boolean b) {
				super.setEnabled(b);
				if (b) {
					jPasswordField.setBackground(UIManager.getColor("PasswordField.background"));
				} else {
					jPasswordField.setBackground((Color)UIManager.get("TextField.disabledBackground"));
				}
			}
		};
		jLabelPassword.setLabelFor(jPasswordField);
        jPasswordField.setMargin(new Insets(0, 0, 0, 0));
        jPasswordField.setEchoChar('*');
        // Tab from the username field goes straight to the password field.
        jTextFieldUsername.setNextFocusableComponent(jPasswordField);
		GridBagConstraints gbc_jPasswordField = new GridBagConstraints();
        gbc_jPasswordField.weightx = 1.0D;
        gbc_jPasswordField.anchor = GridBagConstraints.EAST;
        gbc_jPasswordField.fill = GridBagConstraints.HORIZONTAL;
        gbc_jPasswordField.insets = insets;
		jPanel1.add(jPasswordField, gbc_jPasswordField);

        jButtonCancel = new JButton("Cancel");
        jButtonCancel.setActionCommand("Cancel");
        jButtonCancel.setBackground((getContentPane()).getBackground());
		GridBagConstraints gbc_jButtonCancel = new GridBagConstraints();
        gbc_jButtonCancel.gridwidth = GridBagConstraints.REMAINDER; 
        gbc_jButtonCancel.anchor = GridBagConstraints.EAST;
        gbc_jButtonCancel.fill = GridBagConstraints.HORIZONTAL;
        gbc_jButtonCancel.insets = insets;
		jPanel1.add(jButtonCancel, gbc_jButtonCancel);

        // Server panel: the label and combo box share row 5, and the setup button sits alone on
        // row 6 below them. Only the relative order of these gridy values matters.
        jPanel2 = new JPanel(new GridBagLayout());
        jPanel2.setBackground((getContentPane()).getBackground());
		GridBagConstraints gbc_jPanel2 = new GridBagConstraints();
        gbc_jPanel2.gridwidth = GridBagConstraints.REMAINDER; 
        gbc_jPanel2.weightx = 1.0D;
        gbc_jPanel2.anchor = GridBagConstraints.EAST;
        gbc_jPanel2.fill = GridBagConstraints.HORIZONTAL;
        gbc_jPanel2.insets = insets;
		getContentPane().add(jPanel2, gbc_jPanel2);

        jLabelServer = new JLabel("Server:        ");
        jLabelServer.setDisplayedMnemonic('S');
        jLabelServer.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_jLabelServer = new GridBagConstraints();
        gbc_jLabelServer.gridy = 5;
        gbc_jLabelServer.anchor = GridBagConstraints.EAST;
        gbc_jLabelServer.fill = GridBagConstraints.HORIZONTAL;
        gbc_jLabelServer.insets = insets;
		jPanel2.add(jLabelServer, gbc_jLabelServer);

        jComboBoxServer = new JComboBox();
		jLabelServer.setLabelFor(jComboBoxServer);
	    jComboBoxServer.setEditable(false);
        // show the tool tip of the selected entry while the list is open
	    jComboBoxServer.setRenderer(new BasicComboBoxRenderer() {
    		public Component getListCellRendererComponent(JList list, 
                                                  Object value,
                                                  int index,
                                                  boolean isSelected, 
                                                  boolean cellHasFocus) 
	        {
	            // Only the highlighted entry updates the list tooltip. Index -1 is the closed
	            // combo's own display cell; it and any index past the tooltip list clear the
	            // tooltip instead.
	            if (isSelected) {
		        if(index<0 || index>=_serverNamesToolTips.size())
            		list.setToolTipText(null);
		       else
                    list.setToolTipText(((_serverNamesToolTips.elementAt(index))).toString());
	            }

	            // The default renderer still draws the cell; the tooltip change is only a side
	            // effect.
	            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	        }
    	}
	    );

		GridBagConstraints gbc_jComboBoxServer = new GridBagConstraints();
        gbc_jComboBoxServer.gridy = 5;
        gbc_jComboBoxServer.gridwidth = GridBagConstraints.REMAINDER; 
        gbc_jComboBoxServer.weightx = 1.0D;
        gbc_jComboBoxServer.anchor = GridBagConstraints.EAST;
        gbc_jComboBoxServer.fill = GridBagConstraints.HORIZONTAL;
        gbc_jComboBoxServer.insets = insets;
		jPanel2.add(jComboBoxServer, gbc_jComboBoxServer);
		
        jButtonLoginSetup = new JButton("Login Server Setup ...");
        jButtonLoginSetup.setMnemonic('L');
        jButtonLoginSetup.setActionCommand("LoginSetup");
        jButtonLoginSetup.setBackground((getContentPane()).getBackground());
		GridBagConstraints gbc_jButtonLoginSetup = new GridBagConstraints();
        gbc_jButtonLoginSetup.gridy = 6;
        gbc_jButtonLoginSetup.gridwidth = GridBagConstraints.REMAINDER; 
        gbc_jButtonLoginSetup.weightx = 1.0D;
        // With no fill set, the setup button keeps its natural width and stays centred, padded
        // wider at the sides.
        gbc_jButtonLoginSetup.insets = new Insets(8, 10, 4, 10);		
		jPanel2.add(jButtonLoginSetup, gbc_jButtonLoginSetup);				

        // Read-only status line pinned to the bottom and written by setStatus.
        jTextFieldStatus = new JTextField();
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setBackground((getContentPane()).getBackground());
		GridBagConstraints gbc_jTextFieldStatus = new GridBagConstraints();
        gbc_jTextFieldStatus.gridwidth = GridBagConstraints.REMAINDER; 
        gbc_jTextFieldStatus.weightx = 1.0D;
        gbc_jTextFieldStatus.anchor = GridBagConstraints.SOUTH;
        gbc_jTextFieldStatus.fill = GridBagConstraints.HORIZONTAL;
        gbc_jTextFieldStatus.insets = smallInsets;
        getContentPane().add(jTextFieldStatus, gbc_jTextFieldStatus);

        // Enter and Escape fire on key release (the true flag) anywhere in the focused window.
        // Each panel gets its own listener object bound to this dialog.
        jPanel1.registerKeyboardAction(new EnterKeyListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_IN_FOCUSED_WINDOW);
        jPanel2.registerKeyboardAction(new EnterKeyListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_IN_FOCUSED_WINDOW);
        jPanel1.registerKeyboardAction(new EscapeKeyListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComponent.WHEN_IN_FOCUSED_WINDOW);
        jPanel2.registerKeyboardAction(new EscapeKeyListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		// Each listener receives this dialog. The combo box gets both an item listener and the
		// shared action listener, so a selection change reaches both.
		jPasswordField.addFocusListener(new PasswordFocusListener(this));
        // As the default button, OK is also activated by Enter inside the dialog.
        getRootPane().setDefaultButton(jButtonLogin);
		addFocusListener(new LoginDialogFocusListener(this));
		jComboBoxServer.addItemListener(new ServerItemListener(this));
		addWindowListener(new LoginDialogWindowListener(this)); 
        LoginButtonListener buttonListener = new LoginButtonListener(this);
        jButtonLogin.addActionListener(buttonListener);
        jButtonCancel.addActionListener(buttonListener);
        jButtonLoginSetup.addActionListener(buttonListener);		
        jComboBoxServer.addActionListener(buttonListener);
	}

	// ----------------------------------------------------------------------------------------------------------------		
    protected abstract void enterPressed();		

	// ----------------------------------------------------------------------------------------------------------------		
	protected abstract void jButtonCancel_actionPerformed(ActionEvent actionevent);

	// ----------------------------------------------------------------------------------------------------------------		
	protected abstract void jButtonLogin_actionPerformed(ActionEvent actionevent);

	// ----------------------------------------------------------------------------------------------------------------
	protected abstract void jButtonLoginSetup_actionPerformed(ActionEvent actionevent);


	// ----------------------------------------------------------------------------------------------------------------		
    protected void LoginDialog_WindowClosing(WindowEvent windowevent) {
    }

	// ----------------------------------------------------------------------------------------------------------------		
	protected void LoginDialog_windowClosed(WindowEvent windowevent) {
	}

	// ----------------------------------------------------------------------------------------------------------------		
    public void setVisible(boolean flag) {
        // Only when showing: centre the dialog on the screen, then size it to its content.
        if(flag) {
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dimension1 = getSize();
            // Centred from the size held before the resize below. For example, a 1920x1080 screen
            // and the initial 420x298 give a location of (750, 391).
            setLocation((dimension.width - dimension1.width) / 2, (dimension.height - dimension1.height) / 2);
            setSize(getPreferredSize());
            Dimension dimension2 = getPreferredSize();
            // Passes the preferred size, enlarged by 10 in width and 30 in height, to the
            // inherited setDefaultSize.
            setDefaultSize(dimension2.width + 10, dimension2.height + 30);
        }
        super.setVisible(flag);
    }

	// ----------------------------------------------------------------------------------------------------------------		
    public String getUser() {
        // Same value as getUsername: the current, untrimmed text of the username field.
        return jTextFieldUsername.getText();
    }

	// ----------------------------------------------------------------------------------------------------------------		
	public String getUsername() {
		return jTextFieldUsername.getText();
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public void setLabel(String string) {
		// Sets the large heading and the window title to the same text.
		jLabelHec.setText(string);
		setTitle(string);
	}
	
	// ----------------------------------------------------------------------------------------------------------------		
	public 	void 	setUser(String s) {
		jTextFieldUsername.setText(s);
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public String getPassword() {
		// Copies the field's char array into a new String; an empty field gives an empty string.
		return new String(jPasswordField.getPassword());
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public void setPassword(String s) {
		jPasswordField.setText(s);
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public void setLoginServerUrl(String serverName) {
		// Null is ignored. Otherwise the combo box matches against its items, which are the short
		// names setServers added (the part before '//' for such entries). A value that matches no
		// item leaves the selection as it was.
		if(serverName == null) 
			return;
		jComboBoxServer.setSelectedItem(serverName);
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public String getLoginServerUrl() {
		// Maps the selected index back to the full entry in _serverNames; returns null when
		// nothing is selected or the index is out of range.
		int i = jComboBoxServer.getSelectedIndex();
		if((i >= 0) && (i < _serverNames.size())) 
			return (String)(_serverNames.elementAt(i));
		return null;
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public String getChosenServerName() {
		// Returns an empty string when nothing is selected.
		int n = jComboBoxServer.getSelectedIndex();
		if(n < 0) 
			return "";
		String fullServerName = (String)(_serverNames.elementAt(n));
		// Uses the same split as setServers: 'Main//host:5/CaviServer' gives 'Main'. With no '//',
		// or with one at index 0 or 1, the whole entry is returned.
		int idx = fullServerName.indexOf("//");
		if(idx > 1) 
			return fullServerName.substring(0,idx);
		else 
			return fullServerName;
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public void setChosenServer(String string) {
		// Skipped when the combo box is empty; otherwise matching works as in setLoginServerUrl.
		if(jComboBoxServer.getItemCount()>0)
			jComboBoxServer.setSelectedItem(string);
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public void setStatus(String string) {
		jTextFieldStatus.setText(string);
	}

	// ----------------------------------------------------------------------------------------------------------------		
	public String getStatus() {
		return jTextFieldStatus.getText();
	}

	// ----------------------------------------------------------------------------------------------------------------
	protected void setServerToolTip() {
		// Copies the selected entry's tooltip onto the combo box itself. No selection, or no
		// tooltip at that index, leaves the current tooltip unchanged.
		int i = jComboBoxServer.getSelectedIndex();
		if(i < 0)
			return;
		if(_serverNamesToolTips.size()>i)
			jComboBoxServer.setToolTipText((String)(_serverNamesToolTips.elementAt(i)));
	}

	// ----------------------------------------------------------------------------------------------------------------
	public void setServers(String[] serverNamesArray) {
		// Both lists are replaced and the combo box emptied before the null check, so a null array
		// leaves nothing to select.
		_serverNames 			= new Vector();
		_serverNamesToolTips 	= new Vector();
		jComboBoxServer.removeAllItems();
        if(serverNamesArray == null) 
			return;
        for(int i = 0; i < serverNamesArray.length; i++) {
			// Null entries are skipped in all three lists together, so their indexes stay aligned.
			if(serverNamesArray[i] == null) 
				continue;
			_serverNames.addElement(serverNamesArray[i]);
			int idx 	= serverNamesArray[i].indexOf("//");
			int jdx 	= -1;
			String serverName = null;
			String toolTip = null;
			// idx > 1 requires at least two characters of display name before '//'; otherwise the
			// whole entry serves as both name and tooltip.
			if(idx > 1) {
				serverName 		= serverNamesArray[i].substring(0,idx);
				toolTip 		= serverNamesArray[i].substring(idx+2, serverNamesArray[i].length());
			} else {
				serverName 		= serverNamesArray[i];
				toolTip 		= serverNamesArray[i];
			}
			// Removes the first '/CaviServer' found after position 0 from the tooltip:
			// 'host:5/CaviServer' becomes 'host:5', and 'host:5/CaviServer/x' becomes 'host:5/x'.
			jdx 			= toolTip.indexOf("/CaviServer");
			if(jdx > 0) {
				if(toolTip.length() > (jdx+"/CaviServer".length())) {
					StringBuffer toolTipSb = new StringBuffer(toolTip.substring(0,jdx));
					toolTipSb.append(toolTip.substring(jdx+"/CaviServer".length(), toolTip.length()));
					toolTip = toolTipSb.toString();
				} else {
					toolTip = toolTip.substring(0,jdx);
				}
			}
			_serverNamesToolTips.addElement(toolTip);
			jComboBoxServer.addItem(serverName);
        }
	}
	
	// ----------------------------------------------------------------------------------------------------------------
	public UserProfile getUserProfile()
	{
		return _userProfile;
	}

	// ----------------------------------------------------------------------------------------------------------------		
	protected void displayMsgDialog(String message, String title, int msgType) {
		// flag that a message dialog is showing while it is open
		_errorDialogOpen = true;
		// showMessageDialog blocks until the user closes the box, so the flag stays true for
		// exactly that span.
		JOptionPane.showMessageDialog(this, message, title, msgType);
		_errorDialogOpen = false;
	}

	// ----------------------------------------------------------------------------------------------------------------		
	protected String getLoginServerName() {
		// Returns the part of the selected entry from its '//' up to the first ';' after it, with
		// '//' included: 'A//host:5/x;y' gives '//host:5/x'. Entries without '//' come back whole,
		// and no selection gives an empty string.
		String ret		= "";
		int i 			= jComboBoxServer.getSelectedIndex();
		if(i < 0) 
			return ret;
		String full 	= (String)(_serverNames.elementAt(i));
		int idx 		= full.indexOf("//");
		if(idx < 0) 
			return full;
		int jdx 		= full.indexOf(";", idx);
		if(jdx > 1)
			ret = full.substring(idx, jdx);
		else
			ret = full.substring(idx, full.length());
		return ret;
	}	

	// ----------------------------------------------------------------------------------------------------------------
	public int getLoginServerPort() {
		// Returns -1 when nothing is selected.
		int ret 		= -1;
		int i 			= jComboBoxServer.getSelectedIndex();
		if(i < 0) 
			return ret;
		String full 	= (String)(_serverNames.elementAt(i));
		// Cuts at the last '/', then parses what follows the last ':'. For example,
		// 'Main//host:5/CaviServer' becomes 'Main//host:5', giving port 5. A non-numeric tail
		// makes parseInt throw NumberFormatException.
		String small 	= full.substring(0,full.lastIndexOf('/'));
		int idx 		= small.lastIndexOf(':');
		ret 			= Integer.parseInt(small.substring(idx+1));
		return ret;
	}

	// ----------------------------------------------------------------------------------------------------------------		
	protected UserProfile doLogin(String jvmId) throws RemoteException, hec.lang.c {
		byte[] userKey 						= null;
		byte[] passKey 						= null;
		String user 						= jTextFieldUsername.getText();
		// Gets the server's authorization type, then encrypts the password text and the username
		// with PasswordGenerator and sends both with jvmId to login. The returned profile, or any
		// thrown exception, passes straight back to the caller.
		int auth 							= _loginServer.getAuthorizationType();
		UserProfile ret 					= null;
		if(auth == 1) {
			passKey 						= PasswordGenerator.getEncryptedPassword(jPasswordField.getText());
			userKey 						= PasswordGenerator.getEncryptedPassword(user);
			ret 							= _loginServer.login(userKey, passKey, jvmId);
		} else {
			passKey 						= PasswordGenerator.getEncryptedPassword(jPasswordField.getText());
			userKey 						= PasswordGenerator.getEncryptedPassword(user); 			
			ret 							= _loginServer.login(userKey, passKey, jvmId);
		}
		return ret;
	}

	// ----------------------------------------------------------------------------------------------------------------
	// accessors for _setOnTop used by the listener classes of this dialog
	static boolean isSetOnTop(AbstractLoginDialog dialog) {
		// Static, package-level accessors that let helper classes in this package reach the
		// private flag.
		return dialog._setOnTop;
	}

	// ----------------------------------------------------------------------------------------------------------------
	static boolean setSetOnTop(AbstractLoginDialog dialog, boolean onTop) {
		// Stores the flag and returns the value just stored.
		dialog._setOnTop = onTop;
		return onTop;
	}
	
} // end of class AbstractLoginDialog

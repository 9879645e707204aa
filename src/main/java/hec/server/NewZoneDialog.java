/*
 * Asks for the label of a new loss zone or baseflow zone in a one-field dialog. OK and Enter in
 * the field accept it only when the trimmed text is non-blank; otherwise a warning names the kind
 * of zone set by setMode. Cancel and Escape close it as canceled. The caller reads isCanceled and
 * then getLabel.
 */
package hec.server;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Asks for the label of a new zone. The dialog counts as canceled unless OK is pressed with a
 * non-blank label.
 */
public class NewZoneDialog extends JDialog implements ActionListener
{
	private JLabel _nameLabel;
	private JTextField _nameField;
	private JButton _okButton;
	private JButton _cancelButton;
	/**
	 * Only changes the wording of the warning: any value other than "BASEFLOW_ZONE" reads "loss
	 * zone".
	 */
	private String _mode = "LOSS_ZONE";
	/**
	 * Starts true, so closing the dialog without OK counts as canceled.
	 */
	private boolean _canceled = true;

	public NewZoneDialog(AddRemoveFrame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		buildControls();
		pack();
		setLocationRelativeTo(owner);
	}

	protected void buildControls()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(10, 10, 5, 5);
		c.anchor = GridBagConstraints.WEST;
		_nameLabel = new JLabel("Name:");
		panel.add(_nameLabel, c);
		_nameField = new JTextField(20);
		// The constraints object is reused, so the field's column, weight, fill and insets are set
		// over the label's.
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(10, 5, 5, 10);
		panel.add(_nameField, c);

		JPanel buttons = new JPanel();
		_okButton = new JButton("OK");
		_cancelButton = new JButton("Cancel");
		buttons.add(_okButton);
		buttons.add(_cancelButton);
		// The button row spans both columns, and fill is reset to NONE so the button panel keeps
		// its size, aligned right.
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		c.insets = new Insets(5, 5, 5, 5);
		panel.add(buttons, c);
		getContentPane().add(panel);

		_okButton.addActionListener(this);
		_cancelButton.addActionListener(this);
		// Enter in the field acts as OK.
		_nameField.addActionListener(this);
		getRootPane().registerKeyboardAction(this, "cancel",
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == _okButton || e.getSource() == _nameField)
		{
			// A blank trimmed label shows a warning and keeps the dialog open, leaving _canceled
			// unchanged.
			if (getLabel().length() == 0)
			{
				String kind = "BASEFLOW_ZONE".equals(_mode) ? "baseflow zone" : "loss zone";
				JOptionPane.showMessageDialog(this, "Please enter a label for the new " + kind + ".",
					getTitle(), JOptionPane.WARNING_MESSAGE);
				return;
			}
			_canceled = false;
		}
		else
		{
			_canceled = true;
		}
		setVisible(false);
		dispose();
	}

	/**
	 * Changes the caption shown before the text field.
	 */
	public void setNameLabel(String label)
	{
		_nameLabel.setText(label);
	}

	/** "LOSS_ZONE" or "BASEFLOW_ZONE": the kind of zone the label is for. */
	public void setMode(String mode)
	{
		_mode = mode;
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	public String getLabel()
	{
		return _nameField.getText().trim();
	}
}

/*
 * Asks which of a list of names to rename and what its new name is, with an optional description
 * row. The caller fills the combo with setNameLabels, shows the dialog, then reads isCanceled,
 * getLabel and getNewLabel. OK and Enter in the new-name field are checked before the dialog
 * closes. Cancel and Escape close it as canceled.
 */
package hec.server;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Picks one of the given names and asks for its new name (a rename). Canceled unless OK is
 * pressed with a name picked and a non-blank new name.
 */
public class NameSelectorDialog extends JDialog implements ActionListener
{
	private JComboBox _nameCmb;
	private JTextField _newNameField;
	private JLabel _descriptionLabel;
	private JTextField _descriptionField;
	private JButton _okButton;
	private JButton _cancelButton;
	/**
	 * Starts true, so a dialog closed without OK counts as canceled.
	 */
	private boolean _canceled = true;

	public NameSelectorDialog(AddRemoveFrame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		buildControls();
		pack();
		setLocationRelativeTo(owner);
	}

	protected void buildControls()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		_nameCmb = new JComboBox();
		_newNameField = new JTextField(20);
		_descriptionLabel = new JLabel("Description:");
		_descriptionField = new JTextField(20);
		addRow(panel, 0, new JLabel("Name:"), _nameCmb);
		addRow(panel, 1, new JLabel("New Name:"), _newNameField);
		addRow(panel, 2, _descriptionLabel, _descriptionField);

		JPanel buttons = new JPanel();
		_okButton = new JButton("OK");
		_cancelButton = new JButton("Cancel");
		buttons.add(_okButton);
		buttons.add(_cancelButton);
		// The buttons sit on grid row 3, spanning both columns, aligned right.
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = 3;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.EAST;
		c.insets = new Insets(5, 5, 5, 5);
		panel.add(buttons, c);
		getContentPane().add(panel);

		_okButton.addActionListener(this);
		_cancelButton.addActionListener(this);
		// Enter in the new-name field acts as OK.
		_newNameField.addActionListener(this);
		// Escape sends an event whose source is the root pane. actionPerformed's else branch
		// handles it, so Escape cancels.
		getRootPane().registerKeyboardAction(this, "cancel",
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Puts a label in the first column and a field in column 1. The field takes the spare width
	 * and stretches horizontally.
	 */
	private void addRow(JPanel panel, int row, JLabel label, JComponent field)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 10, 5, 5);
		panel.add(label, c);
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5, 5, 5, 10);
		panel.add(field, c);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == _okButton || e.getSource() == _newNameField)
		{
			// With no name picked or a blank trimmed new name, a warning is shown and the dialog
			// stays open with _canceled unchanged.
			if (getLabel() == null || getNewLabel().length() == 0)
			{
				JOptionPane.showMessageDialog(this, "Please pick a name and enter its new name.",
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

	/** A null array leaves the list empty. */
	public void setNameLabels(String[] names)
	{
		_nameCmb.removeAllItems();
		// A null array only clears the combo, because the null check is part of the loop
		// condition.
		for (int i = 0; names != null && i < names.length; i++)
		{
			_nameCmb.addItem(names[i]);
		}
	}

	public void hideDescription()
	{
		_descriptionLabel.setVisible(false);
		_descriptionField.setVisible(false);
		// Repacks so the dialog shrinks once the description row is hidden.
		pack();
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	/** The picked name. */
	public String getLabel()
	{
		// Null when the combo holds no names.
		return (String)_nameCmb.getSelectedItem();
	}

	public String getNewLabel()
	{
		return _newNameField.getText().trim();
	}
}

package hec.dataui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import rma.swing.RmaJButton;
import rma.swing.RmaJDialog;
import rma.swing.RmaJPanel;
import rma.swing.RmaJTextField;

/**
 * Modal dialog asking the user to type "DELETE" to confirm a cascade delete.
 */
public class CascadeDeleteOptionPane extends RmaJPanel
	{
		// / Message to relay cascade delete procedure to user.
		private static final String MESSAGE = "To confirm cascade delete, type \"DELETE\"";

		// / Stores option typed by user.
		private final RmaJTextField _textField;

		// / Ok button that will assure validity of operation.
		private final RmaJButton _okButton;

		private String _text;

		private CascadeDeleteOptionPane(JDialog dialog)
			{
				super();
				BorderLayout layout = new BorderLayout();
				layout.setVgap(10);
				setLayout(layout);

				// Create 'confirmation' panel.
				JPanel confirmPanel = new RmaJPanel();
				GridLayout rowLayout = new GridLayout(2, 1);
				rowLayout.setVgap(10);
				rowLayout.setHgap(10);
				confirmPanel.setLayout(rowLayout);
				JLabel message = new JLabel(MESSAGE,
						UIManager.getIcon("OptionPane.warningIcon"), SwingConstants.LEFT);
				confirmPanel.add(message);
				_textField = new RmaJTextField();
				// Every insert, remove or attribute change rechecks the text, so OK tracks the
				// field as the user types.
				_textField.getDocument().addDocumentListener(new DocumentListener()
					{
						@Override
						public void insertUpdate(DocumentEvent e)
							{
								validateOkButton();
							}

						@Override
						public void removeUpdate(DocumentEvent e)
							{
								validateOkButton();
							}

						@Override
						public void changedUpdate(DocumentEvent e)
							{
								validateOkButton();
							}
					});

				confirmPanel.add(_textField);
				add(confirmPanel, BorderLayout.CENTER);

				// Create buttons.
				JPanel buttonPanel = new RmaJPanel();
				_okButton = new RmaJButton("OK");
				Dimension dimension = new Dimension(75, 25);
				_okButton.setPreferredSize(dimension);
				// Starts disabled because the field starts empty.
				_okButton.setEnabled(false);
				// Only closes the dialog. The result is read from the text field afterwards, so OK
				// confirms because the field then holds "DELETE".
				_okButton.addActionListener(e -> dialog.dispose());
				RmaJButton cancelButton = new RmaJButton("Cancel");
				cancelButton.addActionListener(e -> {
					// Clear the typed text so cancel never confirms the delete.
					_textField.setText("");
					dialog.dispose();
				});
				cancelButton.setPreferredSize(dimension);
				buttonPanel.add(_okButton);
				buttonPanel.add(cancelButton);
				add(buttonPanel, BorderLayout.SOUTH);

				// Pad out border.
				setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			}

		private void validateOkButton()
			{
				String text = _textField.getText();
				// The match is exact and case-sensitive. "delete" or " DELETE" leave OK disabled.
				_okButton.setEnabled(text != null && text.equals("DELETE"));
			}

		/**
		 * Displays custom cascade delete dialog to retrieve cascade delete
		 * confirmation. Cancel clears the entered text.
		 *
		 * @param parentComponent
		 *            component relative to which the dialog is located; if null,
		 *            the dialog is centered on the screen.
		 * @param title
		 *            the title of the dialog frame.
		 * @return JOptionPane.YES_OPTION if "DELETE" was entered, otherwise
		 *         JOptionPane.CANCEL_OPTION.
		 * @exception HeadlessException
		 *                if GraphicsEnvironment.isHeadless() returns true.
		 */
		public static int showCascadeDeleteDialog(Component parentComponent, String title)
				throws HeadlessException
			{
				JDialog dialog = new RmaJDialog();
				dialog.setTitle(title);
				dialog.setResizable(false);
				CascadeDeleteOptionPane cascadeDeleteOptionPane = new CascadeDeleteOptionPane(
						dialog);
				dialog.add(cascadeDeleteOptionPane);
				// Modal, so setVisible below blocks until a button disposes the dialog, and
				// getText then sees the final text.
				dialog.setModal(true);
				dialog.pack();
				Dimension preferredSize = dialog.getPreferredSize();
				// Widens the packed size by half and keeps its height, e.g. 240 x 120 becomes 360
				// x 120.
				preferredSize.setSize(preferredSize.getWidth() * 1.5,
						preferredSize.getHeight());
				dialog.setSize(preferredSize);
				dialog.setLocationRelativeTo(parentComponent);
				dialog.setVisible(true);
				dialog.dispose();
				// The result depends only on the field's content at close, not on which control
				// closed the dialog. Any close that leaves "DELETE" returns YES_OPTION, and only
				// Cancel clears it.
				String value = cascadeDeleteOptionPane.getText();
				if (value != null && value.equals("DELETE"))
					{
						return JOptionPane.YES_OPTION;
					}
				else
					{
						return JOptionPane.CANCEL_OPTION;
					}
			}

		/**
		 * Returns the text typed by the user in the confirmation dialog.
		 *
		 * @return the confirmation text.
		 */
		public String getText()
			{
				return _textField.getText();
			}
	}

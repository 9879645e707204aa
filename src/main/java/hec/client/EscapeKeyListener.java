/*
 * Makes ESCAPE in the login dialog do what its Cancel button does, passing the key's event on to
 * that handler.
 */
package hec.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** ESCAPE in the login dialog is Cancel */
class EscapeKeyListener implements ActionListener
{
	AbstractLoginDialog _dialog;

	EscapeKeyListener(AbstractLoginDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog.jButtonCancel_actionPerformed(e);
	}
}

package hec.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 Window listener of WizardDialog: sets the buttons for the first panel when the wizard opens, and
 treats closing the window as Cancel.
 */
class WizardWindowListener extends WindowAdapter {
	private WizardDialog _dialog;

	WizardWindowListener(WizardDialog dialog) {
		_dialog = dialog;
	}

	public void windowOpened(WindowEvent e) {
		_dialog.setButtonState();
	}

	public void windowClosing(WindowEvent e) {
		_dialog.dialogCanceled();
	}
}

/*
 * Forwards a window-closing event to the dialog's closeWindow, which disposes it; closing events
 * from any other source are ignored.
 */
package hec.dssgui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TimeWindowDialogWindowListener extends WindowAdapter{
	private final TimeWindowDialog dialog;

	TimeWindowDialogWindowListener(TimeWindowDialog dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent e) {
		Object object = e.getSource();
		if (object == dialog)
			dialog.closeWindow(e);
	}
}

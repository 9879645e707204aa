/*
 * Routes action events from the dialog's five buttons to the matching handler by comparing the
 * event source with each button field; events from other sources are ignored. The dialog's key
 * bindings subclass it and override this routing.
 */
package hec.dssgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeWindowDialogActionDispatcher implements ActionListener {

	private final TimeWindowDialog dialog;

	TimeWindowDialogActionDispatcher(TimeWindowDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		if (object == dialog.jButtonOK)
			dialog.onOk(e);
		else if (object == dialog.jButtonApply)
			dialog.onApply(e);
		else if (object == dialog.jButtonCancel)
			dialog.onCancel(e);
		else if (object == dialog.jButtonClear)
			dialog.onClear(e);
		else if (object == dialog.jButtonSetCurrentTime)
			dialog.onSetCurrentTime(e);
	}
}

package hec.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** A new server picked in the login dialog shows its address as the tool tip */
class ServerItemListener implements ItemListener
{
	AbstractLoginDialog _dialog;

	ServerItemListener(AbstractLoginDialog dialog)
	{
		_dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
			_dialog.setServerToolTip();
	}
}

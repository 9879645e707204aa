package hec.client;

import javax.swing.JOptionPane;

/** Shows a system message posted to the login callback */
class SystemMessageRunner implements Runnable
{
	LoginCallbackImpl _callback;
	String _msg;
	int _msgType;

	SystemMessageRunner(LoginCallbackImpl callback, String msg, int msgType)
	{
		_callback = callback;
		_msg = msg;
		_msgType = msgType;
	}

	public void run()
	{
		JOptionPane.showMessageDialog(_callback.getFrame(), _msg, "System Message", _msgType);
	}
}

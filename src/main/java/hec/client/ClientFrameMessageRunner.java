package hec.client;

import javax.swing.JOptionPane;

/** Shows a message posted to the login callback over the client frame */
class ClientFrameMessageRunner implements Runnable
{
	HecClientFrame _frame;
	String _senderName;
	String _msg;
	int _msgType;

	ClientFrameMessageRunner(HecClientFrame frame, String senderName, String msg, int msgType)
	{
		_frame = frame;
		_senderName = senderName;
		_msg = msg;
		_msgType = msgType;
	}

	public void run()
	{
		JOptionPane.showMessageDialog(_frame, _msg, "Message from " + _senderName, _msgType);
	}
}

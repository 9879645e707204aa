package hec.client;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** Shows a message posted to the login callback over a plain frame (or none) */
class FrameMessageRunner implements Runnable
{
	String _msg;
	String _senderName;
	int _msgType;
	JFrame _frame;

	FrameMessageRunner(String msg, String senderName, int msgType, JFrame frame)
	{
		_msg = msg;
		_senderName = senderName;
		_msgType = msgType;
		_frame = frame;
	}

	public void run()
	{
		JOptionPane.showMessageDialog(_frame, _msg, "Message from " + _senderName, _msgType);
	}
}

/*
 * Exports a callback object over RMI on a given port, under the name passed in, and records a
 * '//host:port/' URL for it. The host comes from the java.rmi.server.hostname system property when
 * set, and from the local host address otherwise. Incoming posts are logged to standard output,
 * and their GUI work is queued onto the Swing event thread through small runner objects aimed at
 * the frame from getFrame.
 */
package hec.client;

import hec.csinterface.LoginCallback;

import java.awt.Color;
import java.net.InetAddress;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class LoginCallbackImpl extends hec.server.PortableRmiObject implements LoginCallback {
	String _userId 			= null;
	String _stringUrl 		= null;
	JFrame _frame 			= null;

	public LoginCallbackImpl(String id, int port) throws RemoteException {
		super(port);
		_userId 			= id;
		try {
			// A failure while finding the host is only printed; construction goes on with whatever
			// URL was built so far.
			_stringUrl = "//";
			String host = System.getProperty("java.rmi.server.hostname");
			if(host != null) {
				_stringUrl += host;
			} else {
			_stringUrl += InetAddress.getLocalHost().getHostAddress();
			}
			_stringUrl += ":" + this.port + "/";
			} catch (Exception e) {
			System.out.println("Exception trying to get LocalHost");
			System.out.println(e.getMessage() + "...." + e.toString());
			e.printStackTrace();
		}
		this.setName(id);
		try {
			this.setUrl(_stringUrl);
			// A failure in setting the URL or exporting is rethrown as a RemoteException that
			// wraps the cause.
			exportObject(this);
		} catch (Exception e) {
			throw new RemoteException("Exception rebinding to url " + stringUrl, e);
		}
	}
    
	public void setFrame(JFrame frame) {
		_frame = frame;
	}
	
	public JFrame getFrame() {
		// With no frame set, falls back to the frame of ClientApp.app() when that exists;
		// otherwise returns the null field.
		if(_frame == null && ClientApp.app() != null)
			return ClientApp.app().frame();
		else
			return _frame;
	}

    public String getUrl() throws RemoteException {
        return _stringUrl;
    }

	public boolean ping() throws RemoteException {
        return true;
    }

	public void unbind()throws RemoteException {
		// A RemoteException from unbindServer is swallowed after the URL is printed.
		try {
			System.out.println("Unbinding " + _stringUrl);
			unbindServer();
		} catch (RemoteException re) {
		}
    }

	public void postAlarmMessage(String msg, Color fgColor, Color bgColor) {
		JFrame frame = getFrame();
		// Alarm text only appears on a HecClientFrame; with any other frame, or none, it is
		// dropped.
		if(frame instanceof HecClientFrame) {
			((HecClientFrame)frame).setAlarmMessage(msg, fgColor, bgColor);
		}
	}

	public void postDataStreamStatus(String message, String url, Color color) {
		
	}

	public void postMessage(String senderName, String senderType,String msg, int msgType) throws RemoteException {
		if(msg == null)
			return;
		System.out.println("postMessage: message from " + senderName + " message " + msg );
		// unknown message types fall back to a plain message
		if(msgType != JOptionPane.INFORMATION_MESSAGE
		&& msgType != JOptionPane.ERROR_MESSAGE
		&& msgType != JOptionPane.PLAIN_MESSAGE
		&& msgType != JOptionPane.QUESTION_MESSAGE
		&& msgType != JOptionPane.WARNING_MESSAGE)	{
			msgType = JOptionPane.PLAIN_MESSAGE;
		}
		JFrame frame = getFrame();
		if(frame instanceof HecClientFrame) {
			// RMI calls arrive off the Swing event thread, so the dialog work is queued with
			// invokeLater. A HecClientFrame gets its own runner; any other frame, even null, gets
			// the generic one.
			SwingUtilities.invokeLater(new ClientFrameMessageRunner((HecClientFrame)frame, senderName, msg, msgType));
		} else 	{
			SwingUtilities.invokeLater(new FrameMessageRunner(msg, senderName, msgType, frame));
		}
	}

	public void postSystemMessage(String msg, int msgType) throws RemoteException {
		if(msg == null)
			return;
		System.out.println("postSystemMessage: message from System " + msg);
		// unknown message types fall back to a plain message
		if(msgType != JOptionPane.INFORMATION_MESSAGE
		&& msgType != JOptionPane.ERROR_MESSAGE
		&& msgType != JOptionPane.PLAIN_MESSAGE
		&& msgType != JOptionPane.QUESTION_MESSAGE
		&& msgType != JOptionPane.WARNING_MESSAGE)	{
			msgType = JOptionPane.PLAIN_MESSAGE;
		}
		SwingUtilities.invokeLater(new SystemMessageRunner(this, msg, msgType));		
	}

	public void postAction(hec.lang.Action action, Object obj) {
		System.out.println("got action " + action);
		// A null action is logged but otherwise ignored; the action runs on the calling thread,
		// not the event thread.
		if(action != null) {
			action.performAction(obj);
		}
	}
}

/*
 * Builds the About dialog from the caller's title, text, web address and image resource, then
 * packs it; the caller makes it visible.
 */
package hec.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Help | About dialog: an image, the version text (plain lines, may carry HTML tags) and a web
 * address.
 */
public class AboutDialog extends JDialog
{
	public AboutDialog(JFrame frame, boolean modal, String title, String text, String url, String imageFilename)
	{
		super(frame, "About " + title, modal);
		getContentPane().setLayout(new BorderLayout());
		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		if (imageFilename != null)
		{
			// Looked up on the class path; a missing name or resource simply leaves out the image,
			// with no error.
			URL imageUrl = AboutDialog.class.getClassLoader().getResource(imageFilename);
			if (imageUrl != null)
				panel.add(new JLabel(new ImageIcon(imageUrl)), BorderLayout.WEST);
		}
		// Each newline becomes <br> inside one HTML label, so "Line one\nLine two" shows on two
		// lines; text must not be null.
		JLabel textLabel = new JLabel("<html>" + text.replace("\n", "<br>") + "</html>");
		textLabel.setVerticalAlignment(SwingConstants.TOP);
		panel.add(textLabel, BorderLayout.CENTER);
		// A null or empty url adds no label; the address is plain text, not a link.
		if (url != null && url.length() > 0)
			panel.add(new JLabel(url), BorderLayout.SOUTH);
		getContentPane().add(panel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
				dispose();
			}
		});
		buttonPanel.add(okButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Enter presses OK, which hides and disposes the dialog.
		getRootPane().setDefaultButton(okButton);
		pack();
	}
}

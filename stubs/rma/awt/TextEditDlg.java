// Stand-in for the outside text edit dialog: a label, a text area and OK/Cancel.
package rma.awt;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextEditDlg extends JDialog
{
    protected JLabel _descriptionLabel = new JLabel(" ");
    protected JTextArea _textArea = new JTextArea(6, 30);
    protected boolean _canceled = true;

    public TextEditDlg(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(_descriptionLabel, BorderLayout.NORTH);
        _textArea.setLineWrap(true);
        _textArea.setWrapStyleWord(true);
        panel.add(new JScrollPane(_textArea), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            _canceled = false;
            setVisible(false);
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            _canceled = true;
            setVisible(false);
        });
        buttons.add(ok);
        buttons.add(cancel);
        panel.add(buttons, BorderLayout.SOUTH);
        setContentPane(panel);
        pack();
        setLocationRelativeTo(owner);
    }

    public void setDescriptionLabel(String label)
    {
        _descriptionLabel.setText(label);
    }

    public void setText(String text)
    {
        _textArea.setText(text);
    }

    public String getText()
    {
        return _textArea.getText();
    }

    public boolean isCanceled()
    {
        return _canceled;
    }

    public void setVisible(boolean visible)
    {
        if (visible)
        {
            _canceled = true;
        }
        super.setVisible(visible);
    }
}

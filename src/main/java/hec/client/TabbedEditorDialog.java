package hec.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import hec.gui.TabbedEditor;

/**
 Dialog of editor panels: a PanelSelector lists them by tab name and shows the picked one. OK saves
 every editor and closes once all accept; Cancel closes without saving. It edits no named object, so
 the editors fill from and save to null.
 */
public class TabbedEditorDialog extends JDialog {
	private List<TabbedEditor> _editors = new ArrayList<TabbedEditor>();
	private PanelSelector _selector;
	private JButton _okButton = new JButton("OK");
	private JButton _cancelButton = new JButton("Cancel");

	public TabbedEditorDialog(Frame owner, boolean modal) {
		super(owner, modal);
		getContentPane().setLayout(new BorderLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		buttons.add(_okButton);
		buttons.add(_cancelButton);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		_okButton.addActionListener(e -> okAction());
		_cancelButton.addActionListener(e -> dispose());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getRootPane().setDefaultButton(_okButton);
	}

	public void addPanel(TabbedEditor editor) {
		_editors.add(editor);
		editor.fillPanel(null);
		if (_selector != null) getContentPane().remove(_selector);
		_selector = new PanelSelector(_editors.toArray(new TabbedEditor[0]));
		getContentPane().add(_selector, BorderLayout.CENTER);
		getContentPane().validate();
	}

	protected void okAction() {
		for (TabbedEditor editor : _editors) {
			if (!editor.savePanel(null)) return;
		}
		dispose();
	}
}

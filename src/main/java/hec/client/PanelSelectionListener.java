package hec.client;

import java.awt.CardLayout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 Shows the editor card whose tab name is picked in a PanelSelector's list.
 */
public class PanelSelectionListener implements ListSelectionListener {
	private PanelSelector _selector;

	public PanelSelectionListener(PanelSelector selector) {
		_selector = selector;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) return;
		Object name = _selector.listPanelSelector.getSelectedValue();
		if (name == null) return;
		((CardLayout)_selector.editorPanelContainer.getLayout()).show(_selector.editorPanelContainer,
			name.toString());
	}
}

/*
 * Lays out a list of editor tab names beside a card-layout container of the editors, each card
 * keyed by its editor's tab name. List selection changes go to a PanelSelectionListener built with
 * this panel, and other listeners can be added to or removed from the same list.
 */
package hec.client;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionListener;

import hec.gui.TabbedEditor;

import rma.awt.gd;

public class PanelSelector extends JPanel {
	JPanel editorPanelContainer = new JPanel(new CardLayout());
	JPanel selectorContainer = new JPanel(new GridBagLayout());
	JList listPanelSelector = null;

	public PanelSelector(TabbedEditor[] tabEditors) {
		setLayout(new GridBagLayout());

		Vector panelNames = new Vector();
		for (int i=0; i<tabEditors.length; i++) {
			panelNames.addElement(tabEditors[i].getTabname());
			// Each editor must be a JPanel, and its tab name is both the list entry and the card
			// key.
			editorPanelContainer.add(tabEditors[i].getTabname(), (JPanel)tabEditors[i]);
		}
		
		listPanelSelector = new JList(panelNames);
		selectorContainer.add(listPanelSelector, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,gd.insets(0,0,0,0),0,0));
		// Zero horizontal weight keeps the list at its preferred width plus 10 pixels of padding,
		// so extra width goes to the editors.
		add(selectorContainer,new GridBagConstraints(0,0,1,1,0.,1.,GridBagConstraints.NORTHWEST,GridBagConstraints.VERTICAL,gd.insets(5,5,5,0),10,0));
		add(editorPanelContainer, new GridBagConstraints(1,0,1,1,1.,1.,GridBagConstraints.NORTHEAST,GridBagConstraints.BOTH,gd.insets(0,0,0,0),0,0));
		selectorContainer.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// Add Panel selection listener...
		listPanelSelector.addListSelectionListener(new PanelSelectionListener(this));
		// Selecting the first entry after the listener is attached lets the listener react to the
		// initial choice.
		listPanelSelector.setSelectedIndex(0);
	}

	public void addListSelectionListener(ListSelectionListener l) {
		listPanelSelector.addListSelectionListener(l);
	}

	public void removeListSelectionListener(ListSelectionListener l) {
		listPanelSelector.removeListSelectionListener(l);
	}
}

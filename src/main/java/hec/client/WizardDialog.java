/*
 * Pages through WizardPanel cards kept in a CardLayout, keyed by each panel's getPanelName().
 * setButtonState copies the visible panel's next and back names into the Next and Back buttons'
 * action commands, and actionPerformed reads them back to pick the card to show. Subclasses hook
 * in through changingPanels, dialogCanceled and dialogFinished. The buttons hold no panel names
 * until setButtonState has run.
 */
package hec.client;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.BevelBorder;

import rma.awt.RMAJDialog;

/**
 Generic wizard that can be setup to have any type of panels that are paged through.
 */
public class WizardDialog extends RMAJDialog implements ActionListener {

	// next, back, cancel
	private JButton _backButton, _nextButton, _cancelButton;
	private JPanel _topPanel;

	/**
	 * The controls are built here, so _topPanel exists before any call to addWizardPanel.
	 */
	public WizardDialog(Frame owner, boolean isModal) {
		super(owner, isModal);
		buildControls();
	}

	/**
	 * The card area in row 0 takes all spare space, the separator sits in row 1 and the buttons in
	 * row 2. pack() runs before any panel is added, so the size it sets covers only these
	 * controls.
	 */
	protected void buildControls() {
		this.getContentPane().setLayout(new GridBagLayout());

		// top panel holds the wizard panels as cards
		_topPanel = new JPanel(new CardLayout());
		_topPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(5,5,0,5);
		this.getContentPane().add(_topPanel, c);

		JSeparator sep = new JSeparator();
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,0,5);
		this.getContentPane().add(sep, c);

		JPanel buttonPanel = this.buildButtonPanel();
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,0,5,5);
		this.getContentPane().add(buttonPanel, c);

		this.pack();
		this.setLocationRelativeTo(this.getParent());

		this.addWindowListener(new WizardWindowListener(this));
		// Pressing Enter acts as a click on Next, so it also passes through the validity check.
		this.getRootPane().setDefaultButton(_nextButton);
	}
	protected JPanel buildButtonPanel() {

		JPanel buttonPanel = new JPanel(new GridBagLayout());

		// back
		_backButton = new JButton("< Back");
		_backButton.setMnemonic('B');
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5,5,0,0);
		buttonPanel.add(_backButton, c);

		// next
		_nextButton = new JButton("Next >");
		_nextButton.setMnemonic('N');
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5,0,0,5);
		buttonPanel.add(_nextButton, c);

		// cancel
		_cancelButton = new JButton("Cancel");
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 0;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5,15,0,0);
		buttonPanel.add(_cancelButton, c);

		_backButton.addActionListener(this);
		_nextButton.addActionListener(this);
		_cancelButton.addActionListener(this);

		return buttonPanel;
	}

	/**
	 * CardLayout keeps only the shown card visible, so the first visible WizardPanel is the
	 * current page. Returns null when no card is a visible WizardPanel.
	 */
	protected WizardPanel getCurrentPanel() {
		// iterate all of the panels and find the current one
		Component[] comps = _topPanel.getComponents();
		Component comp = null;
		for (int i=0; i<comps.length; ++i) {
			comp = comps[i];
			if (comp.isVisible() && comp instanceof WizardPanel) {
				return (WizardPanel) comp;
			}
		}
		System.out.println("no Wizard Panel found");
		return null;
	}

	protected void setButtonState() {
		WizardPanel currentPanel = getCurrentPanel();
		if (currentPanel == null) return;
		// The target card names travel in the action commands, which actionPerformed passes to
		// CardLayout.show.
		_nextButton.setActionCommand(currentPanel.getNextPanelName());
		_backButton.setActionCommand(currentPanel.getBackPanelName());
		String next = currentPanel.getNextPanelName();
		String label = "Finish";
		// A null or empty next name marks the last page. For example, a next name of "" sets the
		// label to "Finish", and that label is what actionPerformed tests.
		if ((next != null) && (next.length() > 0)) {
			label = "Next >";
		}
		_nextButton.setText(label);

		next = currentPanel.getBackPanelName();
		_backButton.setEnabled(next != null && next.length() > 0);
		if (currentPanel.getWindowTitle() != null)
			this.setTitle(currentPanel.getWindowTitle());
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		String panelName = null;
		if (source == _nextButton) {
			WizardPanel currentPanel = getCurrentPanel();
			// An invalid page returns here, so the card stays put and nothing else changes.
			if (currentPanel.isValidPanel() == false) {
				System.out.println("currentPanel isn't valid");
				return;
			}
			panelName = _nextButton.getActionCommand();
			String label = _nextButton.getText();
			// On Finish, goingToNextPanel is skipped and no card switch happens.
			if ((label != null) && label.equals("Finish")) {
				dialogFinished();
				return;
			}
			currentPanel.goingToNextPanel();
		} else if (source == _backButton) {
			panelName = _backButton.getActionCommand();
		} else if (source == _cancelButton) {
			// Cancel leaves panelName null, so the card switch below is skipped.
			dialogCanceled();
			this.setVisible(false);
		}

		if (panelName != null) {
			// changingPanels runs while the old card is still visible, so getCurrentPanel inside
			// it returns the page being left.
			changingPanels(panelName);
			((CardLayout)_topPanel.getLayout()).show(_topPanel,
				panelName);
			setButtonState();
		}
	}

	protected void changingPanels(String panelName) {

	}

	protected void dialogCanceled() {

	}

	protected void dialogFinished() {
		this.setVisible(false);
	}

	public void addWizardPanel(WizardPanel panel) {
		if (panel == null) return;
		// The panel name is the card key, and it must match the names that other panels give as
		// next or back.
		_topPanel.add(panel.getPanelName(), panel);
	}
}

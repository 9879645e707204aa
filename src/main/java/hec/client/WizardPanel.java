package hec.client;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 Abstract Panel for a Wizard with fields set for next, and back buttons.
 Any kind of panel could be implemented over this.
 */
public abstract class WizardPanel extends JPanel {

	/**
	 * Empty names mean there is no neighbour: Back is disabled and Next reads Finish.
	 */
	private String _backPanelName = "", _nextPanelName = "";
	private String _windowTitle = "";
	protected WizardPanel(LayoutManager layout) {
		super(layout);
	}

	public String getBackPanelName() {
		return _backPanelName;
	}

	public String getNextPanelName() {
		return _nextPanelName;
	}

	public String getWindowTitle() {
		return _windowTitle;
	}

	public void setWindowTitle(String title) {
		_windowTitle = title;
	}

	public void setBackPanelName(String backPanel) {
		_backPanelName = backPanel;
	}

	public void setNextPanelName(String nextPanel) {
		_nextPanelName = nextPanel;
	}

	/**
	 * Gates both Next and Finish; returning false keeps this panel shown.
	 */
	public abstract boolean isValidPanel();
	public abstract String getPanelName();
	/**
	 * Called only before moving forward, not on Back or Finish.
	 */
	public void goingToNextPanel() {
	}
}

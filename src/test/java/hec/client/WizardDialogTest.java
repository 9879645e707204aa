/*
 * Tests the wizard dialog with stub pages and a subclass that counts finish and cancel calls. open
 * adds the pages, shows the dialog and waits until its title names a page. Each test then clicks
 * buttons by label on the event thread. The buttons are found by text prefix because the forward
 * button's label changes between Next and Finish.
 */
package hec.client;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WizardDialogTest {

	/**
	 * Each page returns _valid to allow or block moving on, and counts its goingToNextPanel calls
	 * in _leaving.
	 */
	static class Page extends WizardPanel {
		String _name;
		boolean _valid = true;
		int _leaving;
		Page(String name, String back, String next) {
			super(new BorderLayout());
			_name = name;
			setBackPanelName(back);
			setNextPanelName(next);
			setWindowTitle("Page " + name);
		}
		public boolean isValidPanel() { return _valid; }
		public String getPanelName() { return _name; }
		public void goingToNextPanel() { _leaving++; }
	}

	static class Wizard extends WizardDialog {
		int _finished, _canceled;
		Wizard() { super((Frame)null, false); }
		/**
		 * Calling the base dialogFinished keeps its own work running, which the tests observe as
		 * the dialog becoming hidden.
		 */
		protected void dialogFinished() { _finished++; super.dialogFinished(); }
		protected void dialogCanceled() { _canceled++; }
	}

	/**
	 * Searches depth first, so the first matching button in component order is returned.
	 */
	private static AbstractButton button(Container c, String prefix) {
		for (Component comp : c.getComponents()) {
			if (comp instanceof AbstractButton && ((AbstractButton)comp).getText().startsWith(prefix))
				return (AbstractButton)comp;
			if (comp instanceof Container) {
				AbstractButton b = button((Container)comp, prefix);
				if (b != null) return b;
			}
		}
		return null;
	}

	private static Wizard open(Page... pages) throws Exception {
		// A one-element array carries the dialog out of the lambda.
		final Wizard[] w = new Wizard[1];
		SwingUtilities.invokeAndWait(() -> {
			w[0] = new Wizard();
			for (Page p : pages) w[0].addWizardPanel(p);
			w[0].setVisible(true);
		});
		// The buttons are set for the first panel once the window has opened.
		for (int i = 0; i < 100 && !w[0].getTitle().startsWith("Page"); ++i) Thread.sleep(20);
		return w[0];
	}

	@Test
	public void twoPagePathNextBackFinish() throws Exception {
		Page one = new Page("one", null, "two"), two = new Page("two", "one", null);
		Wizard w = open(one, two);
		SwingUtilities.invokeAndWait(() -> {
			try {
				assertFalse(button(w, "< Back").isEnabled());
				one._valid = false;
				// While the page is invalid, Next stays on page one and does not call
				// goingToNextPanel.
				button(w, "Next").doClick(0);
				assertTrue(one.isVisible());
				one._valid = true;
				button(w, "Next").doClick(0);
				// Only the valid attempt is counted, so the total is 1 rather than 2.
				assertEquals(1, one._leaving);
				assertTrue(two.isVisible());
				assertEquals("Page two", w.getTitle());
				// On the last page the forward button reads Finish, and after going back it reads
				// Next > again.
				assertNotNull(button(w, "Finish"));
				assertTrue(button(w, "< Back").isEnabled());
				button(w, "< Back").doClick(0);
				assertTrue(one.isVisible());
				assertNotNull(button(w, "Next >"));
				button(w, "Next").doClick(0);
				button(w, "Finish").doClick(0);
				assertEquals(1, w._finished);
				assertFalse(w.isVisible());
			} finally {
				w.dispose();
			}
		});
	}

	@Test
	public void onePageFinishesAndCancelCancels() throws Exception {
		Page only = new Page("only", null, null);
		Wizard w = open(only);
		SwingUtilities.invokeAndWait(() -> {
			try {
				assertFalse(button(w, "< Back").isEnabled());
				// A single page with no next name offers Finish at once, and finishing does not
				// count as leaving the page.
				button(w, "Finish").doClick(0);
				assertEquals(1, w._finished);
				assertEquals(0, only._leaving);
				// The dialog is shown again so Cancel can be tested on the same instance.
				w.setVisible(true);
				button(w, "Cancel").doClick(0);
				assertEquals(1, w._canceled);
				assertFalse(w.isVisible());
			} finally {
				w.dispose();
			}
		});
	}
}

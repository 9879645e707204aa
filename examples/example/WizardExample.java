/*
 * Builds a two-page wizard from anonymous WizardPanel subclasses that link to each other by panel
 * name, shows it and prints the outcome. The name page allows Next only while the trimmed name is
 * non-blank. On leaving, it writes that name into the confirmation label. The confirm page links
 * back to "name", and its null next name makes it the last page.
 */
package example;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JTextField;

import hec.client.WizardDialog;
import hec.client.WizardPanel;

/**
 Caller's side of the wizard: a two-page wizard (a name, then a confirmation). Next needs a name,
 the second page ends with Finish; the outcome is printed.
 */
public class WizardExample {
	/**
	 * Static so the anonymous dialog subclass can write it; it keeps "canceled" unless
	 * dialogFinished runs before the print.
	 */
	static String s_result = "canceled";

	public static void main(String[] args) {
		final JTextField nameField = new JTextField(20);
		final JLabel confirmLabel = new JLabel();

		WizardPanel namePage = new WizardPanel(new BorderLayout(5, 5)) {
			public boolean isValidPanel() {
				return nameField.getText().trim().length() > 0;
			}
			public String getPanelName() {
				return "name";
			}
			public void goingToNextPanel() {
				confirmLabel.setText("Create the location \"" + nameField.getText().trim() + "\"?");
			}
		};
		namePage.setWindowTitle("New Location - Name");
		namePage.setNextPanelName("confirm");
		namePage.add(new JLabel("Location name:"), BorderLayout.NORTH);
		namePage.add(nameField, BorderLayout.CENTER);

		WizardPanel confirmPage = new WizardPanel(new BorderLayout()) {
			public boolean isValidPanel() {
				return true;
			}
			public String getPanelName() {
				return "confirm";
			}
		};
		confirmPage.setWindowTitle("New Location - Confirm");
		confirmPage.setBackPanelName("name");
		confirmPage.setNextPanelName(null);
		confirmPage.add(confirmLabel, BorderLayout.CENTER);

		WizardDialog wizard = new WizardDialog((Frame)null, true) {
			protected void dialogFinished() {
				s_result = "finished: " + nameField.getText().trim();
				// Records the result first, then lets the base class finish the dialog.
				super.dialogFinished();
			}
		};
		wizard.addWizardPanel(namePage);
		wizard.addWizardPanel(confirmPage);
		wizard.pack();
		wizard.setLocationRelativeTo(null);
		wizard.setVisible(true);
		wizard.dispose();
		System.out.println("Wizard " + s_result);
	}
}

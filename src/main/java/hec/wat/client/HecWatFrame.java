/*
 * Builds the application's main window: the constructor hides the alert and tool panels, installs
 * a mode, sets the window icon if the image loads, then sets the title and resets the workspace.
 * The File New and Open handlers refresh the title and reset the workspace only when the
 * application reports success, while Save refreshes the title whatever happens. The About dialog
 * takes its version text from version properties when they are found, and otherwise from the
 * values stored by setVersion.
 */
package hec.wat.client;

import hec.client.AboutDialog;
import hec.client.ClientApp;
import hec.client.HecClientFrame;
import hec.client.zc;
import hec.watershed.client.h;

import java.awt.Button;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Properties;

import rma.awt.fd;
import rma.util.oc;

/**
 * The main frame of the HEC-WAT client application
 *
 */
public class HecWatFrame extends HecClientFrame implements ActionListener, ItemListener
 {
	 /**
	  * Used by helpAbout only when no version properties are found; both stay empty until
	  * setVersion is called.
	  */
	 String _versionNumber = "", _versionDate = "";
	/**
	 * Construct the application
	 */
	public HecWatFrame() {

		super();
		this.setAlertPanel(false);
		this.setToolPanel(false);

		this.initMode();
		Image image = fd.loadURLImage(this, "Images/fia.gif");
		// The icon is optional, so a missing image leaves the frame's default icon in place.
		if (image!=null){
			this.setIconImage(image);
		}
		this.setAppTitle("HecWat");
		this.updateTitle();
		this.resetWorkspace();

	}
	
	public static void setHecWatFrame(HecWatFrame hecWatFrame){
		ClientApp.setClientFrame(hecWatFrame);
	}
	public void setHecWatApp(HecWat hecWatApp){
		super.setApp(hecWatApp);
	}
	
	public void updateTitle(){
		String title = "HEC-WAT";
		// A null workspace leaves the plain title; a workspace named Basin gives "HEC-WAT -
		// Basin".
		if (HecWat.Workspace() != null) {
			title += " - " + HecWat.Workspace().getName();
		}
		this.setTitle(title);
	}

	// --- ACTION LISTENER ---

	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj instanceof Button) {
			Button button = (Button) obj;

		}
		else if (obj instanceof MenuItem) {
			MenuItem menuItem = (MenuItem) obj;
			
		}
	}

	void saveManagers(ActionEvent e) {
		ClientApp.Workspace().saveAllManagers();
	}

	/** Adds the watershed mode and selects its map tool and the mode itself */
	void initMode() {
		zc watMode = new h(this);
		this.addMode(watMode);

		// Both calls use position 3, so changing the order of modes or tool buttons changes what
		// gets selected.
		watMode.mapTools().selectButton(3);
		this.selectMode(3);
	}

	/** File | New menu item */
	protected void menuItemNew_Action(ActionEvent e) {

		// On a false return the title and workspace are left as they were.
		if (!ClientApp.app().newWorkspace()) {
			return;
		}
		this.updateTitle();
		resetWorkspace();
	}

	/** File | Open menu item */
	protected void menuItemOpen_Action(ActionEvent e) {
		if (!ClientApp.app().openWorkspace()) {
			return;
		}
		this.updateTitle();
		resetWorkspace();
	}
	
	/** File | Save menu item */
	protected void menuItemSave_Action(ActionEvent e) {
		// The result of saveWorkspace is not checked, so the title is refreshed even if the save
		// fails.
		ClientApp.app().saveWorkspace();
		this.updateTitle();
	}
	
	public void setVersion(String versionNumber, String versionDate){
		_versionNumber = versionNumber;
		_versionDate = versionDate;
	}
	
	public void helpAbout(){
		helpAbout("HEC-DSS MapVue");
	}
	public void helpAbout(String title){
		String versionStamp[];
		Properties vp = oc.getAppVersionProperties(this.getClass());
		versionStamp = oc.getVersionStamp();
		String text;
		// Without properties, the Build lines are added only when both stamp entries are non-null.
		if ( vp == null){
			text = title +"\nVersion " + _versionNumber +", "+ _versionDate;
			if (versionStamp[0]!=null && versionStamp[1]!=null)
				text += "\nBuild: " +versionStamp[0] +"\nBuild Date: "+versionStamp[1];
		} else {
			// Missing property keys become empty strings, so the text still reads "Version , "
			// rather than failing.
			text = title +"\nVersion " + 
					vp.getProperty("shortVersion", "") + ", " + 
					vp.getProperty("versionDate", "");
			text += "\nRevision: " + vp.getProperty("fullVersion", "");
			if (versionStamp[0] != null){
				// isCwmsVersion defaults to true, so the CWMS Build label is shown unless the
				// property holds some other value.
				String text2 = vp.getProperty("isCwmsVersion", "true");
				if ("true".equalsIgnoreCase(text2)){
				text += "\nCWMS Build: " +versionStamp[0];
				} else {
					text += "\nBuild: " + versionStamp[0];
				}
			}
		}
		// Contact lines are appended after a blank spacer in both branches.
		text += " " + "\n \n";
		text += "\n<br><br>For more information contact:\n<br><FONT SIZE=4>Acme Basin Office</FONT>\nAcme Division\nAcme Department\n123 Sample Road\nSampleville, ZZ 00000";
		AboutDialog about = new AboutDialog (this, true, title, text, 
				"www.acme-basin.example", getHelpAboutImageFilename());
		about.setLocationRelativeTo(this);
		about.setVisible(true);
	}
	public void resetWorkspace(){
		// Only delegates to the superclass; the constructor and the New and Open handlers call it
		// after updating the title.
		super.resetWorkspace();
	}
}

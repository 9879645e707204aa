package hec.client;

import hec.lang.NamedType;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import rma.awt.RmaJComboBox;
import rma.awt.RmaJRadioButton;

/**
 This panel selects the time zone, either from the U.S. time zones or from
 the international time zones, and shows the globe shifted to that zone.
 */
public class TimeZonePanel extends TabbedEditorPanel {
	private final String USE_DLS = "Time Zone DOES Use Daylight Savings";
	private final String NOUSE_DLS = "Time Zone DOES NOT Use Daylight Savings";
	private final String TAB_NAME = "Time Zone";

	// Direction tags for rotating the globe to a new time zone.
	private static final int SCROLL_LEFT = 0;
	private static final int SCROLL_RIGHT = 1;

	// Width of one time zone on the globe image; recomputed from the image
	// width (24 zones across) once the image is loaded.
	private static int NUM_PIXELS_PER_TIME_ZONE = 100;

	/**
	 * Parallel arrays: m_timeZones[i] is the display label for the ID in m_timeZoneIds[i].
	 */
	String[] m_timeZones = null, m_timeZoneIds = null;
	/**
	 * Keep the same order and length as m_usGmtOffsets, because combo index i in U.S. mode selects
	 * offset i.
	 */
	String[] m_usTimeZones = {"(GMT -10:00) Hawaii",
			"(GMT -09:00) Alaska",
			"(GMT -08:00) Pacific Time",
			"(GMT -07:00) Mountain Time",
			"(GMT -06:00) Central Time",
			"(GMT -05:00) Eastern Time",
			"(GMT -04:00) Atlantic Time",
			"(GMT -00:00) Greenwich Mean Time"};

	// GMT offsets of the US time zones
	int[] m_usGmtOffsets = {-10, -9, -8, -7, -6, -5, -4, 0};

	private int m_defaultTimeZoneIndex = -1;
	private int m_selectedTimeZoneIndex = -1;
	/**
	 * Starts at 0, the offset of the GMT default, so the first combo action draws nothing.
	 */
	private int _oldHoursOffset;

	RmaJComboBox timeZoneCombo = new RmaJComboBox();
	JLabel useDayLightSavings = new JLabel(USE_DLS);

	// now for the globe image
	JLabel globeImageLabel = null;
	ImageIcon m_globeImage = null;

	protected JRadioButton _usTzRadio = new RmaJRadioButton("U.S. Time Zones", true);
	protected JRadioButton _intTzRadio = new RmaJRadioButton("International Time Zones");

	public TimeZonePanel() {
		initialize();
	}

	private void initialize() {
		initTimeZones();
		this.setLayout(new GridBagLayout());

			JPanel zones = new JPanel(new GridBagLayout());
			zones.setBorder(BorderFactory.createTitledBorder("Settings"));
			GridBagConstraints gbc = new GridBagConstraints(0,0,1,1,1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, rma.awt.gd.insets(5,5,0,5),0,0);
			add(zones, gbc);
			zones.add(_usTzRadio, gbc);
			gbc.gridx = 1;
			zones.add(_intTzRadio, gbc);
			gbc.gridy = 1;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridwidth = 2;
			// Starts with the U.S. list to match the U.S. radio button, which is preselected.
			timeZoneCombo.setModel(new DefaultComboBoxModel<String>(m_usTimeZones));
			zones.add(timeZoneCombo, gbc);

		m_globeImage = rma.awt.fd.getImageIcon("Images/globe.gif");
		// Integer width of one hour on the globe, so a 480 px wide image gives 20. The field is
		// static, so every instance shares the last loaded value.
		NUM_PIXELS_PER_TIME_ZONE = (int) (m_globeImage.getIconWidth() / 24.);

		JPanel globeScrollPanel = new JPanel(new GridBagLayout());

			globeImageLabel = new JLabel(m_globeImage);
			globeScrollPanel.add(globeImageLabel,
					new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							rma.awt.gd.insets(0, 0, 0, 0), 0, 0));

		this.add(globeScrollPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, rma.awt.gd.insets(5, 5, 0, 5), 0, 0));

		this.add(useDayLightSavings, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, rma.awt.gd.insets(5, 5, 5, 5), 0, 0));

		globeScrollPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// set the panel to the default location
		m_defaultTimeZoneIndex = m_usGmtOffsets.length - 1;
		if (m_defaultTimeZoneIndex != -1) {
			m_selectedTimeZoneIndex = m_defaultTimeZoneIndex;
			// This runs before the combo listener is attached below, so it does not fire
			// timeZoneComboAction.
			timeZoneCombo.setSelectedIndex(m_defaultTimeZoneIndex);
			setGlobeOffset(m_usGmtOffsets[m_defaultTimeZoneIndex]);
		}

		// The group makes the two radio buttons mutually exclusive.
		ButtonGroup bg = new ButtonGroup();
		bg.add(_intTzRadio);
		bg.add(_usTzRadio);
		TimeZoneListListener r = new TimeZoneListListener(this);
		_intTzRadio.addActionListener(r);
		_usTzRadio.addActionListener(r);
		_intTzRadio.setMnemonic('I');
		_usTzRadio.setMnemonic('U');
		// update the label and globe when the combo box changes
		timeZoneCombo.addActionListener(new rma.awt.event.g(this, "timeZoneComboAction"));
		timeZoneCombo.setModifiable(true);

		// Sets the daylight label and _oldHoursOffset. With the GMT default the offset stays 0 and
		// no drawing thread starts.
		timeZoneComboAction();
	}


	private void initTimeZones() {
		m_timeZoneIds = TimeZone.getAvailableIDs();
		m_timeZones = new String[m_timeZoneIds.length];

		TimeZone defaultTimeZone = TimeZone.getDefault();

		int hoursOffset = 0;
		for (int i = 0; i < m_timeZoneIds.length; i++) {

			// Raw offset excludes daylight time. Integer division truncates toward zero, so +5:30
			// gives 5 and -3:30 gives -3.
			hoursOffset = TimeZone.getTimeZone(m_timeZoneIds[i]).getRawOffset() / 3600000;
			String minutes = String.format(":%02d", Math.abs(TimeZone.getTimeZone(m_timeZoneIds[i]).getRawOffset() / 60000 % 60));

			if (defaultTimeZone.getID().equals(m_timeZoneIds[i])) {
				m_defaultTimeZoneIndex = i;
			}

			m_timeZones[i] = "(GMT " + hoursOffset + ") " + m_timeZoneIds[i];
			// Negative offsets carry their own minus sign, and zero and positive ones get "+". An
			// offset of 0 reads "(GMT +0:00) ..." and is not zero-padded like the U.S. labels; the
			// minutes follow the hours, as in "(GMT +5:30) ...".
			if (hoursOffset < 0) {	// negative

				m_timeZones[i] = "(GMT " + hoursOffset + minutes + ") " + m_timeZoneIds[i];

			} else {

				m_timeZones[i] = "(GMT +" + hoursOffset + minutes + ") " + m_timeZoneIds[i];
			}
		}
	}

	/**
	 * The combo listener names this method in a string, so renaming it means changing that string
	 * too. In international mode the combo index points into m_timeZoneIds; in U.S. mode it points
	 * into m_usGmtOffsets.
	 */
	public void timeZoneComboAction() {

		int selectedIndex = 0, offsetDelta = 0;
		int hoursOffset = 0, previousOffset = 0;

		// set DST label
		if (_intTzRadio.isSelected()) {

			selectedIndex = timeZoneCombo.getSelectedIndex();
			TimeZone timeZone = TimeZone.getTimeZone(m_timeZoneIds[selectedIndex]);
			if (timeZone.useDaylightTime()) {
				useDayLightSavings.setText(USE_DLS);
			} else {

				useDayLightSavings.setText(NOUSE_DLS);

			}
			hoursOffset = TimeZone.getTimeZone(m_timeZoneIds[selectedIndex]).getRawOffset() / 3600000;
			previousOffset = _oldHoursOffset;

		} else {

			selectedIndex = timeZoneCombo.getSelectedIndex();
			// U.S. entries always show the no-daylight label.
			useDayLightSavings.setText(NOUSE_DLS);
			hoursOffset = m_usGmtOffsets[selectedIndex];
			previousOffset = _oldHoursOffset;
		}

		useDayLightSavings.repaint();
		// Saved before the thread starts so the next change measures its delta from this offset.
		_oldHoursOffset = hoursOffset;

		// does the globe change?
		int tempIndex = m_selectedTimeZoneIndex;
		m_selectedTimeZoneIndex = selectedIndex;
		offsetDelta = hoursOffset - previousOffset;

		// draw the globe in the requested location
		int offset1 = hoursOffset, offset2 = previousOffset;
		// Zones with the same whole-hour offset leave the globe as it is, e.g. moving between two
		// GMT -5 zones.
		if (offsetDelta == 0) return;
		// Drawing runs on its own thread so the listener returns at once. The arguments are the
		// delta, the old offset and the new one.
		GlobeScrollRunner st = new GlobeScrollRunner(this, offsetDelta,
			offset2, offset1);
		Thread t = new Thread(st, "Globe Drawing Thread");
		t.start();
	}

		public void fillPanel(NamedType nt) {
  }
	public String getTabname() {
		return this.TAB_NAME;
	}
	public boolean savePanel(NamedType nt) {
		return true;
	}
	public void fillPanel() {
	}

	public TimeZone getSelectedTimeZone() {
		int index = timeZoneCombo.getSelectedIndex();
		// In U.S. mode the index points into m_usGmtOffsets: a fixed-offset zone, as the label says.
		if (_usTzRadio.isSelected() && index >= 0) return TimeZone.getTimeZone(String.format("GMT%+03d:00", m_usGmtOffsets[index]));
		// Returns null when nothing is selected or the index is past the ID list.
		if (index < 0 || index >= m_timeZoneIds.length) return null;
		return TimeZone.getTimeZone(m_timeZoneIds[index]);
	}
	public void setSelectedTimeZone(TimeZone timeZone) {
		if (timeZone == null) return;
		// In U.S. mode the entry with the zone's whole-hour offset is picked.
		if (_usTzRadio.isSelected()) {
			for (int i = 0; i < m_usGmtOffsets.length; ++i) {
				if (m_usGmtOffsets[i] * 3600000 == timeZone.getRawOffset())
					timeZoneCombo.setSelectedIndex(i);
			}
			return;
		}
		// If no ID matches, the current selection stays unchanged.
		for (int i = 0; i < m_timeZoneIds.length; ++i) {
			if (m_timeZoneIds[i].equals(timeZone.getID()))
				timeZoneCombo.setSelectedIndex(i);
		}
	}
	public void setInternationalOnly() {
		// A click rather than setSelected, so the radio action listeners run as they would for a
		// user click.
		_intTzRadio.doClick(0);
		_intTzRadio.setVisible(false);
		_usTzRadio.setVisible(false);

		// hack to get rid of weird border
		((JComponent)_usTzRadio.getParent()).setBorder(null);
	}

	/**
	 * Draws the unshifted source image twice into a new image of the same size, so shifts never
	 * accumulate. With 100 px per zone and +3 hours the copies land at x = -300 and x = 2100; with
	 * -5 hours they land at x = -1900 and x = 500.
	 */
	private void setGlobeOffset(int hoursOffset) {

		BufferedImage tempImage = new BufferedImage(m_globeImage.getIconWidth(),
			m_globeImage.getIconHeight(), BufferedImage.TYPE_INT_RGB);

		int left = 0, right = 0;
		if (hoursOffset > 0) {

			// positive offset: the first copy moves left by the offset,
			// the second copy fills in on the right
			left = -1 * Math.abs(hoursOffset) * NUM_PIXELS_PER_TIME_ZONE;
			right = (24 - Math.abs(hoursOffset)) *
				NUM_PIXELS_PER_TIME_ZONE;

		} else {

			// zero or negative offset: the second copy moves right by the
			// offset, the first copy fills in on the left
			right = Math.abs(hoursOffset) * NUM_PIXELS_PER_TIME_ZONE;
			left = -1 * (24 - Math.abs(hoursOffset)) *
				NUM_PIXELS_PER_TIME_ZONE;
		}

		Graphics2D g = (Graphics2D)tempImage.getGraphics();
		Rectangle clipRect = new Rectangle(0,0, m_globeImage.getIconWidth(),
			m_globeImage.getIconHeight());
		g.setClip(clipRect.x, clipRect.y, clipRect.width,
			clipRect.height);
		AffineTransform af = new AffineTransform();
		g.translate(left, 0);
		g.drawImage(m_globeImage.getImage(), af, null);
		// Undo the first shift so the second translate is measured from the origin.
		g.translate(-1*left, 0);
		g.translate(right, 0);
		g.drawImage(m_globeImage.getImage(), af, null);

		globeImageLabel.setIcon(new ImageIcon(tempImage, ""));
		globeImageLabel.repaint();
	}


	/**
	 * In U.S. mode, -1 means nothing is selected. International mode reads the index saved by
	 * timeZoneComboAction, not the combo itself.
	 */
	public int getHoursOffset() {
		if (_usTzRadio.isSelected()) {
			int i = timeZoneCombo.getSelectedIndex();
			if (i < 0) return -1;
			return m_usGmtOffsets[i];
		}
		return TimeZone.getTimeZone(m_timeZoneIds[m_selectedTimeZoneIndex]).getRawOffset() / 3600000;
	}

	/**
	 * Convenience method for testing.
	 */
	public static void main(String[] args) {
		// If the look and feel cannot be set, the failure is ignored and the default stays.
		try { UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch(Exception e) { }

		final TimeZonePanel panel = new TimeZonePanel();

		TabbedEditorDialog dialog = new TabbedEditorDialog((Frame)null, true);
		dialog.addPanel(panel);
		dialog.setTitle("Select Time Zone");
		dialog.pack();
		dialog.setVisible(true);
	}

	// lets the globe drawing thread redraw the globe
	static void setGlobeOffset(TimeZonePanel panel, int hoursOffset) {
		panel.setGlobeOffset(hoursOffset);
	}
}

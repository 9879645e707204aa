package hec.client;

import static org.junit.Assert.*;

import java.awt.CardLayout;
import java.awt.image.BufferedImage;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import hec.lang.NamedType;

public class TimeZonePanelTest {

	/** First column of the globe image drawn black (a gap, or the marked first column), or -1. */
	private static int gapColumn(TimeZonePanel panel) throws Exception {
		final BufferedImage[] img = new BufferedImage[1];
		SwingUtilities.invokeAndWait(() -> img[0] = (BufferedImage)((ImageIcon)panel.globeImageLabel.getIcon()).getImage());
		for (int x = 0; x < img[0].getWidth(); ++x) {
			if ((img[0].getRGB(x, 0) & 0xffffff) == 0) return x;
		}
		return -1;
	}

	private static int waitForGap(TimeZonePanel panel, int expected) throws Exception {
		int gap = -2;
		for (int i = 0; i < 200 && gap != expected; ++i) {
			Thread.sleep(20);
			gap = gapColumn(panel);
		}
		return gap;
	}

	@Test
	public void zonePickMovesOffsetGlobeAndDaylightLabel() throws Exception {
		final TimeZonePanel[] p = new TimeZonePanel[1];
		SwingUtilities.invokeAndWait(() -> p[0] = new TimeZonePanel());
		TimeZonePanel panel = p[0];
		int zoneWidth = panel.m_globeImage.getIconWidth() / 24;
		// Opens on Greenwich with the globe unshifted.
		assertEquals(0, panel.getHoursOffset());
		assertEquals(-1, gapColumn(panel));
		// A white globe whose first column is black shows where the shifted copies meet.
		BufferedImage marked = new BufferedImage(panel.m_globeImage.getIconWidth(), 1, BufferedImage.TYPE_INT_RGB);
		for (int x = 1; x < marked.getWidth(); ++x) marked.setRGB(x, 0, 0xffffff);
		panel.m_globeImage = new ImageIcon(marked);

		SwingUtilities.invokeAndWait(() -> {
			panel._intTzRadio.doClick(0);
			panel.setSelectedTimeZone(TimeZone.getTimeZone("America/Anchorage"));
		});
		assertEquals(-9, panel.getHoursOffset());
		assertEquals("America/Anchorage", panel.getSelectedTimeZone().getID());
		assertEquals("Time Zone DOES Use Daylight Savings", panel.useDayLightSavings.getText());
		assertEquals(9 * zoneWidth, waitForGap(panel, 9 * zoneWidth));
		// the international labels keep a zone's minutes
		assertEquals("(GMT +5:30) Asia/Kolkata", panel.m_timeZones[java.util.Arrays.asList(panel.m_timeZoneIds).indexOf("Asia/Kolkata")]);

		// Back to the U.S. list: the entry with the same offset is picked, and the zone answered is
		// that entry's (no daylight saving), not an international ID at the same index.
		SwingUtilities.invokeAndWait(() -> panel._usTzRadio.doClick(0));
		assertEquals("(GMT -09:00) Alaska", panel.timeZoneCombo.getSelectedItem());
		SwingUtilities.invokeAndWait(() -> panel.setSelectedTimeZone(TimeZone.getTimeZone("GMT-08:00")));
		assertEquals(-8, panel.getHoursOffset());
		assertEquals(-8 * 3600000, panel.getSelectedTimeZone().getRawOffset());
		assertFalse(panel.getSelectedTimeZone().useDaylightTime());
		assertEquals("Time Zone DOES NOT Use Daylight Savings", panel.useDayLightSavings.getText());
		assertEquals(8 * zoneWidth, waitForGap(panel, 8 * zoneWidth));
	}

	static class Editor extends TabbedEditorPanel {
		String _name;
		Editor(String name) { _name = name; }
		public String getTabname() { return _name; }
		public void fillPanel(NamedType nt) { }
		public boolean savePanel(NamedType nt) { return true; }
	}

	@Test
	public void selectorShowsPickedCard() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Editor first = new Editor("First"), second = new Editor("Second");
			PanelSelector selector = new PanelSelector(new Editor[] {first, second});
			JPanel cards = selector.editorPanelContainer;
			assertTrue(cards.getLayout() instanceof CardLayout);
			assertTrue(first.isVisible());
			selector.listPanelSelector.setSelectedIndex(1);
			assertTrue(second.isVisible());
			assertFalse(first.isVisible());
			selector.listPanelSelector.setSelectedIndex(0);
			assertTrue(first.isVisible());
			assertFalse(second.isVisible());
		});
	}
}

package hec.client;

import javax.swing.SwingUtilities;

/**
 Scrolls TimeZonePanel's globe from the old offset to the new one an hour at a time, each step drawn
 on the event thread. A newer scroll stops an older one, so the globe ends at the last pick.
 */
class GlobeScrollRunner implements Runnable {
	private static final long STEP_MILLIS = 30;
	private static volatile GlobeScrollRunner s_latest;

	private TimeZonePanel _panel;
	private int _delta, _fromOffset, _toOffset;

	GlobeScrollRunner(TimeZonePanel panel, int delta, int fromOffset, int toOffset) {
		_panel = panel;
		_delta = delta;
		_fromOffset = fromOffset;
		_toOffset = toOffset;
		s_latest = this;
	}

	public void run() {
		int step = _delta > 0 ? 1 : -1;
		for (int i = 1; i <= Math.abs(_delta); ++i) {
			if (s_latest != this) return;
			final int offset = _fromOffset + i * step;
			try {
				SwingUtilities.invokeAndWait(() -> TimeZonePanel.setGlobeOffset(_panel, offset));
				Thread.sleep(STEP_MILLIS);
			} catch (InterruptedException e) {
				return;
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			}
		}
	}
}

package hec.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;

/**
 Action of TimeZonePanel's two radio buttons: puts the U.S. or the international list in the combo
 box and picks the first entry there with the whole-hour offset shown before, or else the first
 (international) or Greenwich (U.S.) entry.
 */
class TimeZoneListListener implements ActionListener {
	private TimeZonePanel _panel;
	private boolean _usShown = true;

	TimeZoneListListener(TimeZonePanel panel) {
		_panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		boolean us = _panel._usTzRadio.isSelected();
		if (us == _usShown) return;
		int index = _panel.timeZoneCombo.getSelectedIndex();
		int offset = 0;
		if (index >= 0) {
			offset = _usShown ? _panel.m_usGmtOffsets[index]
				: TimeZone.getTimeZone(_panel.m_timeZoneIds[index]).getRawOffset() / 3600000;
		}
		_usShown = us;
		int pick;
		if (us) {
			_panel.timeZoneCombo.setModel(new DefaultComboBoxModel<String>(_panel.m_usTimeZones));
			pick = _panel.m_usGmtOffsets.length - 1;
			for (int i = 0; i < _panel.m_usGmtOffsets.length; ++i) {
				if (_panel.m_usGmtOffsets[i] == offset) { pick = i; break; }
			}
		} else {
			_panel.timeZoneCombo.setModel(new DefaultComboBoxModel<String>(_panel.m_timeZones));
			pick = 0;
			for (int i = 0; i < _panel.m_timeZoneIds.length; ++i) {
				if (TimeZone.getTimeZone(_panel.m_timeZoneIds[i]).getRawOffset() == offset * 3600000) { pick = i; break; }
			}
		}
		// Selecting fires the combo's action, which updates the label and the globe.
		_panel.timeZoneCombo.setSelectedIndex(pick);
	}
}

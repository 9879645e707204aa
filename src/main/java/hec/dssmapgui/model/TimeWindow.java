package hec.dssmapgui.model;

import java.io.Serializable;

/**
 * Holds start, stop and lookback as plain strings. Nothing here parses or checks them, and an
 * unset field stays the empty string.
 */
public class TimeWindow implements Serializable {

	private String _start = "";
	private String _stop = "";
	private String _lookback = "";

	public TimeWindow() {
	}

	public TimeWindow(String start, String stop, String lookback) {
		this();

		_start = start;
		_stop = stop;
		_lookback = lookback;
	}

	/**
	 * setStart
	 *
	 * @param start String
	 */
	public void setStart(String start) {
		_start = start;
	}

	/**
	 * getStart
	 *
	 * @return String
	 */
	public String getStart() {
		return _start;
	}

	/**
	 * setStop
	 *
	 * @param stop String
	 */
	public void setStop(String stop) {
		_stop = stop;
	}

	/**
	 * getStop
	 *
	 * @return String
	 */
	public String getStop() {
		return _stop;
	}

	/**
	 * setLookback
	 *
	 * @param lookback String
	 */
	public void setLookback(String lookback) {
		_lookback = lookback;
	}

	/**
	 * getLookback
	 *
	 * @return String
	 */
	public String getLookback() {
		return _lookback;
	}

}

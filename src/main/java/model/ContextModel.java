/*
 * Holds the settings of one sound context: shared sound preferences, time-context properties and a
 * data selection. The context can be switched between time and data, and the object is stored with
 * default Java serialization. Each validating setter either stores its argument or silently keeps
 * the previous value. Numeric setters accept only values within their inclusive MIN/MAX constants,
 * and string setters accept only entries of an options array. Every field starts from its DEFAULT
 * constant, and no call order is required.
 */
package model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ContextModel implements Serializable {
	private static final long serialVersionUID = -5837218875477324253L;

	public enum ContextType {time, data};
	public enum Statistics {mean, median, minimum, maximum};
	public static final Statistics DEFAULT_STATISTICS = Statistics.mean;
	
	// Time Context
	public static final String DEFAULT_TIMING = "1";
	public static final String[] REFERENCE_OPTIONS = {"data points"};
	public static final String DEFAULT_REFERENCE = "data points";
	public static final String DEFAULT_TIME_INSTRUMENT = "woodblock";
	
	public static final String TONE_CONSTANT = "Constant tone";
	public static final String TONE_REPEATING = "Repeating tone";
	public static final String TONE_NOTIFICATION = "Notification";		
	public static final String[] TONE_OPTIONS = {TONE_CONSTANT, TONE_REPEATING, TONE_NOTIFICATION};
	
	public static final String DEFAULT_TONE = "Constant tone";
	
	public static final String DEFAULT_DATA_INSTRUMENT = "Piano";
	
	// Preferences
	public static final String DEFAULT_INSTRUMENT = "Piano";
	public static final int MIN_PERCUSSION = 34;
	public static final int MAX_PERCUSSION = 80;
	public static final int PITCH_MINIMUM = 0;
	public static final int PITCH_MAXIMUM = 127;
	public static final int PAN_MINIMUM = 0;
	public static final int PAN_MAXIMUM = 180;
	public static final int VOLUME_MINIMUM = 0;
	public static final int VOLUME_MAXIMUM = 100;
	public static final int DEFAULT_PITCH = 60;
	/**
	 * Pan defaults to the midpoint, 180 / 2 = 90, and volume defaults to 100 - 30 = 70.
	 */
	public static final int DEFAULT_PAN = PAN_MAXIMUM /2;
	public static final int DEFAULT_VOLUME = VOLUME_MAXIMUM -30;
	public static final boolean DEFAULT_ACTIVE = true;
	public static final String DEFAULT_SELECTION = "";
	
	private boolean active = DEFAULT_ACTIVE;	
	private int pitch = DEFAULT_PITCH;
	private int pan = DEFAULT_PAN;
	private int volume = DEFAULT_VOLUME;
	private String instrument = DEFAULT_INSTRUMENT;	
	
	
	// Time Context Properties
	private String timing = DEFAULT_TIMING;
	private String timeReference = DEFAULT_REFERENCE;
	private String tone = DEFAULT_TONE;
	private Statistics statistics = DEFAULT_STATISTICS;
	private String dataSelection = DEFAULT_SELECTION;

	
	/**
	 * The constructor always overwrites this initializer with its argument.
	 */
	private ContextType contextType = ContextType.time;
	
	public ContextModel(ContextType contextType) {
		this.contextType = contextType;
	}
	
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}	
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}	
	public int getPan() {
		return pan;
	}
	public void setPan(int pan) {
		// Bounds are inclusive: 0 and 180 are stored, while -1 or 181 leave the pan unchanged.
		if (pan >= PAN_MINIMUM && pan <= PAN_MAXIMUM) {
			this.pan = pan;
		}
	}
	public int getPitch() {
		return pitch;
	}
	public void setPitch(int pitch) {
		// Accepts 0 to 127 inclusive; for example, 128 is ignored.
		if (pitch >= PITCH_MINIMUM && pitch <= PITCH_MAXIMUM) {
			this.pitch = pitch;
		}
	}
	public Statistics getStatistics() {
		return statistics;
	}
	public void setStatistics(Statistics statistics) {
		// Any non-null constant matches itself; a null argument matches nothing, so the old
		// statistic stays.
		for (Statistics s : Statistics.values()) {
			if (s.equals(statistics)) {
				this.statistics = statistics;
				break;
			}
		}
	}
	public String getTimeReference() {
		return timeReference;
	}
	public void setTimeReference(String timeReference) {
		// Stored only on an exact, case-sensitive match with an entry of REFERENCE_OPTIONS; with
		// its single entry, only "data points" is accepted, and null is ignored.
		for (int i = 0; i < REFERENCE_OPTIONS.length; i++) {
			if (REFERENCE_OPTIONS[i].equals(timeReference)) {
				this.timeReference = timeReference;
				break;
			}
		}	
	}
	public String getTiming() {
		return timing;
	}
	public void setTiming(String timing) {
		// Keeps the string only if it parses as an int above zero: "4" is stored, but "0", "-2",
		// "1.5", "abc" or null throw or fail the check, and the old timing remains.
		try {
			int time = Integer.parseInt(timing);
			if (time>0) {
				this.timing = timing;
			}
		}		
		catch (NumberFormatException e) {
		}
	}
	public String getTone() {
		return tone;
	}
	public void setTone(String tone) {
		// Same exact-match rule as the time reference, against the three TONE_OPTIONS.
		for (int i = 0; i < TONE_OPTIONS.length; i++) {
			if (TONE_OPTIONS[i].equals(tone)) {
				this.tone = tone;
				break;
			}
		}			
	}
	public int getVolume() {
		return volume;
	}
	public void setVolume(int volume) {
		// Accepts 0 to 100 inclusive.
		if (volume >= VOLUME_MINIMUM && volume <= VOLUME_MAXIMUM) {
			this.volume = volume;
		}
	}
	public String getDataSelection() {
		return dataSelection;
	}
	public void setDataSelection(String dataSelection) {
		// Unlike the other setters, any string, including null, is stored unchecked.
		this.dataSelection = dataSelection;	
	}
	public ContextType getContextType() {
		return contextType;
	}
	public boolean isTimeContext() {
		// Throws NullPointerException if the constructor was given null.
		return contextType.equals(ContextType.time);
	}
	public boolean isDataContext() {
		return contextType.equals(ContextType.data);
	}
	
	/**
	 * Switching the type keeps every other property as it was.
	 */
	public void setTimeContext() {
		this.contextType = ContextType.time;
	}
	
	public void setDataContext() {
		this.contextType = ContextType.data;
	}
	
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		// Restores the fields directly from the stream, without passing them through the setters'
		// checks.
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}	
}

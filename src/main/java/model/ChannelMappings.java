package model;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import utilities.RenderUtilities;

/**
 * Per-channel settings for time span, timbre, pitch, volume, pan and drawing. Each min/max pair is
 * kept ordered by its setters.
 */
public class ChannelMappings implements Serializable, Cloneable {

	private static final long serialVersionUID = -4885221350045000279L;
	
	public static final String MODEL_SOURCE = "model source";
	public static final String UI_SOURCE = "user interface source";	
	
	public static final boolean DEFAULT_TIME_ACTIVE = true;
	public static final int DEFAULT_TIME_START = 0;
	public static final int DEFAULT_TIME_END = 10000;
	public static final int MINIMUM_TIME_SPAN_MS = 500;
	public static final int MAXIMUM_TIME_SPAN_MS = 21600000; // 6 hours in ms
	
	public static final String DEFAULT_TIMBRE = "Piano";
	
	public static final boolean DEFAULT_PITCH_ACTIVE = true;
	public static final int MINIMUM_PITCH = 0;
	/**
	 * The minimum and maximum bounds are not applied by any setter in this class.
	 */
	public static final int MAXIMUM_PITCH = 127;
	public static final int DEFAULT_PITCH_MIN = 48;
	public static final int DEFAULT_PITCH_MAX = 84;
	public static final int DEFAULT_PITCH_DEFAULT = 69;
	public static final boolean DEFAULT_PITCH_POLARITY = true;
	public static final boolean DEFAULT_PITCH_EXACTNESS = false;
	public static final boolean DEFAULT_PITCH_INTERPOLATION = false;

	public static final boolean DEFAULT_VOLUME_ACTIVE = false;
	public static final int MINIMUM_VOLUME = 0;
	public static final int MAXIMUM_VOLUME = 100;
	public static final int DEFAULT_VOLUME_MIN = 25;
	public static final int DEFAULT_VOLUME_MAX = 75;
	public static final int DEFAULT_VOLUME_DEFAULT = 50;
	public static final boolean DEFAULT_VOLUME_POLARITY = true;	

	public static final boolean DEFAULT_PAN_ACTIVE = false;
	public static final int MINIMUM_PAN = 0;
	public static final int MAXIMUM_PAN = 180;
	public static final int DEFAULT_PAN_MIN = 0;
	public static final int DEFAULT_PAN_MAX = 180;
	public static final int DEFAULT_PAN_DEFAULT = 90;
	public static final boolean DEFAULT_PAN_POLARITY = true;		

	public static final boolean DEFAULT_GRAPH_ACTIVE = true;	
	public static final boolean DEFAULT_GRAPH_AUTOCOLOR = true;	
	public static final Color DEFAULT_GRAPH_COLOR = Color.BLACK;
	public static final String DEFAULT_GRAPH_STROKE = "Auto"; 	

	/**
	 * @return the graphActive
	 */
	public boolean isGraphActive() {
		return graphActive;
	}

	/**
	 * @param graphActive the graphActive to set
	 */
	public void setGraphActive(boolean graphActive) {
		this.graphActive = graphActive;
	}

	/**
	 * @return the graphLineColor
	 */
	public Color getGraphLineColor() {
		return graphLineColor;
	}

	/**
	 * @param graphLineColor the graphLineColor to set
	 */
	public void setGraphLineColor(Color graphLineColor) {
		this.graphLineColor = graphLineColor;
	}

	/**
	 * @return the graphStrokeType
	 */
	public String getGraphStrokeType() {
		return graphStrokeType;
	}
	
	/**
	 * @param iterFormat - a boolean value indicating if we should return the a short type
	 * 			that corresponds to the iterator ListTypes - not the string (return value)
	 * 			that is used in the GUI for user selection
	 * @return the graphStrokeType corresponding a short type for iterator formats
	 *  
	 */
	
	public short getGraphStrokeType(boolean iterFormat) {
		// FORMAT_DEFAULT is returned when iterFormat is false or no name matches. Matching ignores
		// case, the last match wins, and the two RenderUtilities arrays must line up by index.
		short type = RenderUtilities.FORMAT_DEFAULT;
		if(iterFormat) {
			String[] typeNames = RenderUtilities.FORMAT_TYPES_STRING;
			short[] types = RenderUtilities.FORMAT_TYPES;
			for(int i = 0; i < typeNames.length; i++) {
				if(typeNames[i].equalsIgnoreCase(graphStrokeType)) {
					type = types[i];
				}
			}
			return type;
		}
		
		else {
			return type;
		}
	}

	/**
	 * @param graphStrokeType the graphStrokeType to set
	 */
	public void setGraphStrokeType(String graphStrokeType) {
		this.graphStrokeType = graphStrokeType;
	}
	
	public void setGraphLineThickness(int thickness) {
		this.graphLineThickness = thickness;
	}
	
	public int getGraphLineThickness() {
		return this.graphLineThickness;
	}

	public void setGraphLineAutocolor(boolean auto) {
		graphAutoColor = auto;
	}
	
	public boolean getGraphLineAutocolor() {
		return graphAutoColor;
	}

	/**
	 * @return the panActive
	 */
	public boolean isPanActive() {
		return panActive;
	}

	/**
	 * @param panActive the panActive to set
	 */
	public void setPanActive(boolean panActive) {
		this.panActive = panActive;
	}

	/**
	 * @return the panDefault
	 */
	public int getPanDefault() {
		return panDefault;
	}

	/**
	 * @param panDefault the panDefault to set
	 */
	public void setPanDefault(int panDefault) {
		this.panDefault = panDefault;
	}

	/**
	 * @return the panMax
	 */
	public int getPanMax() {
		return panMax;
	}

	/**
	 * @param panMax the panMax to set
	 */
	public void setPanMax(int panMax) {
		// Clamped so max never falls below min: with panMin 30, setPanMax(10) stores 30. To move a
		// range lower, set the minimum first.
		this.panMax = Math.max(panMax, panMin);
	}

	/**
	 * @return the panMin
	 */
	public int getPanMin() {
		return panMin;
	}

	/**
	 * @param panMin the panMin to set
	 */
	public void setPanMin(int panMin) {
		// Clamped so min never exceeds max: with panMax 90, setPanMin(120) stores 90. To move a
		// range higher, set the maximum first.
		this.panMin = Math.min(panMin, panMax);
	}

	/**
	 * @return the panPolarity
	 */
	public boolean getPanPolarity() {
		return panPolarity;
	}

	/**
	 * @param panPolarity the panPolarity to set
	 */
	public void setPanPolarity(boolean panPolarity) {
		this.panPolarity = panPolarity;
	}

	/**
	 * @return the pitchActive
	 */
	public boolean isPitchActive() {
		return pitchActive;
	}

	/**
	 * @param pitchActive the pitchActive to set
	 */
	public void setPitchActive(boolean pitchActive) {
		this.pitchActive = pitchActive;
	}

	/**
	 * @return the pitchDefault
	 */
	public int getPitchDefault() {
		return pitchDefault;
	}

	/**
	 * @param pitchDefault the pitchDefault to set
	 */
	public void setPitchDefault(int pitchDefault) {
		this.pitchDefault = pitchDefault;
	}

	/**
	 * @return the pitchExactness
	 */
	public boolean getPitchExactness() {
		return pitchExactness;
	}

	/**
	 * @param pitchExactness the pitchExactness to set
	 */
	public void setPitchExactness(boolean pitchExactness) {
		this.pitchExactness = pitchExactness;
	}

	/**
	 * @return the pitchInterpolation
	 */
	public boolean getPitchInterpolation() {
		return pitchInterpolation;
	}

	/**
	 * @param pitchInterpolation the pitchInterpolation to set
	 */
	public void setPitchInterpolation(boolean pitchInterpolation) {
		this.pitchInterpolation = pitchInterpolation;
	}

	/**
	 * @return the pitchMax
	 */
	public int getPitchMax() {
		return pitchMax;
	}

	/**
	 * @param pitchMax the pitchMax to set
	 */
	public void setPitchMax(int pitchMax) {
		// Same clamp as pan: with pitchMin 48, setPitchMax(40) stores 48.
		this.pitchMax = Math.max(pitchMax, pitchMin);
	}

	/**
	 * @return the pitchMin
	 */
	public int getPitchMin() {
		return pitchMin;
	}

	/**
	 * @param pitchMin the pitchMin to set
	 */
	public void setPitchMin(int pitchMin) {
		// With pitchMax 84, setPitchMin(100) stores 84.
		this.pitchMin = Math.min(pitchMin, pitchMax);
	}

	/**
	 * @return the pitchPolarity
	 */
	public boolean getPitchPolarity() {
		return pitchPolarity;
	}

	/**
	 * @param pitchPolarity the pitchPolarity to set
	 */
	public void setPitchPolarity(boolean pitchPolarity) {
		this.pitchPolarity = pitchPolarity;
	}

	/**
	 * @return the timbreSelection
	 */
	public String getTimbreSelection() {
		return timbreSelection;
	}

	/**
	 * @param timbreSelection the timbreSelection to set
	 */
	public void setTimbreSelection(String timbreSelection) {
		this.timbreSelection = timbreSelection;
	}

	/**
	 * @return the timeActive
	 */
	public boolean isTimeActive() {
		return timeActive;
	}

	/**
	 * @param timeActive the timeActive to set
	 */
	public void setTimeActive(boolean timeActive) {
		this.timeActive = timeActive;
	}

	/**
	 * @return the timeEnd
	 */
	public int getTimeEnd() {
		return timeEnd;
	}

	/**
	 * @param endVal the timeEnd to set
	 */
	public void setTimeEnd(int endVal) {
		// The end is clamped to [start+500, start+21,600,000], and the lower bound is applied
		// last, so it wins. With start 1000, setTimeEnd(1200) stores 1500.
		endVal = Math.min(timeStart + MAXIMUM_TIME_SPAN_MS, endVal);
		this.timeEnd = Math.max(timeStart + MINIMUM_TIME_SPAN_MS, endVal);
	}

	/**
	 * @return the timeStart
	 */
	public int getTimeStart() {
		return timeStart;
	}

	/**
	 * @param startVal the timeStart to set
	 */
	public void setTimeStart(int startVal) {
		// Only keeps the start at least 1 ms below the end; the 500 ms minimum span is not
		// enforced here. With end 10000, setTimeStart(12000) stores 9999.
		this.timeStart = Math.min(timeEnd - 1, startVal);
	}	

	public void setTimeInSeconds(int seconds) {
		// Above 2,147,483 seconds, the int product overflows.
		this.setTimeInMilliSeconds(seconds*1000);
	}
	
	public void setTimeInMilliSeconds(int milliseconds) {
		// Bypasses the span limits, so any end value is stored as given.
		this.timeStart = 0;
		this.timeEnd =	milliseconds;
	}

	/**
	 * @return the volumeActive
	 */
	public boolean isVolumeActive() {
		return volumeActive;
	}

	/**
	 * @param volumeActive the volumeActive to set
	 */
	public void setVolumeActive(boolean volumeActive) {
		this.volumeActive = volumeActive;
	}

	/**
	 * @return the volumeDefault
	 */
	public int getVolumeDefault() {
		return volumeDefault;
	}

	/**
	 * @param volumeDefault the volumeDefault to set
	 */
	public void setVolumeDefault(int volumeDefault) {
		this.volumeDefault = volumeDefault;
	}

	/**
	 * @return the volumeMax
	 */
	public int getVolumeMax() {
		return volumeMax;
	}

	/**
	 * @param volumeMax the volumeMax to set
	 */
	public void setVolumeMax(int volumeMax) {
		// With volumeMin 25, setVolumeMax(10) stores 25.
		this.volumeMax = Math.max(volumeMax, volumeMin);
	}

	/**
	 * @return the volumeMin
	 */
	public int getVolumeMin() {
		return volumeMin;
	}

	/**
	 * @param volumeMin the volumeMin to set
	 */
	public void setVolumeMin(int volumeMin) {
		// With volumeMax 75, setVolumeMin(90) stores 75.
		this.volumeMin = Math.min(volumeMin, volumeMax);
	}

	/**
	 * @return the volumePolarity
	 */
	public boolean getVolumePolarity() {
		return volumePolarity;
	}

	/**
	 * @param volumePolarity the volumePolarity to set
	 */
	public void setVolumePolarity(boolean volumePolarity) {
		this.volumePolarity = volumePolarity;
	}

	boolean timeActive = DEFAULT_TIME_ACTIVE;
	int timeStart = DEFAULT_TIME_START;
	int timeEnd = DEFAULT_TIME_END;	
	
	String timbreSelection = DEFAULT_TIMBRE;

	boolean pitchActive = DEFAULT_PITCH_ACTIVE;
	int pitchMin = DEFAULT_PITCH_MIN;
	int pitchMax = DEFAULT_PITCH_MAX;
	int pitchDefault = DEFAULT_PITCH_DEFAULT;
	boolean pitchPolarity = DEFAULT_PITCH_POLARITY;
	boolean pitchExactness = DEFAULT_PITCH_EXACTNESS;
	boolean pitchInterpolation = DEFAULT_PITCH_INTERPOLATION;
	
	boolean volumeActive = DEFAULT_VOLUME_ACTIVE;
	int volumeDefault = DEFAULT_VOLUME_DEFAULT;
	int volumeMin = DEFAULT_VOLUME_MIN;
	int volumeMax = DEFAULT_VOLUME_MAX;
	boolean volumePolarity = DEFAULT_VOLUME_POLARITY;

	boolean panActive = DEFAULT_PAN_ACTIVE;
	int panDefault = DEFAULT_PAN_DEFAULT;
	int panMin = DEFAULT_PAN_MIN;
	int panMax = DEFAULT_PAN_MAX;
	boolean panPolarity = DEFAULT_PAN_POLARITY;	

	boolean graphActive = DEFAULT_GRAPH_ACTIVE;
	boolean graphAutoColor = DEFAULT_GRAPH_AUTOCOLOR;
	Color graphLineColor = DEFAULT_GRAPH_COLOR;
	String graphStrokeType = DEFAULT_GRAPH_STROKE;
	
	/**
	 * Thickness is not range-checked by its setter.
	 */
	private int graphLineThickness = 2;

	/**
	 * @return a new mappings model with the same values
	 */
	public ChannelMappings copy() {
		try {
			// Every field is a primitive or an immutable value, so a field-by-field copy is whole.
			return (ChannelMappings) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

		/* The next two methods are the hooks for saving and loading the
		 * object; both use the default serialization.
		 */
	private void readObject(ObjectInputStream in)
				throws IOException, ClassNotFoundException {
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out)
				throws IOException {
	    out.defaultWriteObject();
	}
	
}

package model;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A channel represents a set of SoundPoints. Each channel corresponds to one stream of sound.
 * 
 */
public class AuditoryChannel implements Serializable {
	private static final long serialVersionUID = 2345014310777672606L;
	/** Change event for listeners */
	protected transient ChangeEvent changeEvent = null;
	/** Listener list */
	protected EventListenerList listenerList = new EventListenerList();
	/** Internal list of SoundPoints */
	private Vector<SoundPoint> soundPoints = new Vector<SoundPoint>();
	/** Model for mappings. */
	ChannelMappings mappingModel = new ChannelMappings();
	/** Model for settings. */
	ChannelSettings settingsModel = new ChannelSettings();
	/** Handler for changes in settings model. */
	ChannelSettingsHandler settingsHandler;
	/** Minimum point in a channel. */
	SoundPoint pointMin = new SoundPoint(Double.MAX_VALUE);
	/** Maximum point in a channel. */
	SoundPoint pointMax = new SoundPoint(Double.MIN_VALUE);

	/**
	 * Create a new channel with default channel mappings and settings.
	 */
	public AuditoryChannel() {
		// Every constructor must register the settings handler on the settings model, so both end
		// in initialize().
		initialize();
	}

	/**
	 * Create a new channel model with given ChannelMappings object and ChannelSettings object. 
	 * Takes any number (possibly 0) of SoundPoints to initialize after.
	 * 
	 * @param mappings
	 * @param settings
	 * @param soundPoints
	 */
	public AuditoryChannel(ChannelMappings mappings, ChannelSettings settings, Vector<SoundPoint> soundPoints) {
		// Null arguments keep the defaults created by the field initialisers; non-null ones are
		// stored as given.
		if (mappings != null)
			this.mappingModel = mappings;

		if (settings != null)
			this.settingsModel = settings;

		// The caller's Vector becomes this channel's list, so later changes to it show up here.
		if (soundPoints != null)
			this.soundPoints = soundPoints;

		// Runs after the assignments so the handler goes on the final settings model, not the
		// discarded default.
		initialize();
	}

	/**
	 * Carry out functions that need to be called every time a new object is created.
	 */
	private void initialize() {
		this.settingsHandler = new ChannelSettingsHandler(this);
		settingsModel.addActionListener(settingsHandler);
	}

	/**
	 * Add a SoundPoint object to the channel.
	 * 
	 * @param sp
	 * @return index of the last point (size - 1)
	 */
	public int addPoint(SoundPoint sp) {
		soundPoints.add(sp);
		fireStateChanged();
		// Returns the last index, not the index of the new point.
		return soundPoints.size() - 1;
	}

	/**
	 * Add SoundPoint at given index.
	 * 
	 * If index is less than 0, point will be added at location 0. If
	 * index is more than the size, point will be added at the end.
	 * 
	 * @param point
	 * @param index
	 * @return index of the last point (size - 1)
	 */
	public int addPointAt(SoundPoint point, int index) {
		// Clamps into [0, size]; with 4 points, -3 becomes 0 and 9 becomes 4, which appends.
		index = Math.max(0, Math.min(index, soundPoints.size()));

		soundPoints.add(index, point);
		fireStateChanged();

		// Returns the last index even when the point was inserted earlier in the list.
		return soundPoints.size() - 1;
	}

	/**
	 * Remove point at given index. If there are no points, or if index is out of
	 * bounds, nothing happens.
	 * 
	 * @param index
	 * @return index of the last point (size - 1)
	 */
	public int removePointAt(int index) {
		if (index >= 0 && index < soundPoints.size()) {
			soundPoints.remove(index);
			fireStateChanged();
		}
		// Returns -1 once the channel is empty.
		return soundPoints.size() - 1;
	}

	/**
	 * Get SoundPoint at given index. Returns null if index is out of bounds.
	 * 
	 * @param index
	 * @return SoundPoint
	 */
	public SoundPoint getPointAt(int index) {
		SoundPoint sp = null;

		if (index >= 0 && index < soundPoints.size()) {
			sp = soundPoints.get(index);
		}

		return sp;
	}

	/**
	 * Get the number of points in the channel.
	 * 
	 * @return Number of points in the channel.
	 */
	public int getPointCount() {
		return soundPoints.size();
	}

	/**
	 * Sets the given SoundPoint object at the given location.
	 * 
	 * Returns true if location falls within bounds of channel. False if index is
	 * less than 0 or not less than size of channel.
	 * 
	 * @param sp
	 * @param point_location
	 * @return Returns true if location falls within bounds of channel. False if
	 *         not.
	 */
	public boolean setPointAt(SoundPoint sp, int point_location) {
		boolean status = false;
		if (point_location >= 0 && point_location < soundPoints.size()) {
			soundPoints.set(point_location, sp);
			fireStateChanged();
			status = true;
		}
		return status;
	}

	/**
	 * String description of channel.
	 */
	public String toString() {
		String channelParts = "";
		channelParts += "Channel.toString(): ";
		channelParts += "point count: " + getPointCount();
		channelParts += "; Points are: ";
		for (int index = 0; index < soundPoints.size(); index++)
			channelParts += soundPoints.get(index).getDoubleValue().toString()
					+ ", ";
		return channelParts;
	}

	/**
	 * Check if channel should be used as the X axis.
	 * 
	 * @return
	 */
	public boolean isXAxis() {
		return settingsModel.isXAxis();
	}

	/**
	 * Get the mappings model.
	 * 
	 * @return mappingModel
	 */
	public ChannelMappings getMappingModel() {
		return mappingModel;
	}

	/**
	 * Set the mappings model.
	 * 
	 * @param mappingModel
	 */
	public void setMappingModel(ChannelMappings mappingModel) {
		this.mappingModel = mappingModel;
	}

	/**
	 * Get the settings model.
	 * 
	 * @return settingsModel
	 */
	public ChannelSettings getSettingsModel() {
		return settingsModel;
	}

	/**
	 * Set the settings model.
	 * 
	 * @param settingsModel
	 */
	public void setSettingsModel(ChannelSettings settingsModel) {
		// The settings handler moves to the new model, so its changes reach this channel.
		this.settingsModel.removeActionListener(settingsHandler);
		this.settingsModel = settingsModel;
		settingsModel.addActionListener(settingsHandler);
	}

	/**
	 * Get mean of all points in the channel.
	 * 
	 * @return
	 */
	private double mean() {
		double total = 0.0;
		int point_count = soundPoints.size();
		try {
			for (int i = 0; i < point_count; i++) {
				total += soundPoints.get(i).getDoubleValue();
			}
		} catch (NullPointerException e) {
			// Any point with no numeric value makes the whole mean 0.0. An empty channel gives 0.0
			// / 0, which is NaN.
			return 0.0;
		}

		double mean = total / point_count;

		return mean;
	}

	/**
	 * Get the median point.
	 * 
	 * @return median of all points in the channel.
	 */
	private double median() {
		if (soundPoints.size() == 0) {
			// An empty channel reports -1.0.
			return -1.0;
		}
		// Sorts a copy so the channel's own point order is left unchanged.
		Vector<SoundPoint> pointsCopy = new Vector<SoundPoint>();
		for (int i = 0; i < soundPoints.size(); i++)
			pointsCopy.add(soundPoints.get(i));
		Collections.sort(pointsCopy);

		int size = pointsCopy.size();
		Double halfway = null;
		double median = 0;
		try {
			// For odd sizes this is the middle element; for even sizes it is the upper of the two
			// middle ones.
			halfway = pointsCopy.get(size / 2).getDoubleValue();
		} catch (NullPointerException e) {
			return 0.0;
		}

		/*
		 * if there is an even number of data points, we compute the median by
		 * averaging the 2 values closest to half way, otherwise we use the value
		 * that is at half way
		 */
		if (size % 2 == 0) {
			// With values 1, 3, 5, 7 this takes index 1 (3) and index 2 (5), giving a median of
			// 4.0.
			double second = pointsCopy.get((size / 2) - 1).getDoubleValue();
			median = (halfway + second) / 2.0;
		} else {
			median = halfway;
		}
		return median;
	}

	/**
	 * Get minimum value of all points in the channel.
	 * 
	 * @return minimum value of all points in the channel
	 */
	private double min() {
		// An empty channel, or one with no numeric points, returns Double.MAX_VALUE.
		double min = Double.MAX_VALUE;
		for (int i = 0; i < soundPoints.size(); i++) {
			try {
				min = Math.min(min, soundPoints.get(i).getDoubleValue());
			} catch (NullPointerException e) {
				// points without a numeric value are skipped
			}
		}
		return min;
	}

	/**
	 * Get maximum value of all points in the channel
	 * 
	 * @return maximum value of all points in the channel
	 */
	private double max() {
		// -Double.MAX_VALUE, not Double.MIN_VALUE, because MIN_VALUE is the smallest positive
		// double. An empty channel returns this value.
		double max = -Double.MAX_VALUE;
		for (int i = 0; i < soundPoints.size(); i++) {
			try {
				max = Math.max(max, soundPoints.get(i).getDoubleValue());
			} catch (NullPointerException e) {
				// points without a numeric value are skipped
			}
		}
		return max;
	}

	/**
	 * Get statistic given the enumerated value
	 * 
	 * @param statistic
	 * @return
	 */
	public double statistic(ContextModel.Statistics statistic) {
		// Returned only if no case matches. A null statistic throws NullPointerException at the
		// switch.
		double stat_value = Double.MIN_VALUE;
		switch (statistic) {
		case mean:
			stat_value = mean();
			break;
		case median:
			stat_value = median();
			break;
		case minimum:
			stat_value = min();
			break;
		case maximum:
			stat_value = max();
			break;
		}
		return stat_value;
	}

	/**
	 * Add a listener for state change
	 * 
	 * @param l
	 */
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
		// A new listener is notified at once, and so is every listener already registered.
		fireStateChanged();
	}

	/**
	 * Remove a state change listener.
	 * 
	 * @param l
	 */
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * Remove all listeners.
	 */
	public void clearListeners(){
		// Replacing the list drops every listener; AuditoryGraph calls this before installing its
		// own handler.
		listenerList = new EventListenerList(); 
	}

	/**
	 * Fire a state change
	 */
	protected void fireStateChanged() {
		// The array holds (class, listener) pairs, so the loop steps by 2 from the last pair.
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				if (changeEvent == null) {
					// One event is created lazily and reused. It is transient, so it is rebuilt
					// after deserialization.
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	/**
	 * Is called if there is a change in the settings.
	 * 
	 * @param e
	 */
	public void settingsAction(ActionEvent e) {
		fireStateChanged();
	}

	/**
	 * Read object for serialization.
	 * 
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		// The transient changeEvent comes back null and is recreated on the next fire.
		in.defaultReadObject();

	}

	/**
	 * Write object for serialization.
	 * 
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * Copy a channel.
	 * 
	 * @return
	 */
	public AuditoryChannel copy() {
		// Points are copied through copyIntoDouble. Listeners are not carried over.
		Vector<SoundPoint> soundPoints = new Vector<SoundPoint>();
		for (int index = 0; index < this.soundPoints.size(); index++) {
			soundPoints.add(this.soundPoints.get(index).copyIntoDouble());
		}
		// The copy has mapping and settings models of its own, so changes to one channel's
		// models leave the other's alone.
		return new AuditoryChannel(mappingModel.copy(), settingsModel.copy(), soundPoints);
	}
}

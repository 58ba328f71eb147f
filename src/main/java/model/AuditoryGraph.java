package model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;

/**
 * An AuditoryGraph represents a collection of <b>channels</b> of datum. Each channel corresponds to one 
 * stream of sound.
 * 
 * An AuditoryGraph also holds a list of context models.
 * 
 */
public class AuditoryGraph extends AbstractTableModel implements Serializable {
	/**
	 * As a table model, each channel is a column and each point index is a row.
	 */
	private static final long serialVersionUID = -8950658067150467623L;
	/**
	 * Background of the graph
	 */
	String background;
	/** Change event for listeners */
	protected transient ChangeEvent changeEvent = null;
	/** Listener list */
	protected EventListenerList listenerList = new EventListenerList();
	/** Action event for channel action listeners. */
	protected transient ActionEvent actionEvent = null;
	/** Channel action listener list. */
	protected EventListenerList channelActionListenerList = new EventListenerList();
	/** Vector of channels in the graph */
	private Vector<AuditoryChannel> channels = new Vector<AuditoryChannel>();
	/** Vector of context models */
	private Vector<ContextModel> contexts = new Vector<ContextModel>();

	/**
	 * Add an AuditoryChannel to the end of the graph.
	 * 
	 * @param c
	 * @return index of the last channel (channel count - 1)
	 */
	public int addChannel(AuditoryChannel c) {
		channels.add(c);

		fireStateChanged();
		// Must run after the add so the new channel also gets the handler; it replaces every
		// channel's listeners.
		installListenersInChannels();
		fireTableStructureChanged();

		return channels.size() - 1;
	}

	/**
	 * Add a channel at the given spot.
	 * 
	 * @param c
	 * @param index
	 * @return
	 */
	public int addChannelAt(AuditoryChannel c, int index) {

		// Clamps into [0, size]; with 3 channels, -1 becomes 0 and 7 becomes 3, which appends.
		if (index < 0) {
			index = 0;
		} else if (index > channels.size()) {
			index = channels.size();
		}

		channels.add(index, c);

		fireStateChanged();
		installListenersInChannels();
		fireTableStructureChanged();

		// Returns the last index, not the insertion index.
		return channels.size() - 1;
	}

	/**
	 * Remove channel at the given location, if location is valid.
	 * 
	 * @param index
	 * @return index of the last channel (channel count - 1)
	 */
	public int removeChannelAt(int index) {
		// The size check is already implied by the bounds check.
		if (index >= 0 && index < channels.size() && channels.size() > 0) {
			channels.remove(index);
			fireStateChanged();
			fireTableStructureChanged();
			installListenersInChannels();
		}
		return channels.size() - 1;
	}

	/**
	 * Get the channel at a certain index.
	 * 
	 * @param index
	 * @return Channel object at the given index, or null if index is out of
	 *         bounds
	 */
	public AuditoryChannel getChannelAt(int index) {
		AuditoryChannel c = null;
		if (index >= 0 && index < channels.size())
			c = channels.get(index);
		return c;
	}

	/**
	 * Get the total number of channels in the graph.
	 * 
	 * @return
	 */
	public int getChannelCount() {
		return channels.size();
	}

	/**
	 * Add a context model
	 * 
	 * @param model
	 */
	public void addContext(ContextModel model) {
		// Context changes fire no change or table events.
		contexts.add(model);
	}

	/**
	 * Add a context model given a context type
	 * 
	 * @param modelType
	 * @return
	 */
	public ContextModel addContext(ContextModel.ContextType modelType) {
		ContextModel model = new ContextModel(modelType);
		addContext(model);
		return model;
	}

	/**
	 * Remove a context model at the given index. Nothing happens if index is
	 * out of bounds.
	 * 
	 * @param index
	 * @return
	 */
	public int removeContextAt(int index) {
		if (index >= 0 && index < contexts.size() && contexts.size() >= 1)
			contexts.remove(index);
		return contexts.size() - 1;
	}

	/**
	 * Returns the context model at the given index
	 * 
	 * @param index
	 * @return
	 */
	public ContextModel getContextAt(int index) {
		ContextModel model = null;
		if (index >= 0 && index < contexts.size())
			model = contexts.get(index);
		return model;
	}

	/**
	 * Get the number of context models
	 * 
	 * @return
	 */
	public int getContextCount() {
		return contexts.size();
	}

	@Override
	public int getColumnCount() {
		return getChannelCount();
	}

	@Override
	public int getRowCount() {
		// Row count comes from channel 0 alone, so all channels are expected to hold the same
		// number of points. addDefaultChannel, addDefaultRow and removeRowAt keep that length in
		// step.
		int row_count = 0;
		if (getChannelCount() > 0) {
			AuditoryChannel c = getChannelAt(0);
			row_count = c.getPointCount();
		}
		return row_count;
	}

	@Override
	public Object getValueAt(int point_index, int channel_index) {
		Object value = null;
		// Indices past the end give null, because getChannelAt and getPointAt return null there.
		if (getChannelCount() >= channel_index) {
			AuditoryChannel c = getChannelAt(channel_index);
			if (c != null && c.getPointCount() >= point_index) {
				SoundPoint p = c.getPointAt(point_index);
				if (p != null)
					value = p.getValue();
			}
		}
		return value;
	}

	@Override
	public void setValueAt(Object value, int point_index, int channel_index) {
		if (getChannelCount() >= channel_index) {
			AuditoryChannel c = getChannelAt(channel_index);
			if (c.getPointCount() >= point_index) {
				c.getPointAt(point_index).setValue(value);

				// Setting the point back into its own slot makes the channel fire its change
				// event.
				c.setPointAt(c.getPointAt(point_index), point_index);
			}
		}
		// Fired even when the indices matched no cell.
		fireTableCellUpdated(point_index, channel_index);
		fireStateChanged();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Every cell is editable, including the cells of the X axis channel.
		return true;
	}

	/**
	 * Add a new channel filled with default point values the row length.
	 */
	public void addDefaultChannel() {
		AuditoryChannel c = new AuditoryChannel();
		// Points are added before addChannel, so the new column starts as long as the others.
		for (int i = 0; i < getRowCount(); i++) {
			c.addPoint(new SoundPoint());
		}
		// The name counts the new channel; with 2 channels it becomes "Channel 3".
		c.getSettingsModel().setChannelName(
				"Channel "
						+ Integer.toString(getChannelCount() + 1));
		addChannel(c);
		fireStateChanged();
		fireTableStructureChanged();
	}

	/**
	 * Add a new row with default values.
	 */
	public void addDefaultRow() {
		// Built once from the row count before any point is added, so every channel gets the same
		// value; with 5 rows this is "=A5".
		String pointValue = "=A" + Integer.toString(getRowCount());
		for (int i = 0; i < getColumnCount(); i++) {
			AuditoryChannel c = getChannelAt(i);
			c.addPoint(new SoundPoint(pointValue));
		}
		fireStateChanged();
		fireTableStructureChanged();
	}

	/**
	 * Remove the row at a given index.
	 * 
	 * @param index
	 */
	public void removeRowAt(int index) {
		// Channel 0's length bounds the index for every channel.
		if (channels.size() > 0
				&& index >= 0
				&& index < getChannelAt(0).getPointCount()) {
			for (int i = 0; i < getColumnCount(); i++) {
				AuditoryChannel c = getChannelAt(i);
				c.removePointAt(index);
			}
			fireStateChanged();
			fireTableStructureChanged();
		}
	}

	/**
	 * Create a copy of the table.
	 * 
	 * @return
	 */
	public AuditoryGraph copy() {
		AuditoryGraph g = new AuditoryGraph();
		for (int i = 0; i < getChannelCount(); i++) {
			// Channels are copied, but contexts are shared by reference and listeners are not
			// copied.
			g.addChannel(getChannelAt(i).copy());
		}
		for (int i = 0; i < getContextCount(); i++) {
			g.addContext(getContextAt(i));
		}
		return g;
	}

	/**
	 * description of graph
	 */
	public String toString() {
		String title = "AuditoryGraph.toString(): ";

		String channels = "";
		for (int index = 0; index < this.channels.size(); index++) {
			channels += "Channel " + index + ": ";
			channels += getChannelAt(index).toString();
			channels += "\n";
		}
		String graphDescription = title + "\n" + channels;
		return graphDescription;
	}

	/**
	 * Name of the column.
	 */
	@Override
	public String getColumnName(int index) {
		String columnName = null;
		if (index >= 0 && index < channels.size())
			columnName = channels.get(index).getSettingsModel().getChannelName();
		return columnName;
	}

	/**
	 * Get the X axis of the graph, if it exists.
	 * 
	 * @return
	 */
	public AuditoryChannel getXAxisChannel() {
		// The first channel flagged as X axis wins; returns null if none is flagged.
		AuditoryChannel c = null;
		AuditoryChannel xAxisChannel = null;
		for (int i = 0; i < channels.size(); i++) {
			c = channels.get(i);
			if (c.isXAxis()) {
				xAxisChannel = c;
				break;
			}
		}
		return xAxisChannel;
	}

	/**
	 * Add an action listener to the graph.
	 * 
	 * @param l
	 */
	public void addChannelActionListener(ActionListener l) {
		channelActionListenerList.add(ActionListener.class, l);
	}

	/**
	 * Remove an action listener to the graph.
	 * 
	 * @param l
	 */
	public void removeChannelActionListener(ActionListener l) {
		channelActionListenerList.remove(ActionListener.class, l);
	}

	/**
	 * Clear all action listeners to the graph.
	 */
	public void clearChannelActionListeners() {
		channelActionListenerList = new EventListenerList();
	}

	/**
	 * Fire an action listener event to the graph.
	 */
	protected void fireChannelActionPerformed() {
		// guaranteed to return a non-null array
		Object[] listeners = channelActionListenerList.getListenerList();
		// process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (actionEvent == null) {
					// One event with id 0 and a null command is created lazily and reused.
					actionEvent = new ActionEvent(this, 0, null);
				}

				((ActionListener) listeners[i + 1]).actionPerformed(actionEvent);
			}
		}
	}

	/**
	 * Add a state change listener.
	 * 
	 * @param l
	 */
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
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
	public void clearListeners() {
		listenerList = new EventListenerList();
	}

	/**
	 * Fire a state change
	 */
	protected void fireStateChanged() {
		// guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	/**
	 * Each channel should call this method when it has changed
	 */
	public void channelChanged() {
		// Notifies change listeners first, then channel action listeners.
		fireStateChanged();
		fireChannelActionPerformed();
	}

	/**
	 * Install a listener in each of the channels in the graph.
	 */
	public void installListenersInChannels() {
		// One handler instance is shared by all channels.
		ChannelChangedHandler ccHandler = new ChannelChangedHandler(this);
		for (int i = 0; i < getChannelCount(); i++) {
			// Clearing first keeps repeated installs from stacking handlers, but it also drops any
			// other listener added to a channel.
			getChannelAt(i).clearListeners();
			getChannelAt(i).addChangeListener(ccHandler);
		}
	}

	/**
	 * Read objects for serialization.
	 * 
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Transient events come back null and are rebuilt on the next fire.
		in.defaultReadObject();
	}

	/**
	 * Write an object for serialization.
	 * 
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}
}

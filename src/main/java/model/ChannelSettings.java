package model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.event.EventListenerList;

/**
 * Name, type and active state of one channel. Only a name change notifies action listeners.
 */
public class ChannelSettings implements Serializable {
	
	private static final long serialVersionUID = 2718991336888594813L;
	
	// The listeners...
	//
	protected transient ActionEvent actionEvent = null;
	/**
	 * Not transient, so the list is saved with the settings.
	 */
	protected EventListenerList listenerList = new EventListenerList();
	
	boolean channelActive;
	String channelName;
	String channelType;
	boolean viewSettings = false;
	
	public final static String TIME_TYPE = "Time (x-axis)";
	public final static String VALUE_TYPE = "Value";
	public final static String STOCK_TYPE = "Stock";
	public final static String[] TYPES = {
		TIME_TYPE, VALUE_TYPE, STOCK_TYPE
	};
	
	public final static String DEFAULT_CHANNEL_TYPE = VALUE_TYPE;
	public final static String DEFAULT_CHANNEL_NAME = "[no name]";
	
	public ChannelSettings() {
		channelActive = true;
		channelName = DEFAULT_CHANNEL_NAME;
		channelType = DEFAULT_CHANNEL_TYPE;
	}
	
	/**
	 * @return the channelActive
	 */
	public boolean isChannelActive() {
		return channelActive;
	}

	/**
	 * @param channelActive the channelActive to set
	 */
	public void setChannelActive(boolean channelActive) {
		this.channelActive = channelActive;
	}

	/**
	 * @return the channelName
	 */
	public String getChannelName() {
		return channelName;
	}

	/**
	 * @param channelName the channelName to set
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
		// Only the name setter fires; changes to the active flag and type notify no one.
		fireActionPerformed();
	}

	/**
	 * @return the channelType
	 */
	public String getChannelType() {
		return channelType;
	}

	/**
	 * @param channelType the channelType to set; ignored unless it is one of TYPES
	 */
	public void setChannelType(String channelType) {
		// An unknown type is ignored and the previous one is kept; a null argument throws.
		int sentinel = TYPES.length;
		for (int i = 0; i < sentinel; i++) {
			if (channelType.equals(TYPES[i])) {
				this.channelType = channelType;
				// Pushing i to the bound ends the loop after the first match.
				i = sentinel; // Exit the loop, if we got a match
			}
		}
	}

	/**
	 * @return a new settings model with the same values and no listeners
	 */
	public ChannelSettings copy() {
		ChannelSettings copy = new ChannelSettings();
		copy.channelActive = channelActive;
		copy.channelName = channelName;
		copy.channelType = channelType;
		copy.viewSettings = viewSettings;
		return copy;
	}

	public boolean getViewSettings() { return viewSettings; }
	public void setViewSettings(boolean b) { viewSettings = b; }
	
	public boolean isXAxis() { 
		// A case-sensitive exact match against TIME_TYPE.
		if (channelType.equals(TIME_TYPE)) { return true; } else { return false; } 
	}
	
	/* The next two methods are the hooks for saving and loading the
	 * object; both use the default serialization.
	 */
private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
	// actionEvent is transient, so it is null after loading and rebuilt on the next fire.
	in.defaultReadObject();
}

private void writeObject(ObjectOutputStream out)
			throws IOException {
    out.defaultWriteObject();
}

	  /**
	   * Registers a new action listener.
	   * 
	   * @param l A single listener.
	   */		
	  public void addActionListener(ActionListener l) {
	    listenerList.add(ActionListener.class, l);
	    // Registering fires at once, so the new listener is called immediately.
	    fireActionPerformed();
	  } 

	  /**
	   * Removes a single listener.
	   * 
	   * @param l A single listener to remove.
	   */	 	   
	  public void removeActionListener(ActionListener l) {
	    listenerList.remove(ActionListener.class, l);
	  }

	  /**
	   * Clears all listeners.
	   */	 	   
	  public void clearListeners() {
		  // Replaced with an empty list rather than null, because fireActionPerformed does not
		  // check for null.
		  listenerList = new EventListenerList();
	  }

	  /**
	   * Event-firing method called internally to notify listeners.
	   */	 	     
	  protected void fireActionPerformed() {
	      // Guaranteed to return a non-null array
	      Object[] listeners = listenerList.getListenerList();
	      // Process the listeners last to first, notifying
	      // those that are interested in this event
	      for (int i = listeners.length-2; i>=0; i-=2) {
	        // A single event, with id 0 and a fixed command string, is reused for every
	        // notification.
	        if (listeners[i]==ActionListener.class) {
	          // Lazily create the event:
	          if (actionEvent == null)
	            actionEvent = new ActionEvent(this, 0, "channel settings model");
	          ((ActionListener)listeners[i+1]).actionPerformed(actionEvent);
	        }
	      }   
	  }
}

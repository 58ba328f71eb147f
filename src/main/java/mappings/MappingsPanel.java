package mappings;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.Scrollable;

import model.AuditoryChannel;
import model.AuditoryGraph;

import userInterface.AbstractSandboxUI;

/**
 * This class contains all kinds of mapping information shortened to fit on the screen.
 */
public class MappingsPanel 
		extends JPanel
		implements Scrollable, ActionListener, ComponentListener
{
	private static final long serialVersionUID = 4242724286083275898L;

  /** The threshold width of this panel */
  public static final int MIN_WIDTH = 500;
	
	Vector<AuditoryChannel> channels = new Vector<AuditoryChannel>();
	AbstractSandboxUI.Message message = null;
	
	int percent; //the percent-complete of the current task (i.e., graph)
	int block; //the amount of the current task completed with each channel.

	/**
	 * Constructor
	 * @param messager - the status bar message mechanism (can be null)
	 */
	public MappingsPanel(AbstractSandboxUI.Message messager) {
		super();
		message = messager;
    initialize();
	}

  /**
	 * Set the layout of this panel.
	 */
	private void initialize() {
    this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    
	}
	
	/**
	 * @see javax.swing.Scrollable#getPreferredScrollableViewportSize()
	 */
	public Dimension getPreferredScrollableViewportSize() {
		return null;
	}

	/**
	 * @see javax.swing.Scrollable#getScrollableBlockIncrement(java.awt.Rectangle, int, int)
	 */
	public int getScrollableBlockIncrement(
			Rectangle visibleRect,
			int orientation,
			int direction){
		// A block scroll is 50 px in either orientation and direction.
		return 50;
	}

	/**
	 * @see javax.swing.Scrollable#getScrollableTracksViewportHeight()
	 */
	public boolean getScrollableTracksViewportHeight(){
		return false;
	}

	/**
	 * @see javax.swing.Scrollable#getScrollableTracksViewportWidth()
	 */
	public boolean getScrollableTracksViewportWidth(){
		// Both tracking flags are false, so the panel keeps its own size and the viewport scrolls
		// when the panel is larger.
		return false;
	}

	/**
	 * @see javax.swing.Scrollable#getScrollableUnitIncrement(java.awt.Rectangle, int, int)
	 */
	public int getScrollableUnitIncrement(
			Rectangle visibleRect,
			int orientation,
			int direction){
		// A unit scroll is 5 px in either orientation and direction.
		return 5;
	}
	
  /**
   * Handle all action events for this panel.
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
	public void actionPerformed(ActionEvent event) {
    final Object source = event.getSource();
   
    //Change graphs; this is the case that really matters. When a new
    //graph is loaded, then the channels and settings for these channels
    //are set.
    if (source instanceof AuditoryGraph) {
      final AuditoryGraph g = (AuditoryGraph) source;
      // Children are cleared first so that channel indices and the composites added below both
      // start from 0.
      clearChannels();

      percent = 0;
      // Integer division: 3 channels give a block of 33, 7 give 14. A graph with zero channels
      // has no block to divide.
      block = 100 / Math.max(1, g.getChannelCount());
      for (int i = 0; i < g.getChannelCount(); i++) {
      	sendMessage("Preparing default graph", percent);
        addChannelAt(g.getChannelAt(i), i);
        // addChannelAt advances percent through fractions of block, so each channel ends one
        // block further.
        percent = (i + 1) * block;
      }
    }
		
	}
	
	/**
	 * Add the given channel to the channel collection (at the index given) and add
   * a channel settings composite for that channel to the display (i.e., this composite).
   * This will automatically set the channel settings composite using the given
   * channel and channel settings model.
	 * @param c - the channel
	 * @param index - where to add this channel (index vs. last child in the composite).
	 */
	public void addChannelAt(AuditoryChannel c, int index) {
		//Add the channel to the collection
		channels.add(index, c);

    //Add a new channel settings. Each step is a fraction of this channel's block, from where
    // percent stood when the channel began.
    int base = percent;
    percent = base + (int) (block*0.10);
    // The cast truncates, e.g. percent 0 and block 33 gives 33*0.10 = 3.3, stored as 3.
    sendMessage("Preparing default graph", percent);
    ChannelSettingsComposite cs = 
    	new ChannelSettingsComposite(c, message, percent, (int) (block*0.8));
    cs.setMessage(message);
    cs.setPercentBaseAndRange(percent, (int) (block*0.7));
    percent = base + (int) (block*0.8);
    sendMessage("Preparing default graph", percent);
    cs.setTitle("Channel " + Integer.toString(index + 1));
    cs.setAll(c.getSettingsModel());
    // The new composite is not added yet, so this loop only covers children already present and
    // skips the first. Every child is cast, so the panel must only hold ChannelSettingsComposite
    // children.
    if(index == 0) { //make sure there is only one x-dimension
    	cs.setTypeSelection("Time (x-axis)");
    	for(int componentIndex = 1; componentIndex < this.getComponentCount(); componentIndex++) {
    		ChannelSettingsComposite mapping = (ChannelSettingsComposite) this.getComponent(componentIndex);
    		mapping.setTypeSelection("Value");
    	}
    }
    else { //the default for all others is to be a value
    	cs.setTypeSelection("Value");
    }
    percent = base + (int) (block*0.85);
    sendMessage("Preparing default graph", percent);
    this.add(cs);
    // The panel listens to each child so its own height is recomputed when a child resizes.
    cs.addComponentListener(this);
    percent = base + (int) (block*0.9);
    sendMessage("Preparing default graph", percent);
	}
	
	/**
	 * Remove the given channel from the channel collection (at the index given).
	 * @param index - the index of the channel to remove.
	 */
	public void removeChannelAt(int index) {
		channels.remove(index);
	}
	
	/**
	 * @return the number of channels managed by this composite (i.e., the channel settings).
	 */
	public int getChannelsCount() {
		return channels.size();
	}
	
	/**
	 * Clear the channel collection and (all) related composite components.
	 */
	public void clearChannels() {
		channels.clear();
		// removeAll drops every child composite. A following addChannelAt then starts a fresh
		// column.
		this.removeAll();
	}
	
	//--------------------------------------------------
	//------------ ComponentListener methods -----------
	//--------------------------------------------------

	/**
	 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
	 */
	public void componentHidden(ComponentEvent e) {
		//NA
	}
	
	/**
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	public void componentMoved(ComponentEvent e) {
		//NA
	}

	/**
	 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
	 */
	public void componentShown(ComponentEvent e) {
		//NA
	}

  /**
   * Scale the contents of this panel as the scrollpane in which this panel
   * is contained is resized.
   * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)  
   */
	public void componentResized(ComponentEvent event) {
    Component comp = event.getComponent();
    if(comp instanceof MappingsScrollPane) {
      //Keep this panel's width to be the widht to the scroll pane,
      //set the height to be whatever the children need.
      MappingsScrollPane scroll = (MappingsScrollPane) comp;
      // This branch runs because MappingsScrollPane registers this panel as its component
      // listener.
      Dimension viewPortDimension = scroll.getViewport().getSize();
      Dimension panelDimension = this.getSize();
      // Below MIN_WIDTH (500) the panel keeps its previous width, so the viewport scrolls sideways
      // instead of squeezing the children.
      if(viewPortDimension.width >= MIN_WIDTH){
        panelDimension.width = viewPortDimension.width;
        this.setMinimumSize(panelDimension);
        this.setPreferredSize(panelDimension);
        this.setSize(panelDimension);
      }
    } else if(comp instanceof ChannelSettingsComposite) {
      //Keep the width of this scroll pane to be the width of this panel, and
    	//the height to be as large as the components contained inside.
      int height = 0;
      int width = getPreferredSize().width;
    	for(int index = 0; index < this.getComponentCount(); index++) {
        Component component = this.getComponent(index);
        // BoxLayout stacks children on the page axis, so the needed height is the sum of their
        // preferred heights, e.g. 120 + 80 = 200.
        height += component.getPreferredSize().height;
      }
      Dimension childrenDim = new Dimension(width, height);
      this.setMinimumSize(childrenDim);
      this.setPreferredSize(childrenDim);
      this.setSize(childrenDim);
    }
	}
  
  /**
   * Send a status message to the user
   * @param message - the message itself
   * @param percent - the percent-complete of the current task
   */
  private void sendMessage(String message, int percent) {
  	
    if(this.message != null) {
    	// The event source is the string "status message", the id carries the percent, and the
    	// command carries the text.
    	ActionEvent event = 
    		new ActionEvent(
    				"status message", percent, message);
    	//Send it to whomever will listing (e.g., the status bar), via an actionPerformed
      this.message.actionPerformed(event);
    }
  }
}

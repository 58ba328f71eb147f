package model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import userInterface.AbstractSandboxUI;

/**
 * <p>Title: Sonification Sandbox </p>
 * <p>Description: AuditoryGraphProject declares the meta data for our project.
 * 		It currently can store: the graphs, project name, author
 * 		name and copyright. Also, listeners can be attached to catch whenever this 
 * 		object is changed in any component.</p>
 */

public class AuditoryGraphProject implements Serializable{
	/**
	 * UID for serialization.
	 */
	private static final long serialVersionUID = -7145445157901649819L;
	
    // Listeners
    protected transient ChangeEvent changeEvent = null;
    /**
     * Not transient, so the listener list is written out with the project.
     */
    protected EventListenerList listenerList = new EventListenerList();

	// Default project meta data
	private final String DEFAULT_AUTHOR = "Default Author Name";
	private final String DEFAULT_PROJECT = "Sonification Graph";
	private final String DEFAULT_COPYRIGHT = "";
	AuditoryGraph defaultGraph;
	private AbstractSandboxUI UI;
	// This project's current graphs
	private Vector<AuditoryGraph> graphs;
	private String author;
	private String projectName;
	private String copyright;
	

	/**
	 * Class constructor creating an empty project with default meta data.
	 * 
	 * @param UI A reference to the sandbox UI that owns this project.
	 */
	public AuditoryGraphProject(AbstractSandboxUI UI) {
		this.UI = UI;
		graphs = new Vector<AuditoryGraph>();
		installListenersInGraphs();
		projectName = DEFAULT_PROJECT;
		author = DEFAULT_AUTHOR;
		copyright = DEFAULT_COPYRIGHT;
	}

	/**
	 * Class constructor for use when given a set of graphs, project
	 * name, etc.
	 * @param inGraphs The vector of graphs that will become the new project.
	 * @param inProjectName The string name of the new project.
	 * @param inAuthor The string name of the author.
	 * @param UI A reference to the sandbox that spawned this graph/project.
	 * @param inListenerList An EventListenerList from the sandbox that spawned 
	 * 		this graph/project.
	 * @see model.AuditoryGraphProject#AuditoryGraphProject(AbstractSandboxUI)
	 */
	public AuditoryGraphProject(
			Vector<AuditoryGraph> inGraphs,
			String inProjectName,
			String inAuthor,
			AbstractSandboxUI UI,
			EventListenerList inListenerList) {
		this.UI = UI;
		// The caller's vector is kept, not copied, so later add and remove calls change it too. No
		// forwarding handler is installed here: copy() relies on this and leaves its graph copies
		// unwired until installListenersInGraphs is called.
		graphs = inGraphs;
		// The caller's list is shared. A project built by copy() notifies the same listeners as
		// its source.
		listenerList = inListenerList;
		projectName = inProjectName;
		author = inAuthor;
		copyright = "";
	}
	/**
	 * @param setUI the UI to set
	 */
	public void setUI(AbstractSandboxUI setUI){
		UI = setUI;
	}
	/**
	 * @return the UI
	 */
	public AbstractSandboxUI getUI(){
		return UI;
	}
	/**
	 * @return the projectName
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * @param projectName the projectName to set
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
		fireStateChanged();
	}

	/**
	 * @return the author
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * @param author the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
		fireStateChanged();
	}

	/**
	 * @return the copyright
	 */
	public String getCopyright() {
		return copyright;
	}

	/**
	 * @param newCopyright the copyright to set
	 */
	public void setCopyright(String newCopyright) {
		copyright = newCopyright;
		fireStateChanged();
	}	
	
	/**
	 * Adds a graph to the end of this project 
	 * @param g The graph to add.
	 * @return The index of it.
	 */

	public int addGraph(AuditoryGraph g) {
		graphs.add(g);
		// Every graph, not just the new one, has its listeners cleared and replaced by a single
		// forwarding handler.
		installListenersInGraphs();
		fireStateChanged();
		// Index of the appended graph, e.g. 0 after adding to an empty project.
		return graphs.size()-1;
	}

	/**
	 * Removes the graph at the given index. Does nothing if index outside of
	 * bounds of the graphs vector.
	 * @param index the index to remove
	 * @return The index of the last remaining graph
	 */
	public int removeGraphAt(int index) {
		// An out-of-range index fires nothing. The result is size-1, which is -1 once the project
		// is empty.
		if ( (index >= 0) && (index < graphs.size()) ) { 
			// The removed graph drops its handler, so its later edits no longer reach this project.
			graphs.remove(index).clearListeners();
			fireStateChanged();
			// Listeners are notified before the handlers are reinstalled.
			installListenersInGraphs();
		}
		return graphs.size()-1;
	}
	
	/**
	 * Retrieves the graph with the given index. Returns null if none.
	 * 
	 * @param index The index of the graph to get.
	 * 
	 * @return The graph relevant to the index.
	 */	
	public AuditoryGraph getGraphAt(int index) {
		AuditoryGraph g = null;
		if ((index >= 0) && (index < graphs.size())) { 
			g = graphs.get(index);
		}
		return g;
	}	

	/**
	 * Counts graphs.
	 * 
	 * @return The count of all graphs.
	 */		
	public int getGraphCount() {
		return graphs.size();
	}

	/**
	 * Generic clearing method.
	 */		
	public void clear() {
		//Clear graphs.
		graphs.clear();
		// When we clear the stuff, we should default those values, or else...
		author = DEFAULT_AUTHOR;
		projectName = DEFAULT_PROJECT;		
		copyright = DEFAULT_COPYRIGHT;
		fireStateChanged();
	}

	/**
	 * Detects whether this object contains points.
	 * 
	 * @return True if no points exist in this object.
	 */	
	// Would be nice to have just one method, isEmpty(), to perform this function...
	public boolean hasNoData(){
		int point_count = 0;
		int channel_count = 0;
		int graph_count = getGraphCount();
		// Both loops stop at the first point found, so point_count only separates zero from
		// non-zero. A project with no graphs counts as empty.
		for(int i = 0; (i < graph_count) && (point_count < 1); i++)
		{
			AuditoryGraph g = getGraphAt(i);
			channel_count = g.getChannelCount();
			for(int j = 0; (j < channel_count) && (point_count < 1); j++)
			{
				AuditoryChannel c = g.getChannelAt(j);
				point_count += c.getPointCount();
			}
		}
		if (point_count == 0) { return true; } else { return false; } 		
	}
	
	/**
	 * Builds an array of the first graph's values; shorter channels are
	 * padded with zero-valued points.
	 * 
	 * @return An array of this object with rows of channels and their values
	 * over time.
	 */	
	// fixme: this could be broken if we allow multiple graphs in here...
	public Float[][] getArray() {
		
		int rows = 0;
		int cols = 0;
		// Needs at least one graph: with none, getGraphAt returns null and the next line throws.
		// Only the first graph is read.
		AuditoryGraph g = getGraphAt(0);
		cols = g.getChannelCount();
		for(int i = 0; i < cols; i++) {
			AuditoryChannel c = g.getChannelAt(i);
			rows = Math.max(rows,c.getPointCount());
		}
		
		// Indexed [channel][point]. For example, channels with 3 and 5 points give Float[2][5],
		// and the first row takes SoundPoint(0)'s value at indexes 3 and 4.
		Float[][] data_array = new Float[cols][rows];
		
		for(int i = 0; i < cols; i++) {
			AuditoryChannel c = g.getChannelAt(i);
			for(int j = 0; j < rows; j++) {
				float frequency;
				SoundPoint sp = new SoundPoint(0);
				if(c.getPointCount() > j) {
					sp = c.getPointAt(j);
				}
				frequency = sp.getDoubleValue().floatValue();
				data_array[i][j] = frequency;
			}
		}
		return data_array;
	}
	
	/**
	 * Sets the point in a channel of the first graph.
	 * 
	 * @param sp The SoundPoint to set.
	 * @param channel_number The index of the channel to set.
	 * @param point_number The index of the point in the channel.
	 * 
	 * @return True upon operation success.
	 */	
	public boolean setPoint(SoundPoint sp, int channel_number, int point_number){
		boolean status = false;
		AuditoryGraph g = getGraphAt(0);
		if (g != null) {
			AuditoryChannel c = g.getChannelAt(channel_number);
			if(c != null) {
				// Only an existing point is replaced; a channel cannot be extended this way.
				if(c.getPointAt(point_number) != null) {
					c.setPointAt(sp, point_number);
					status = true;
				}
			}
		}
		// Fires even when nothing was set and false is returned.
		fireStateChanged();
		return status;
	}
		
	/**
	 * Sets a graph at the given number.
	 * 
	 * @param g The graph to attach.
	 * @param graph_number The index where it attaches.
	 */	
	public void setGraph(AuditoryGraph g, int graph_number){
		// An out-of-range index is ignored with no event, so this cannot append.
		if(graph_number >= 0 && graph_number < graphs.size()) {
			graphs.set(graph_number, g);
			installListenersInGraphs();
			fireStateChanged();
		}
	}
	
	/**
	 * (Duplicates hasNoData.) Detects whether this object contains points.
	 * 
	 * @return True if no points exist in this object.
	 */	
	// Would be nice to have just one method, isEmpty(), to perform this function...
	public boolean isEmpty() {
		return this.hasNoData();
	}

	/**
	 * (Accessor.) Retrieves the graphs directly.
	 * 
	 * @return The vector of AuditoryGraphs used in this object.
	 */	
	public Vector<AuditoryGraph> getGraphs() {
		return graphs;
	}

	/**
	 * (Accessor.) Sets the graphs directly.
	 * @param graphs the graphs to set.
	 */	
	public void setGraphs(Vector<AuditoryGraph> graphs) { 		
		// The vector is kept by reference, and every graph in it loses its previous listeners.
		this.graphs = graphs;
		installListenersInGraphs();
		fireStateChanged();
	}

	/**
	 * Using the new UI access, provide announcement of the current graph status.
	 */	
	public void announceActiveProject() {
		if (graphs.size() > 0) {
			// Requires a UI; after construction with null or setUI(null), this throws.
			UI.announceProjectStatus(true,this);
		} else {
			UI.announceProjectStatus(false,this);
		}
	}

	/**
	 * Returns a copy of the default graph.
	 * 
	 * @return The default AuditoryGraph.
	 */
	public AuditoryGraph getDefaultGraph() {
		AuditoryGraph g = defaultGraph.copy();
		return g; 
	}	
	
	/**
	 * @return A good string listing of this object's parts.
	 */
	public String toString() {
		String returnString = "";
		returnString += "The current project has "+this.getGraphCount()+" graphs\n";
		for (int i = 0; i < this.getGraphCount(); i++) {
			AuditoryGraph g = getGraphAt(i);
			returnString += "> Graph "+i+" has "+g.getChannelCount()+" channels.\n";
		}
		return returnString;
	}
	
	/**
	 * @return A copied version of this object.
	 */
	// fixme: this doesn't seem to be a deep copy just yet!
	public AuditoryGraphProject copy() {
		Vector<AuditoryGraph> graphsCopy = new Vector<AuditoryGraph>();
		for(int i = 0; i < graphs.size(); i++) {
			// The copy's listeners are cleared so it does not report changes to this project.
			graphsCopy.add(graphs.get(i).copy());			
			graphsCopy.get(i).clearListeners();
		}

		AuditoryGraphProject newProject = new AuditoryGraphProject(graphsCopy, projectName, author, this.UI,this.listenerList); 
		return newProject;
	}	

  /** Project Listeners **/
	
  /**
   * Registers a new change listener.
   * 
   * @param l A single listener.
   */		
  public void addChangeListener(ChangeListener l) {
    // The list is null after clearListeners() or when a project was built with a null list, so it
    // is recreated on demand.
    if (listenerList == null)
      listenerList = new EventListenerList();
    listenerList.add(ChangeListener.class, l);
    // Registering fires at once, so the new listener is called immediately.
    fireStateChanged();
  } 

  /**
   * Removes a single listener.
   * 
   * @param l A single listener to remove.
   */	 	   
  public void removeChangeListener(ChangeListener l) {
    if (listenerList == null)
      listenerList = new EventListenerList();
    listenerList.remove(ChangeListener.class, l);
  }
  
  /** A "friendlier" accessor for the listener list
  */
  public EventListenerList getChangeListeners() { return listenerList; }
  public void setChangeListeners(EventListenerList ell) { listenerList = ell; }
  
  /**
   * Clears all listeners.
   */	 	   
  public void clearListeners() {
    // Null rather than empty: fireStateChanged returns early on null, and add and remove recreate
    // the list.
    listenerList = null;
  }

  /**
   * Event-firing method called internally to notify listeners.
   */	 	     
  protected void fireStateChanged() {
    // only notify if there are listeners
    if (listenerList == null) {
      return;
    } else {
      // Guaranteed to return a non-null array
      Object[] listeners = listenerList.getListenerList();
      // Process the listeners last to first, notifying
      // those that are interested in this event
      for (int i = listeners.length-2; i>=0; i-=2) {
        if (listeners[i]==ChangeListener.class) {
          // Lazily create the event:
          if (changeEvent == null)
            changeEvent = new ChangeEvent(this);
          ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
        }
      }   
    }
  }
  
  /**
   * Dividing point for calling listeners.
   */	 	     
  public void graphChanged() {
    fireStateChanged();
  }
  
  /**
   * Replaces the listeners of every graph with a handler that forwards
   * graph changes to this project.
   */	 	     
  public void installListenersInGraphs() {
    // One handler is shared by all graphs. Clearing first keeps repeated calls from stacking
    // handlers, but it also drops any other listener on the graphs.
    GraphChangedHandler graphChangeHandler = new GraphChangedHandler(this);
    for (int i=0; i < this.getGraphCount(); i++) {
      getGraphAt(i).clearListeners();  
      getGraphAt(i).addChangeListener(graphChangeHandler);
    }
  }  
  
  /* The next two methods are the hooks for saving and loading the
   * object; both use the default serialization.
   */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		// changeEvent is transient, so it reads back as null and is rebuilt on the next fire.
		in.defaultReadObject();
	}
    
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}
  
}

package userInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.AuditoryGraphProject;

/**
 * This class holds the basic parts of the
 * Sonification Sandbox UI.  A UI is 
 * designed for graphical or command-line use.
 * 
 *
 */
public abstract class AbstractSandboxUI implements Runnable, ActionListener {
	
	/** the data source that this UI manipulates */
	protected AuditoryGraphProject project = null;
	
	/** the external source to send messages to */
	protected Message message = null;
	AboutDialog frame = null;	
	
	/**
	 * Message forwards events through this field, which holds this object unless reassigned.
	 */
	AbstractSandboxUI UI = this;

	/**
	 * This method should always perform the basic construction of the
	 * Sonification Sandbox interface.  Subclasses of this interface will provide
	 * the implementation of method.
	 * 
	 */
	public abstract void initialize();
	
	/**
	 * Updates the status of the UI to the message passed. This method must be implemented
	 * by subclasses
	 *
	 * @param message  the new message
	 */
	public abstract void setStatus(String message);
	
	/**
	 * Announces to the UI-specific components that the project has been changed in some way.
	 * 
	 * <p>This method must be implemented by subclasses.</p>
	 * 
	 *
	 * @param is_loaded  true if a new project has been loaded
	 * @param data_source  the new or updated AuditoryGraphProject instance
	 */
	public abstract void announceProjectStatus(boolean is_loaded, AuditoryGraphProject data_source);
	

	/**
	 * This class is the Runnable interface technique.  The run method does not accept any
	 * parmaeters.
	 *
	 * @see java.lang.Runnable#run()
	 */
	public abstract void run();
	
	/**
	 *
	 * @return true if this UI is frame-based
	 */
	public boolean isFrameBasedUI() {
		return false;
	}
	
	/**
	 * Returns an AuditoryGraphProject object represeting the current project's
	 * data set.
	 * 
	 * <p>The returned project is a copy.  Subclasses are responsible for
	 * announcing project changes once they have been confirmed.</p>
	 *
	 * @return an AuditoryGraphProject instance referencing the project
	 */
	public AuditoryGraphProject getProject() {
		//performs a copy to ensure no objects within
		//the sub-objects are effected by code outside the program
		return project.copy();
	}
	
	/**
	 * This class defines the inner message class for the UI.
	 * 
	 *
	 */
	public class Message implements ActionListener {
		
		/**
		 * Empty constructor
		 */
		public Message() {}
		
		/**
		 * Implementation of the ActionListener interface.
		 *
		 * 
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Every event reaches the outer UI's actionPerformed, so subclasses receive messages
			// by overriding it.
			UI.actionPerformed(e);
		}
	}
	
	/**
	 * By default events are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent a) {
		
	}

	
	/**
	 * Stores the message.  There can only be one message.
	 *
	 * @param message the UI message 
	 */
	public void setMessage(Message message) {
		// Replaces any earlier message; passing null clears it.
		this.message = message;
	}
	
	/**
	 * 
	 * @return true if the message was not defined
	 */
	public boolean isMessageSet() {
		// Returns true exactly when no message is stored.
		if(message == null)
			return true;
		
		return false;
	}
	
	/**
	 *
	 * @return the UI message if set, or null if not set
	 */
	public Message getMessage() {
		return message;
	}
	
	/**
	 * Creates the StatusMessenger which is used to send background
	 * messages to the UI of this sandbox.
	 *
	 * @return a new StatusMessenger
	 */
	public StatusMessenger createMessenger() {
		// Each call creates a new messenger bound to this UI.
		return new StatusMessenger(this);
	}
	
	/**
	 * Removes the active project.
	 *
	 */
	public void clearProject() {
		// Once cleared, getProject throws NullPointerException because it calls copy on null.
		setProject(null);
	}
	
	/**
	 * Sets the project.
	 * 
	 *
	 * @param project
	 */
	public void setProject(AuditoryGraphProject project) {
		// Stores the reference as given, whereas getProject hands out copies.
		this.project = project;
	}

}

package userInterface;

import javax.swing.JFrame;

/**
 * This class adds all of the features for all Sonification Sandbox
 * graphical user interfaces.
 * 
 */
public abstract class AbstractSandboxGraphicalUI extends AbstractSandboxUI {
	
	/** the parent frame of this UI */
	private JFrame frame = new JFrame();
	
	/**
	 * True the UI is this object is frame-based.
	 *
	 * @return true, as this is a graphical UI
	 */
	public boolean isFrameBasedUI() {
		// Overrides the base value of false so callers can tell graphical UIs apart.
		return true;
	}
	
	
	/**
	 * Returns the parent frame of this UI.
	 *
	 * @return the parent frame of this UI
	 */
	public JFrame getFrame() {
		// The frame is created with this object and the same instance is returned for its whole
		// life.
		return frame;
	}
	

	
}

package sylaVik;

import javax.swing.JFrame;

/**
 * This is a driver for the project panel.  All it does is
 * create a ProjectPanel, add it to a Frame, and set
 * visibility to true so you can look at it.  Used to
 * test individual components.
 * 
 * @see ProjectPanel
 *
 */
public class ProjectPanelDriver {
	/**
	 * Shows ProjectPanel with no project set. Closing the window ends the JVM.
	 */
	public static void main (String[] args) {
		ProjectPanel panel = new ProjectPanel();
		JFrame frame = new JFrame ("Panel Testing");
		frame.getContentPane().add(panel);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		
		
	}
	
}

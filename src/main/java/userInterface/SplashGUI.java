package userInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Popup;
import javax.swing.PopupFactory;

import model.AuditoryGraphProject;

import utilities.ClassUtilities;
import utilities.CursorUtilities;
import utilities.SystemSpecific;

/**
 * This class defines and manages the splash screen for this sandbox.  The splash
 * screen is shown when initialized, and dispose can be invoked 
 * to close the splash screen.
 * 
 */
@SuppressWarnings("serial")
public class SplashGUI extends AbstractSandboxGraphicalUI {

	SplashGUI GUI = this;
	
	/** a simulated progress bar consists of a filled symbol which gets longer with 
	 * each increment that occurs */
	JProgressBar progressPercent = new JProgressBar();

	/** the text describing the current loading status */
	JLabel statusBar = new JLabel("");
	
	public void initialize() {
		initialize(null);
	}
	
	/**
	 * Instantiates and shows the splash screen with the
	 * given image.
	 * 
	 * @param image
	 */
	public void initialize(Image image) {
		// Events sent through this message reach actionPerformed below, updating the progress bar
		// and label; SplashMessage hands it out.
		message = new Message();
		
		SystemSpecific.loadMacOSAboutMenu();
		
		JPanel panel = new JPanel();
		ClassUtilities.improveAccessibility(panel, "splash screen panel");

		JPanel loadingPanel = new JPanel();
		ClassUtilities.improveAccessibility(loadingPanel, "splash status panel");
		
		statusBar.setText("Loading the Sonification Sandbox..");
		ClassUtilities.improveAccessibility(statusBar, "loading status");
		
		panel.setLayout(new BorderLayout());
		loadingPanel.setLayout(new BorderLayout());

		// Without an image the splash shows an empty label.
		JLabel label = (image == null) ? new JLabel() : new JLabel(new ImageIcon(image));
		ClassUtilities.improveAccessibility(label, "Sonification Sandbox splash image");
		// The label has not been laid out yet, so getHeight is 0 and only the 300-pixel width
		// constrains it.
		label.setMinimumSize(new Dimension(300, label.getHeight()));

		JButton cancelButton = new JButton("Cancel Loading");
		ClassUtilities.improveAccessibility(cancelButton, "cancel loading the Sonification Sandbox");
		
		panel.add(label, BorderLayout.CENTER);
		panel.add(loadingPanel, BorderLayout.SOUTH);
		loadingPanel.add(cancelButton, BorderLayout.EAST);
		loadingPanel.add(progressPercent, BorderLayout.NORTH);
		loadingPanel.add(statusBar, BorderLayout.CENTER);
		loadingPanel.add(new JLabel("    "), BorderLayout.WEST);
		
		progressPercent.setValue(0);
		ClassUtilities.improveAccessibility(progressPercent, "loading progress status bar");
		
		// Cancel ends the whole JVM with status 0, not only the splash screen.
		cancelButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent a) {
				try {
					System.exit(0);
				} catch (Exception e) {
					System.exit(0);
				} 
			}
		});
		
		CursorUtilities.setWaitCursor(panel);
		getFrame().add(panel);
		// Packing gives the size used for centring, e.g. a 400 by 300 panel on a 1920 by 1080
		// screen sits at (760, 390).
		getFrame().pack();
		
		Dimension panelSize = getFrame().getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		int x = (screenSize.width - panelSize.width) / 2;
		int y = (screenSize.height - panelSize.height) / 2;
		
		// The panel is shown in a popup owned by the frame at the centred position; the frame
		// itself is not made visible here.
		Popup popup = PopupFactory.getSharedInstance().getPopup(getFrame(), panel, x, y);
		
		ClassUtilities.improveAccessibility(getFrame(), "Sonification Sandbox splash screen");
		
		popup.show();
	}
	
	/**
	 * Closes the splash screen
	 */
	public void dispose() {
		getFrame().dispose();
	}

	/**
	 * This class is not directly reset.
	 * @see userInterface.AbstractSandboxUI#announceProjectStatus(boolean, model.AuditoryGraphProject)
	 */
	@Override
	public void announceProjectStatus(boolean is_loaded,
			AuditoryGraphProject data_source) {}

	/**
	 * This class is not directly reset.
	 * @see userInterface.AbstractSandboxUI#run()
	 */
	@Override
	public void run() {}

	/**
	 * This class is not directly reset.
	 * @see userInterface.AbstractSandboxUI#setStatus(java.lang.String)
	 */
	@Override
	public void setStatus(String message) {}
	
	/**
	 * Progress travels in the event ID and the status text in the action command, e.g. ID 40 sets
	 * the bar to 40 in its default 0 to 100 range.
	 */
	@Override
	public void actionPerformed(final ActionEvent a) {
		int percent = a.getID();
		String status = a.getActionCommand();
		progressPercent.setValue(percent);
		statusBar.setText(status);
	}

}

package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Saves the frame's current project to a file the user picks.
 */
public class SaveAction extends AbstractAction {

	private static final long serialVersionUID = 2046379155262366085L;

	private SylaVik frame;

	public SaveAction(String label, SylaVik frame) {
		super(label);
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		new Saver().save(frame.getProject(), frame);
	}
}

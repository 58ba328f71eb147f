package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

import model.AuditoryGraphProject;

/**
 * Writes the Project Name field ("Title changed") and the Author field ("Author changed") into the
 * project.
 */
public class ProjectDataChangedHandler implements ActionListener {

	private AuditoryGraphProject project;

	public void setProject(AuditoryGraphProject p) {
		project = p;
	}

	public void actionPerformed(ActionEvent e) {
		// Until a project is set, as in ProjectPanelDriver, there is nothing to change.
		if (project == null) {
			return;
		}
		String text = ((JTextComponent) e.getSource()).getText();
		if (e.getActionCommand().equals("Title changed")) {
			project.setProjectName(text);
		} else if (e.getActionCommand().equals("Author changed")) {
			project.setAuthor(text);
		}
	}
}

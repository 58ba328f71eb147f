package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import model.AuditoryGraphProject;
import model.GraphFactory;

/**
 * Replaces the project's graphs with a new graph of the type named by the event's action command
 * (a GraphFactory.GraphTypes name) and announces the project.
 */
public class NewAction extends AbstractAction {

	private static final long serialVersionUID = -3563838596425512101L;

	private AuditoryGraphProject project;

	public NewAction(String label, AuditoryGraphProject project) {
		super(label);
		this.project = project;
	}

	public void actionPerformed(ActionEvent e) {
		GraphFactory.GraphTypes type = GraphFactory.GraphTypes.valueOf(e.getActionCommand());
		project.clear();
		project.addGraph(GraphFactory.createGraph(type));
		project.announceActiveProject();
	}
}

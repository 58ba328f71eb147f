/*
 * Forwards each Swing change event to the given project by calling its graphChanged method.
 */
package model;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GraphChangedHandler implements ChangeListener {
	AuditoryGraphProject project;
	
	public GraphChangedHandler (AuditoryGraphProject project) {
		this.project = project;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		project.graphChanged();
	}
}

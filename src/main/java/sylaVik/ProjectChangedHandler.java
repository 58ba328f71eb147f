/*
 * Listens for change events and, when the source is an AuditoryGraphProject, hands that project to
 * the current GraphPanel as its dataset; setGraphPanel changes which panel receives later updates.
 */
package sylaVik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.AuditoryGraphProject;

import visualGraph.GraphPanel;

public class ProjectChangedHandler implements ChangeListener {
	GraphPanel graphPanel;
	
	public ProjectChangedHandler(GraphPanel theGraph) {
		graphPanel = theGraph;
	}
	
	public void setGraphPanel(GraphPanel gp) {
		graphPanel = gp;
	}
	
	

	public void stateChanged(ChangeEvent e) {
		try {
			AuditoryGraphProject p = (AuditoryGraphProject) e.getSource();
			graphPanel.setDataset(p);
		} catch (ClassCastException e2) {
			// events from other sources are ignored
		}
		
	}

}

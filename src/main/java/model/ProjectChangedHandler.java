package model;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import visualGraph.GraphPanel;

/**
 * Handles changes made to an AuditoryGraphProject.
 * @see GraphPanel
 * @see AuditoryGraphProject
 * @see AuditoryGraph
 */
public class ProjectChangedHandler implements ChangeListener
{
	/** The JPanel that has been seen by the user.*/
	GraphPanel graphPanel;
	
	/**
	 * Creates a new ProjectChangedHandler.
	 * @param graphPanel The current JPanel that can be visually manipulated by the user.
	 */
	public ProjectChangedHandler(GraphPanel graphPanel)
	{
		this.graphPanel = graphPanel;
	}
	
	/**
	 * Sets the seen graphPanel.
	 * @param graphPanel The current graphPanel.
	 */
	public void setGraphPanel(GraphPanel graphPanel)
	{
		// Later events are drawn on this panel instead of the one given at construction.
		this.graphPanel = graphPanel;
	}
	
	
	@Override
	public void stateChanged(ChangeEvent e)
	{
		try
		{
			AuditoryGraphProject p = (AuditoryGraphProject)e.getSource();
			// Only a failed cast is swallowed. If graphPanel is null, a NullPointerException still
			// escapes the listener.
			graphPanel.setDataset(p);
		}
		catch(ClassCastException ex)
		{
			// Events not coming from a project are ignored.
		}
	}
}

package context;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.AuditoryGraph;
import model.ContextModel;

/**
 * Vertical stack of context rows. Every time row comes before every data row: indices below
 * time_context_count are time rows, and the rest are data rows. Each row keeps its ContextModel,
 * which removeContextAt drops from the graph.
 */
public class ContextPanel extends JPanel implements Scrollable, ChangeListener, ComponentListener  {

	private static final long serialVersionUID = -4197949272090257790L;

	GridBagConstraints constraints = new GridBagConstraints();

	int width;
	int time_context_count;
	int time_context_height;
	int data_context_height;
	ContextPanel thisPanel;
	int composite_id = 0;
	
	private AuditoryGraph graph;

	public ContextPanel() {

		thisPanel = this;

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	}

	
	public void addTimeContext(ContextModel model){
		TimeContextComposite timeContext = new TimeContextComposite();
		// The ID is read before createRemoveButton advances composite_id, so the row and its
		// Remove button share the same ID.
		timeContext.setID(composite_id);
		JButton removeButton = createRemoveButton();
		
		timeContext.loadButton(removeButton);
		
		timeContext.putClientProperty(ContextModel.class, model);
		TimeContextHandler handler = new TimeContextHandler(model,timeContext);
		timeContext.addActionListener(handler);
		// Inserting at time_context_count keeps every time row ahead of every data row.
		add(timeContext, time_context_count);
		time_context_count++;
		
		resizeViewPortHeight();
	}
	
	
	

	/**
	 * Add a data context at the end of the panel
	 */
	public void addDataContext(ContextModel model) {

		DataContextComposite dataContext = new DataContextComposite();
		dataContext.setID(composite_id);
		JButton removeButton = createRemoveButton();
		dataContext.loadButton(removeButton);
		
		dataContext.putClientProperty(ContextModel.class, model);
		DataContextHandler handler = new DataContextHandler(model,dataContext);
		dataContext.addActionListener(handler);
		add(dataContext, getComponentCount());
		
		//update the options for the graph sources in the drop-down menu
		updateLabels();

		
		resizeViewPortHeight();
	}

	
	
	public void removeContextAt(int index){
		if ( index >= 0 && index < getComponentCount() ) {
			// Rows and the graph's contexts are in different orders, so the row's own model is
			// removed.
			Object model = ((JComponent) getComponent(index)).getClientProperty(ContextModel.class);
			remove(index);
			for (int i = 0; i < graph.getContextCount(); i++) {
				if (graph.getContextAt(i) == model) {
					graph.removeContextAt(i);
				}
			}
			// Only time rows sit below time_context_count, so removing one moves the boundary down
			// by one.
			if ( index < time_context_count){
				time_context_count--;
			}
		}
		updateLabels();
		resizeViewPortHeight();
	}

	public void removeContextID(int ID){
		for (int i = 0; i < getComponentCount(); i++) {
			// The casts rely on the ordering rule. Any other component type at these positions
			// throws ClassCastException.
			if ( i < time_context_count ){
				TimeContextComposite timeComposite = (TimeContextComposite)getComponent(i);
				if ( timeComposite.getID() == ID ){
					removeContextAt(i);
					return;
				}
			} else {

				DataContextComposite dataComposite = (DataContextComposite)getComponent(i);
				if ( dataComposite.getID() == ID ){
					removeContextAt(i);
					return;
				}
			}

		}
	}
	


		
		

	
	
	
	private JButton createRemoveButton(){
		JButton removeButton = new JButton("Remove");
		//Remove the line to which the button is connected
		ActionListener removeListener = new ActionListener(){
			int id;
			{
				// Takes the current counter and advances it, so each button gets a unique ID equal
				// to the row created just before it.
				id = thisPanel.composite_id++;
			}
			public void actionPerformed(ActionEvent e) {
				thisPanel.removeContextID(id);

			}
		};
		removeButton.addActionListener(removeListener);

		return removeButton;
	}


	
	
	private void updateLabels(){

		Vector<String> labels = new Vector<String>();
		for ( int i = 0; i < graph.getChannelCount() ; i++ ){

			String name = graph.getChannelAt(i).getSettingsModel().getChannelName();
			String index = Integer.toString(i+1);
			labels.add(index+" ("+name+")");
		}

		for (int i = 0; i < getComponentCount(); i++) {
			// Only data rows (index >= time_context_count) get source options. For example,
			// channel 0 named "x" gives "1 (x)", which setDataOptions shows as "Data 1 (x)".
			if ( i > time_context_count - 1 ){
				DataContextComposite dataComposite = (DataContextComposite)getComponent(i);
				dataComposite.setDataOptions(labels);	
			}

		}
	}	
	
	
	
	public void setGraph(AuditoryGraph g){
		graph = g;
		// Registered before the rows are built, so later graph changes refresh the data labels.
		graph.addChangeListener(this);
		
		resetAll();
		
		for ( int i = 0; i < graph.getContextCount() ; i++ ){
			
			ContextModel model = graph.getContextAt(i);
			if ( model.isTimeContext() ) {
				addTimeContext(model);
			} else if ( model.isDataContext() ){
				addDataContext(model);
			}
		}
	}
	
	public void graphUpdate() {
		updateLabels();
	}
	
	
	/**
	 * Clear the container of all UI elements and refresh the data labels
	 */
	public void resetAll() {
		removeAll();
		updateLabels();
		// Reset after removeAll so new time rows are inserted again from index 0.
		time_context_count = 0;
	}

	
	
	
	
	public Dimension getPreferredScrollableViewportSize() {
		Dimension preferredSize = new Dimension(800, 800);
		return preferredSize;
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 100;
	}

	/**
	 * False lets the panel grow taller than the viewport, so it scrolls vertically.
	 */
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}





	public void stateChanged(ChangeEvent e) {
		graphUpdate();
	}


	/**
	 * Preferred height is the sum of the rows' preferred heights, so the scroll pane can reach
	 * every row. The width is left unchanged.
	 */
	public void resizeViewPortHeight(){
		int total = 0;
		int width = getPreferredSize().width;
		for ( int index = 0; index < getComponentCount() ; index++ ){
			total += getComponent(index).getPreferredSize().height;
		}

		Dimension newSize = new Dimension(width,total);
		setMinimumSize(newSize);
		setPreferredSize(newSize);
		setSize(newSize);
		// A size equal to the old one lays nothing out, so the rows are laid out again here.
		revalidate();
	} 


	public void componentHidden(ComponentEvent e) {
		//we don't need these events here
	}


	public void componentMoved(ComponentEvent e) {
		//we don't need these events here
		
	}


	public void componentShown(ComponentEvent e) {
		//we don't need these events here
		
	}


	/**
	 * Check the resize variables of the the component and make any
	 * necessary changes.
	 */
	public void componentResized(ComponentEvent e) {
		Component c = e.getComponent();
		
		if ( c instanceof JScrollPane ) {
			JScrollPane pane = (JScrollPane) c;
		
			Dimension viewPortDimension = pane.getViewport().getSize();
			Dimension panelDimension = this.getSize();
	
			// The panel widens to the viewport only when the viewport is at least 500 px wide.
			// Narrower viewports keep the panel's current width.
			if ( viewPortDimension.width >= 500 ){
				panelDimension.width = viewPortDimension.width;
				setMinimumSize(panelDimension);
				setPreferredSize(panelDimension);
				setSize(panelDimension);
			}
		}
	}
}

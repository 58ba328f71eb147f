/*
 * Puts the context rows of a ContextPanel in a vertically scrolling pane, under a strip with two
 * buttons that add a time context or a data context. Each click asks the shared AuditoryGraph for
 * a new ContextModel, then hands that model to the panel, which builds its row. setGraph must be
 * called before either button is pressed, because both listeners read graph.
 */
package context;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;

import model.AuditoryGraph;
import model.ContextModel;

/**
 * Similar to <code>ContextPanel</code>, this class holds a scrollable set of context controls. In addition
 * this class provides the user with buttons to add contexts to the model.  
 *
 */
public class ContextScrollPaneContainer extends JPanel {

	private static final long serialVersionUID = 187632874157836913L;
	
	ContextPanel contextPanel;
	
	ContextScrollPaneContainer thisPanel;

	AuditoryGraph graph;
	
	/**
	 * Holds only the two add buttons. ContextDriver casts each of its components to JButton, so
	 * any other component added here would fail that cast.
	 */
	JPanel panel = new JPanel();
	JScrollPane contextScrollPane;
	
	
	public ContextScrollPaneContainer() {
	
		thisPanel = this;
		contextPanel = new ContextPanel();
		
		contextScrollPane = new JScrollPane(contextPanel);
		contextScrollPane.getViewport().setBackground(getBackground());
		contextScrollPane.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
		contextScrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );		
		// The panel listens to the scroll pane's resizes and widens itself to the viewport width
		// once that width is at least 500. This matters because horizontal scrolling is turned
		// off.
		contextScrollPane.addComponentListener(contextPanel);
		contextScrollPane.getViewport().setBackground(panel.getBackground());
		contextScrollPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED) );

		
		panel.setLayout(new GridBagLayout());
		
		
		JButton addTimeContextButton = new JButton("Add Time Context (x-axis)");
		JButton addDataContextButton = new JButton("Add Data Context (y-axis)");
		
		setListeners(addTimeContextButton,addDataContextButton);
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1.0;
		constraints.gridwidth = 1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		
		panel.add(addTimeContextButton,constraints);
		constraints.gridx++;
		panel.add(addDataContextButton,constraints);
		
		setLayout(new BorderLayout());
		add(contextScrollPane,BorderLayout.CENTER);
		add(panel,BorderLayout.NORTH);
		
	}
	
	
	/**
	 * Passing the graph on lets the panel rebuild its rows from the graph's contexts and follow
	 * the graph's changes.
	 */
	public void setGraph(AuditoryGraph g){
		graph = g;
		contextPanel.setGraph(g);
	}
	
	
	/**
	 * Add the necessary ActionListeners to the add buttons in order to add contexts
	 * to the graph.
	 */
	private void setListeners(JButton addTimeContextButton, JButton addDataContextButton) {


		ActionListener timeListener = new ActionListener(){

			public void actionPerformed(ActionEvent e) {

				// The model is created in the graph first, so the new row edits a context the
				// graph already holds. ContextPanel inserts time rows ahead of every data row.
				ContextModel model = graph.addContext(ContextModel.ContextType.time);
				thisPanel.contextPanel.addTimeContext(model);
			}

		};
		addTimeContextButton.addActionListener(timeListener);



		ActionListener dataListener = new ActionListener(){


			public void actionPerformed(ActionEvent e) {
				ContextModel model = graph.addContext(ContextModel.ContextType.data);
				thisPanel.contextPanel.addDataContext(model);
			}
		};
		
		addDataContextButton.addActionListener(dataListener);

	}

	
	/**
	 * 
	 * @return The <code>JScrollPane</code> connected to this UI's container panel.
	 */
	public JScrollPane getScrollPane() {
		return contextScrollPane;
	}
	
}

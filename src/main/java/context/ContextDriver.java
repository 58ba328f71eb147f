package context;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import model.AuditoryGraph;
import model.GraphFactory;

/**
 * Top-level window: a tabbed "Contexts" page, with a strip along the bottom showing the last
 * outgoing action command.
 */
public class ContextDriver extends JFrame {

	private static final long serialVersionUID = 3949579644088345969L;

	public ContextDriver(String title) {
		super(title);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		
		JTabbedPane pane = new JTabbedPane();
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pane, BorderLayout.CENTER);

	    IOCatcher ioCatcher = new IOCatcher();
	    getContentPane().add(ioCatcher,BorderLayout.SOUTH);
				
	    
	    
		ContextScrollPaneContainer scrollPane = new ContextScrollPaneContainer();
		pane.add(scrollPane,"Contexts");
		// The strip shows each add button's command.
		for (Component button : scrollPane.panel.getComponents()) {
			((JButton) button).addActionListener(ioCatcher);
		}
		
		// setGraph builds one control row for each context the graph already holds.
		AuditoryGraph g = GraphFactory.createAccelerationGraph();
		scrollPane.setGraph(g);
	}
	
	
	
	/**
	 * Shows the most recent outgoing action command for a short time
	 */
	public class IOCatcher extends JPanel implements ActionListener, Runnable{
		
		private static final long serialVersionUID = -1478824651813939047L;

		long lastOutgoingTime = 0;
		long displayRange = 5000;
		
		JToggleButton outgoing = new JToggleButton("");
		JLabel outgoingMessage = new JLabel("");
		
		
		public IOCatcher(){
			setEnabled(false);
			new Thread(this).start();
			
			setLayout(new BorderLayout());
			add(outgoing,BorderLayout.WEST);
			add(outgoingMessage,BorderLayout.CENTER);
		}
		
		
		public void actionPerformed(ActionEvent e) {
			// run() reads this timestamp to decide how long the message stays visible.
			lastOutgoingTime = System.currentTimeMillis();
			outgoingMessage.setText("Outgoing: "+e.getActionCommand());
		}

		
		
		public void run() {

			while ( true ) {
				// Stays selected while less than displayRange (5000 ms) has passed since the last
				// action. Before any action, lastOutgoingTime is 0, so the difference is the whole
				// epoch time and the toggle starts cleared. The check runs on the event thread,
				// which also sets the time and the message, ten times a second.
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							if ( (System.currentTimeMillis() - lastOutgoingTime) < displayRange ) {
								outgoing.setSelected(true);
							}
							else {
								outgoing.setSelected(false);
								outgoingMessage.setText("");
							}
						}
					});
					Thread.sleep(100);
				} catch (Exception e) {
					return;
				}
			}
		}
	}
	
	
	public static void main(String[] args) {

		JFrame frame = new ContextDriver("Context Driver");
		// The preferred size must be set before pack(), which sizes the frame from it.
		Dimension size = new Dimension(800, 600);
		frame.setPreferredSize(size);
		frame.pack();
		frame.setVisible(true);

	}

}

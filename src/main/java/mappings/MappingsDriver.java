package mappings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
 * This class is a simple little frame that demos and tests the MappingsScrollPane.
 * It's not designed to be robust or anything.
 */
public class MappingsDriver extends JFrame {

	private static final long serialVersionUID = -1920107033656515678L;

	/**
	 * Constructor
	 * @param title - the title for the frame
	 */
	public MappingsDriver(String title) {
		super(title);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		JTabbedPane pane = new JTabbedPane();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pane, BorderLayout.CENTER);
		
		IOCatcher IO = new IOCatcher();
		getContentPane().add(IO, BorderLayout.SOUTH);
		
		// With a null messager, no status messages are sent anywhere.
		MappingsScrollPane mapsComposite = new MappingsScrollPane(null);
		pane.add(mapsComposite, "Mappings");

		// The graph reaches the panel as the source of a synthetic ActionEvent. MappingsPanel only
		// reacts when the source is an AuditoryGraph, and the command text is ignored.
		AuditoryGraph g = GraphFactory.createAccelerationGraph();
		ActionEvent newGraphEvent = new ActionEvent(g, 0, "new graph");
		mapsComposite.actionPerformed(newGraphEvent);
		
	}
	
	public static void main(String[] args) {
		JFrame frame = new MappingsDriver("Mappings Driver");
		Dimension size = new Dimension(600, 600);
		frame.setPreferredSize(size);
		frame.pack();
		frame.setVisible(true);
	}


	public class IOCatcher extends JPanel implements ActionListener, Runnable {

		private static final long serialVersionUID = -1478824651813939047L;
		long lastOutgoingTime = 0;
		long displayRange = 5000; //time in milliseconds .. 5 seconds
		JToggleButton outgoing = new JToggleButton("");
		JLabel outgoingMessage = new JLabel("");
		
		public IOCatcher() {
			setEnabled(false);
			// The thread is started before the children are added. Its loop never exits.
			new Thread(this).start();
			this.setLayout(new BorderLayout());
			this.add(outgoing, BorderLayout.WEST);
			this.add(outgoingMessage, BorderLayout.CENTER);
		}
		
		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			lastOutgoingTime = System.currentTimeMillis();
			outgoingMessage.setText("Outgoing: " + e.getActionCommand());
		}

		/**
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			while(true) {
				// The loop polls ten times a second, on the event thread, which also sets the time
				// and the message. The toggle stays selected for displayRange (5000 ms) after the
				// last actionPerformed, e.g. an event at t keeps it on until t+5000. With
				// lastOutgoingTime at 0 the toggle starts deselected.
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							if((System.currentTimeMillis() - lastOutgoingTime) < displayRange)
								outgoing.setSelected(true);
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
	
}

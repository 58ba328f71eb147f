/*
 * Builds the main window: a tabbed pane with the data table and formula tabs in the centre, and an
 * I/O indicator along the bottom edge. Each toolbar command that the data panel's table handler
 * processes is passed on to the indicator. The indicator then shows the command text and keeps its
 * toggle selected for a few seconds. A background thread polls the time since the last event and
 * clears the display once that window has passed.
 */
package belviTor;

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

public class BelviTorDriver extends JFrame 
{
	private static final long serialVersionUID = -3834050484283587948L;
	
	public BelviTorDriver(String title) 
	{
		super( title );
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		JTabbedPane pane = new JTabbedPane();
		this.getContentPane().setLayout( new BorderLayout() );
		this.getContentPane().add( pane, BorderLayout.CENTER );
		
		IOCatcher IO = new IOCatcher();
		this.getContentPane().add( IO, BorderLayout.SOUTH );

		GraphDataPanel dataPanel = new GraphDataPanel();
		// The formula tab is given the same table and handler instances that the data panel has
		// just built.
		FormulaPanel formulaPanel = new FormulaPanel( dataPanel.getTable(), dataPanel.getTableHandler() );
				
		pane.add(dataPanel, "Data");
		pane.add(formulaPanel, "Formula");
		
		// The handler fires its listeners after it has changed the table, so the indicator reacts
		// only after each button's edit is made.
		dataPanel.getTableHandler().addActionListener( IO );
	}

	/**
	 * @param args
	 * 
	 * opens the value manipulation window
	 */
	public static void main(String[] args) 
	{
		JFrame frame = new BelviTorDriver("Value Manipulation Driver");
		// The preferred size is set before pack(), so pack() lays the frame out at 700 by 700.
		Dimension size = new Dimension( 700, 700 );
		frame.setPreferredSize( size );
		frame.pack();
		frame.setVisible( true );		
	}
	
	/**
	 * Makes simple graphics to signal I/O
	 *
	 */
	public class IOCatcher extends JPanel implements ActionListener, Runnable
	{
		private static final long serialVersionUID = -1478824651813939047L;
		/**
		 * The value is in epoch milliseconds, and zero means no event has happened yet.
		 */
		long lastOutgoingTime = 0;
		/**
		 * This is the window in milliseconds. For an event at time t, a check at t+4900 keeps the
		 * toggle selected; at t+5000 the test 5000 < 5000 fails, so the toggle clears and the
		 * message is blanked.
		 */
		long displayRange = 5000;
		JToggleButton outgoing = new JToggleButton( "" );
		JLabel outgoingMessage = new JLabel( "" );
				
		public IOCatcher()
		{
			this.setEnabled( false );
			new Thread( this ).start();
			this.setLayout( new BorderLayout() );
			this.add( outgoing, BorderLayout.WEST );
			this.add( outgoingMessage, BorderLayout.CENTER );
		}

		/**
		 * Only the message is set here; the polling loop turns the toggle on within about 100 ms.
		 */
		public void actionPerformed(ActionEvent e) 
		{
			this.lastOutgoingTime = System.currentTimeMillis();
			this.outgoingMessage.setText( "Outgoing: " + e.getActionCommand() );
		}

		public void run() 
		{
			// Runs for the life of the program. With lastOutgoingTime at 0, the toggle starts
			// deselected. The check runs on the event thread, which also sets the time and the
			// message, ten times a second.
			while( true )
			{
				try
				{
					SwingUtilities.invokeAndWait( new Runnable() {
						public void run()
						{
							if( (System.currentTimeMillis() - lastOutgoingTime) < displayRange )
							{
								outgoing.setSelected( true );
							}
							else
							{
								outgoing.setSelected( false );
								outgoingMessage.setText( "" );
							}
						}
					});
					Thread.sleep( 100 );
				}
				catch( Exception e )
				{
					// Any exception, including an interrupt during the sleep or the invokeAndWait
					// call, ends the polling thread for good. The indicator is then left in
					// whatever state it was last in.
					return;
				}
			}
		}		
	}
}

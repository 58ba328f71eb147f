package mappings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;

import userInterface.AbstractSandboxUI;

/**
 * This composite is a scroll pane that enables a vertical scrollbar. It "houses" the 
 * main {@link MappingsPanel}.
 */
public class MappingsScrollPane 
		extends JScrollPane 
		implements ActionListener
{
	private static final long serialVersionUID = 3165295908042848721L;

	/**
	 * The mappings panel (with the channel settings)
	 */
	private MappingsPanel panel;
	
	AbstractSandboxUI.Message message = null;

	/**
	 * Constructor: create a scroll pane using the given messaging mechanism (e.g., status bar)
	 * to send messages.
	 * @param mess - the message mechanism (can be null)
	 */
	public MappingsScrollPane (AbstractSandboxUI.Message mess) {
		super();
		message = mess;
    initialize();
	}
	
	/**
	 * Initialize this composite (and sub-components, if any).
	 */
	private void initialize() {
		// The message is assigned in the constructor before this call, so the panel receives it
		// and not null.
		panel = new MappingsPanel(message);
		this.setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
		this.setViewportView(panel);
		// Resizing this scroll pane lets the panel pick up the viewport width and keep it at or
		// above MIN_WIDTH.
		this.addComponentListener(panel);
		// Viewport area the panel doesn't cover shows the panel's own background.
		this.getViewport().setBackground(panel.getBackground());
	}
	
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		//Always passed to the panel.
		panel.actionPerformed(event);
	}
}

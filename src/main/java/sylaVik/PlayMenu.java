package sylaVik;

import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import player.AudioStateHandler;

import utilities.ClassUtilities;

/**
 * Play menu with the same commands as the play toolbar; Pause, Loop and Hold are check-box items.
 */
public class PlayMenu extends JMenu {

	private static final long serialVersionUID = -1740113735785211733L;

	public PlayMenu(String label, AudioStateHandler handler) {
		setText(label);
		
		addItem(new JMenuItem("Play"), AudioStateHandler.PLAY, KeyEvent.VK_P, handler);
		addItem(new JCheckBoxMenuItem("Pause"), AudioStateHandler.PAUSE, KeyEvent.VK_A, handler);
		addItem(new JMenuItem("Stop"), AudioStateHandler.STOP, KeyEvent.VK_S, handler);
		addItem(new JCheckBoxMenuItem("Loop"), AudioStateHandler.LOOP, KeyEvent.VK_L, handler);
		addItem(new JCheckBoxMenuItem("Hold"), AudioStateHandler.HOLD, KeyEvent.VK_H, handler);
		
		ClassUtilities.improveAccessibility(this, "Play the graph");
		// Alt+P opens this menu. Once it is open, each item's first free letter selects it.
		setMnemonic(KeyEvent.VK_P);
		// The handler mirrors toggles between this menu and the play toolbar.
		handler.setMenu(this);
	}

	private void addItem(JMenuItem item, String command, int mnemonic, AudioStateHandler handler) {
		item.setActionCommand(command);
		item.setMnemonic(mnemonic);
		item.addActionListener(handler);
		add(item);
	}

	/**
	 * Checks or clears the check-box item that sends the given command.
	 */
	public void propagateSelection(String command, boolean selected) {
		for (int i = 0; i < getItemCount(); i++) {
			if (getItem(i) instanceof JCheckBoxMenuItem && getItem(i).getActionCommand().equals(command)) {
				getItem(i).setSelected(selected);
			}
		}
	}
}

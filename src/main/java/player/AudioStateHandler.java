package player;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JToggleButton;

import sylaVik.PlayMenu;
import sylaVik.PlayToolBar;

import userInterface.AbstractSandboxUI;

/**
 * Routes play, pause, stop, loop and hold commands from both the toolbar and the menu to one
 * player. Toggle states are mirrored through propagate, so setToolBar and setMenu must both be
 * called before a pause, loop or hold command arrives, or it throws NullPointerException.
 */
public class AudioStateHandler implements ActionListener
{
	//Commands for the AudioStateHandler:
	public static final String PLAY = "play";
	public static final String PAUSE = "pause";
	public static final String STOP = "stop";
	public static final String LOOP = "loop";
	public static final String HOLD = "hold";
	
	private SoundPlayer player;
	private AbstractSandboxUI UI;
	
	private PlayMenu menu = null;
	private PlayToolBar toolbar = null;

	/**
	 * A standard constructor that initializes the handler with a player and UI
	 */
	public AudioStateHandler(SoundPlayer player, AbstractSandboxUI UI)
	{
		this.player = player;
		this.UI = UI;
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		if (command.equals(PLAY))
		{
			// Play always restarts from stopped and reloads the tracks from the current project.
			if (player.isRunning())
				player.stop();
			loadTracks();
			player.start();
		}
		else if (command.equals(STOP))
		{
			player.stop();
		}
		else if (command.equals(PAUSE))
		{

			// Pausing or holding with nothing running unselects the button, so the player receives
			// false.
			if (!player.isRunning())
				setSelectedJToggleButton(e, false);
			
			player.pause(isSelectedJToggleButton(e));
			propagate(command, isSelectedJToggleButton(e));
		}
		else if (command.equals(LOOP))
		{
			player.loop(isSelectedJToggleButton(e));
			propagate(command, isSelectedJToggleButton(e));
		}
		else if(command.equals(HOLD))
		{
			if(!player.isRunning())
				setSelectedJToggleButton(e, false);
			player.hold(isSelectedJToggleButton(e));
			propagate(command, isSelectedJToggleButton(e));
		}
	}

	/**
	 * A routine for getting the selected value from a button that might be a
	 * JMenuItem or a JButton
	 * @param e
	 * @return
	 */
	private boolean isSelectedJToggleButton(ActionEvent e)
	{
		try
		{
			// The source must be a JToggleButton or a JCheckBoxMenuItem. Anything else throws
			// ClassCastException out of the catch block.
			return ((JToggleButton)e.getSource()).isSelected();
		}
		catch(ClassCastException ex)
		{
			//Must be a JCheckBoxMenuItem
			return ((JCheckBoxMenuItem)e.getSource()).isSelected();
		}
	}
	
	/**
	 * A routine for automatically setting a button that might be a
	 * JMenuItem or a JButton
	 * @param e
	 * @param selected
	 */
	private void setSelectedJToggleButton(ActionEvent e, boolean selected)
	{
		try
		{
			((JToggleButton)e.getSource()).setSelected(selected);
		}
		catch(ClassCastException ex)
		{
			//Must be a JCheckBoxMenuItem
			((JCheckBoxMenuItem)e.getSource()).setSelected(selected);
		}
	}

	/**
	 * Loads the tracks from the UI to the player
	 */
	private void loadTracks()
	{
		player.loadTracks(UI.getProject());
	}
	
	public void setToolBar(PlayToolBar toolbar)
	{
		this.toolbar = toolbar;
	}

	public void setMenu(PlayMenu menu)
	{
		this.menu = menu;
	}

	/**
	 * Propagates a change in a toggled button to both the toolbar and the menu.
	 * @param item
	 * @param value
	 */
	private void propagate(String item, boolean value)
	{
		toolbar.propagateSelection(item, value);
		menu.propagateSelection(item, value);
	}

}

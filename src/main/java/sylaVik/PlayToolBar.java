package sylaVik;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import player.AudioStateHandler;

import utilities.ClassUtilities;

/**
 * Toolbar with Play, Pause, Stop, Loop and Hold and the playback position slider. Pause, Loop and
 * Hold are toggles; every button sends its AudioStateHandler command to the handler.
 */
public class PlayToolBar extends JToolBar {

	private static final long serialVersionUID = 3911468252706356014L;

	private JSlider slider = new JSlider(0, 0, 0);

	public PlayToolBar(AudioStateHandler handler) {
		super("Play controls");
		setFloatable(false);
		
		addButton(new JButton("Play"), AudioStateHandler.PLAY, handler, "Play the graph from the start");
		addButton(new JToggleButton("Pause"), AudioStateHandler.PAUSE, handler, "Pause or resume playing");
		addButton(new JButton("Stop"), AudioStateHandler.STOP, handler, "Stop playing");
		addButton(new JToggleButton("Loop"), AudioStateHandler.LOOP, handler, "Play the graph over and over");
		addButton(new JToggleButton("Hold"), AudioStateHandler.HOLD, handler, "Repeat the current point");
		addSeparator();
		add(slider);
		
		ClassUtilities.improveAccessibility(slider, "Playing position");
		ClassUtilities.improveAccessibility(this, "Play controls");
		// The handler mirrors toggles between this bar and the Play menu.
		handler.setToolBar(this);
	}

	private void addButton(AbstractButton button, String command, AudioStateHandler handler, String description) {
		button.setActionCommand(command);
		button.addActionListener(handler);
		ClassUtilities.improveAccessibility(button, description);
		add(button);
	}

	/**
	 * @return the slider that shows and sets the playing position
	 */
	public JSlider getSlider() {
		return slider;
	}

	/**
	 * Selects or clears the toggle that sends the given command.
	 */
	public void propagateSelection(String command, boolean selected) {
		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i) instanceof JToggleButton) {
				JToggleButton button = (JToggleButton) getComponent(i);
				if (button.getActionCommand().equals(command)) {
					button.setSelected(selected);
				}
			}
		}
	}
}

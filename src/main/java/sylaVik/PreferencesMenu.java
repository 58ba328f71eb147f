/*
 * Builds a preferences menu whose one visible entry, a tool tips check box, turns Swing tool tips
 * on and off for the whole application through the shared ToolTipManager. The constructor creates
 * three actions and wraps each in a check box item with a starting state, but adds only the tool
 * tips item to the menu. When that item is clicked, its action copies the item's selection into
 * tooltips_shown and into the manager.
 */
package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.ToolTipManager;

import utilities.ClassUtilities;

public class PreferencesMenu extends JMenu{

	
	private static final long serialVersionUID = -6648992614068720460L;
	/**
	 * Mirrors the tool tips check box and starts true, matching the item's initial state and the
	 * manager, which has tool tips enabled by default.
	 */
	private boolean tooltips_shown = true;

	public PreferencesMenu(String label) {
		setText(label);		
		VoiceRecAction VoiceAct = new VoiceRecAction("Enable Voice Recognition");
		ToolTipsAction ToolAct = new ToolTipsAction("Enable Tool Tips");
		HighlightAction HighAct = new HighlightAction("Enable Highlighting");
	
		JCheckBoxMenuItem voiceRecMenuItem = new JCheckBoxMenuItem(VoiceAct);
		JCheckBoxMenuItem toolTipsMenuItem = new JCheckBoxMenuItem(ToolAct);
		JCheckBoxMenuItem highlightMenuItem = new JCheckBoxMenuItem(HighAct);
		
		voiceRecMenuItem.setState(false);
		// Starts checked because tool tips begin enabled; the action runs only on a click, so this
		// starting state must agree with tooltips_shown.
		toolTipsMenuItem.setState(true);
		highlightMenuItem.setState(true);
		
		// only the tool tips item is shown in the menu
		add(toolTipsMenuItem);
		
		ClassUtilities.improveAccessibility(this, "Program preferences");
		setMnemonic(KeyEvent.VK_R);
		toolTipsMenuItem.setMnemonic(KeyEvent.VK_T);
	}

	class VoiceRecAction extends AbstractAction {
		private static final long serialVersionUID = 6456877228105289936L;

		public VoiceRecAction(String label){
			super(label);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
		}
	}
	class ToolTipsAction extends AbstractAction {
		private static final long serialVersionUID = 6599889240095146000L;

		public ToolTipsAction(String label){
			super(label);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The cast holds because this action is attached only to a JCheckBoxMenuItem, and by
			// the time actionPerformed runs the item has already toggled, so isSelected gives the
			// new state.
			JCheckBoxMenuItem checkbox = (JCheckBoxMenuItem) e.getSource();
			tooltips_shown = checkbox.isSelected();
			ToolTipManager.sharedInstance().setEnabled(tooltips_shown);
		}
	}
	class HighlightAction extends AbstractAction {
		private static final long serialVersionUID = 8243472253851871184L;

		public HighlightAction(String label){
			super(label);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
		}
	}
	class ColorAction extends AbstractAction {
		private static final long serialVersionUID = 6996354424687045071L;

		public ColorAction(String label){
			super(label);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
		}
	}
}

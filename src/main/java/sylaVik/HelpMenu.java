package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import userInterface.AboutDialog;

import utilities.ClassUtilities;

/**
 * Help menu with the About item.
 */
public class HelpMenu extends JMenu {

	private static final long serialVersionUID = -2218396331569874517L;

	public HelpMenu(String label) {
		setText(label);
		JMenuItem aboutMenuItem = new JMenuItem(new AbstractAction("About") {
			private static final long serialVersionUID = -5296164283467127436L;

			public void actionPerformed(ActionEvent e) {
				new AboutDialog().setVisible(true);
			}
		});
		add(aboutMenuItem);
		
		ClassUtilities.improveAccessibility(this, "Help");
		// Alt+H opens this menu. Once it is open, A shows About.
		setMnemonic(KeyEvent.VK_H);
		aboutMenuItem.setMnemonic(KeyEvent.VK_A);
	}
}

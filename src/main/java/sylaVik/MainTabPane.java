package sylaVik;

import java.awt.event.KeyEvent;

import javax.swing.JTabbedPane;

import utilities.ClassUtilities;

/**
 * The tab pane of the main window.
 */
public class MainTabPane extends JTabbedPane {

	private static final long serialVersionUID = 5902364377357935436L;

	/**
	 * Runs once, after the tabs are added: Alt+1 to Alt+9 select the tabs in order, and each tab is
	 * described for assistive technology.
	 */
	public void initialize() {
		for (int i = 0; i < getTabCount() && i < 9; i++) {
			setMnemonicAt(i, KeyEvent.VK_1 + i);
			ClassUtilities.improveAccessibility(getComponentAt(i), getTitleAt(i) + " tab");
		}
		ClassUtilities.improveAccessibility(this, "Main tabs");
	}
}

package JUnit.swingui;

import java.awt.Desktop;

import userInterface.AboutDialog;

/**
 * Puts the About dialog behind the About item of the macOS application menu.
 */
public class MacOSMenuManager {

	public MacOSMenuManager() {
		Desktop.getDesktop().setAboutHandler(event -> new AboutDialog().setVisible(true));
	}
}

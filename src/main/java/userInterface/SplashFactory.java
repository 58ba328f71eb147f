package userInterface;

import java.awt.Image;

import utilities.ResourceLoader;

public class SplashFactory {

	public static String defaultSplashFilename = "Sonification Sandbox resources/images/SonLabLogo.png";

	
	
	
	/**
	 * This method instantiates the approprate SplashMessage object
	 * given the identified type and passes the args to the SplashMessage
	 * object for processing.
	 *
	 * @param type
	 * @param args
	 * @return the displayed splash message
	 */
	public static SplashMessage loadSplash(UILoader.UIType type, String[] args) {
		// A type with no case here, like a null type, gets no splash; the null splash then throws
		// NullPointerException at display.
		SplashMessage splash = null;
		
		switch (type) {
		case ResearchGUI:
			splash = loadResearchGUISplash(args);
			break;
		case LanveLin:
			splash = loadLanveLinSplash(args);
			break;
		}
		
		// The splash is shown before it is returned, so the caller only needs to dispose it later.
		splash.display();
		
		return splash;
	}
	
	
	/**
	 * Loads the resource filename to create a new SplashMessage
	 * object with an image.
	 *
	 * 
	 * @param args  ignored
	 * @return  the splash message
	 */
	private static SplashMessage loadResearchGUISplash(String[] args) {
		// This is the same image path that AboutDialog loads.
		Image image = ResourceLoader.loadImage(defaultSplashFilename);
		SplashMessage splash = new SplashMessage(image);
		
		return splash;
	}
	
	
	/**
	 * Returns a textual SplashMessage object that should be displayed
	 * when the Sonification Sandbox is launched from the command
	 * line.  This method ignores the args.
	 *
	 * 
	 * @param args  ignored
	 * @return the splash message
	 */
	private static SplashMessage loadLanveLinSplash(String[] args) {
		// Lines end in CR LF, and the text ends with a blank line after the rule.
		String message = "Sonification Sandbox 4.3.1\r\n";
		message += "command line engine\r\n";
		message += "------------------------------------";
		message += "\r\n\r\n";
		
		SplashMessage splash = new SplashMessage(message);
		
		return splash;
	}


}

package userInterface;

import lanveLin.LanveLin;

import sylaVik.SylaVik;

/**
 * This class loads the UI that the user desires.
 * 
 * 
 */
public class UIFactory implements Runnable {

	UILoader.UIType type = null;
	AbstractSandboxUI.Message message = null;
	String[] args;

	public UIFactory(UILoader.UIType type, AbstractSandboxUI.Message message, String[] args) {
		this.type = type;
		this.message = message;
		this.args = args;
	}

	
	/**
	 * Creates a new SylaVik and sets its visibility to true.
	 * 
	 */
	private SylaVik loadStandardUI() {
		SylaVik UI = new SylaVik();

		// The message is set before initialize, so it is already present during initialization.
		UI.setMessage(this.message);
		UI.initialize();
		UI.getFrame().setVisible(true);

		return UI;
	}

	/**
	 * Creates and initializes a new command line UI.
	 * 
	 */
	private LanveLin loadLanveLin(String inputFile) {
		return loadLanveLin(inputFile, null);
	}

	/**
	 * Creates and initializes a new command line UI.
	 * 
	 */
	private LanveLin loadLanveLin(String inputFile, String outputFile) {
		LanveLin UI = new LanveLin(inputFile, outputFile);
		
		UI.initialize();
		return UI;
	}
	
	
	/**
	 * Loads the Sonification Sandbox UI using the arguments and message passed
	 * to the class. 
	 * 
	 * @return  the newly loaded UI
	 */
	public AbstractSandboxUI loadUI() {
		AbstractSandboxUI UI = null;

		switch (type) {
		case ResearchGUI:
			UI = loadStandardUI();
			break;
		case LanveLin:
			// Command line mode needs at least three args: args[2] is the input file and args[3]
			// the optional output; extra args are ignored, and with fewer than three no UI is
			// created and null is returned.
			if (args.length >= 3) {
				if (args.length > 3) {
					UI = loadLanveLin(args[2], args[3]);
				} else {
					UI = loadLanveLin(args[2]);
				}
			}
			// The command line UI runs on its own thread after initialize returns.
			if (UI != null)
				new Thread( UI ).start();
			
			break;
		}

		return UI;
	}

	public void run() {
		loadUI();
	}

	/**
	 * This method coordinates the UI creation requests.
	 * 
	 * @param type  the type of UI to load
	 * @param message  the message passed to the UI
	 * @param args  the Java runtime args
	 */
	public static void determineUI(UILoader.UIType type, AbstractSandboxUI.Message message,
			String[] args) {
		// A null type loads nothing.
		if (type == null) {
			return;
		}

		UIFactory factory = new UIFactory(type, message, args);
		// run is called directly, so the UI is loaded on the calling thread before determineUI
		// returns.
		new Thread(factory).run();
	}
}

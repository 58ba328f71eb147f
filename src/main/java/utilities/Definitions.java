package utilities;

import java.awt.Dimension;

public class Definitions {
	
	public static final String SANDBOX_NAME = "Sonification Sandbox ";
	public static final String SANDBOX_VERSION = "4.3.1";
	public static final String SANDBOX_VERSION_SHORT = "4";
	/**
	 * SANDBOX_NAME ends in a space, so the title reads "Sonification Sandbox 4".
	 */
	public static final String SANDBOX_TITLE = SANDBOX_NAME + SANDBOX_VERSION_SHORT;
	public static final String SANDBOX_URL = "http://audio-lab.example/projects";
	
	//locations of various resources needed to run the Sandbox
	// It's important to write these file this way, with '/' instead of '\', since they have to be 
	// compatible with different operating systems.
	
	public static final String PROGRAM_ROOT_PATH = "program/";
	
	// This should be the top directory of our resources for the Sandbox
	public static final String RESOURCE_ROOT_PATH = "Sonification Sandbox resources/";
	
	// These directories are relative to the resource root directory
	public static final String IMAGES_PATH = RESOURCE_ROOT_PATH + "images/";
	/**
	 * MidiUtils.soundbankPath repeats this path as a literal; both must change together.
	 */
	public static final String SOUNDBANK_PATH = RESOURCE_ROOT_PATH + "sound banks/";
	public static final String HELPSET_PATH = RESOURCE_ROOT_PATH + "helpset/helpset.hs";

	// These files are relative to their respective directories
	public static final String SPLASH_PATH = IMAGES_PATH + "SonLabLogo.png";
	public static final String ICON_PATH = IMAGES_PATH + "notebox.png";
	
	public static final Dimension MINIMUM_SIZE = new Dimension(640, 480);
	public static final Dimension PREFERRED_SIZE = new Dimension(800, 600);


	public static final String tab="\t";
	/**
	 * Always CRLF, whatever the platform's own line separator.
	 */
	public static final String newline="\r\n";

	
	public static final boolean TOOLTIP_DEFAULT = true;
	
	/**
	 * Maximum delay in milliseconds allowed in a routine in order for the routine to be 
	 * considered responsive to the interface.
	 */
	public static final long MAX_INTERFACE_DELAY_MILLISECONDS = 100;
	
	/**
	 * Unicode string for a degree value
	 */
	public static final String DEGREE_SYMBOL = "\u00B0";
	
}

/*
 * Reads the operating system name, architecture and version once from system properties, derives
 * Mac and Windows flags and an OS type from the name, and checks for QuickTime through a
 * reflective call. Everything is held in static final fields set when the class loads.
 * initializeSystemSpecificParts acts only on Macintosh, where it sets screen-menu properties and
 * then creates the menu manager.
 */
package utilities;

import JUnit.swingui.MacOSMenuManager;

import java.util.regex.Pattern;

public class SystemSpecific {

	public static final String OS = System.getProperty("os.name");
	public static final String ARCHITECTURE = System.getProperty("os.arch");
	public static final String OS_VERSION = System.getProperty("os.version");
	/**
	 * These fields are initialized in textual order, so MacOS and WinOS must stay above OSType; if
	 * they were moved below it, getOSType would read them as false and yield Other.
	 */
	public static final boolean MacOS = isMacOS();
	public static final boolean WinOS = isWinOS();
	public static final type OSType = getOSType();
	
	enum Library {QuickTime};
	public static final boolean HasQuickTime = hasLibrary(Library.QuickTime);
	
	
	
	public static void printOperatingSystemSpecifics() {
		System.out.println("");
		System.out.println("System Specifics:");
		System.out.println("Operating System: " + OS);
		System.out.println("    Architecture: " + ARCHITECTURE);
		System.out.println("      OS Version: " + OS_VERSION);
		System.out.println("------------------------");
		System.out.println(" QuickTime found? " + HasQuickTime);
		System.out.println("------------------------");
		System.out.println("End System Specifics");
		System.out.println("");
	}
	
	public static boolean hasLibrary(Library libraryName) {
		// For QuickTime this calls utilities.QuickTimeTester.hasQuickTime with no arguments; a
		// thrown exception is printed, and the result comes from getSuccess.
		String methodName = "has" + libraryName.name();
		String className = "utilities." + libraryName + "Tester";
		
		FileUtilities util = new FileUtilities();
		FileUtilities.InvokeParameters invocation = util.createInvocation();
		invocation.setClassName(className);
		invocation.setMethodName(methodName);
		invocation.setParameters(null);
		
		try {
			FileUtilities.invoke(invocation);
		} catch (Exception except) {
			except.printStackTrace();
		}
		
		return invocation.getSuccess();
	}
	
	public enum type { Macintosh, Windows, Other}
	
	public static void initializeSystemSpecificParts() {
		switch (OSType) {
			case Macintosh:
				initializeMacOSParts();
				break;
			case Windows:

				break;
			case Other:
				
				break;
		}
	}
	
	

	public static void initializeMacOSParts() {
		if (MacOS) {
			setMacMenu();
		}
	}
	
	public static boolean isMacOS() {
		// matches requires the whole name to match, so the surrounding .* turns this into a
		// substring test.
		if (Pattern.matches(".*Mac.*", OS)) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isWinOS() {
		if (Pattern.matches(".*Win.*", OS)) {
			return true;
		} else {
			return false;
		}
	}
	
	public static type getOSType() {
		type OSType = type.Other;
		// Mac is tested first, so a name containing both Mac and Win gives Macintosh.
		if (MacOS) {
			OSType = type.Macintosh;
		} else if (WinOS){
			OSType = type.Windows;
		}
		return OSType;
	}
	
	public static void loadMacOSAboutMenu() {
		if (MacOS) {
			new MacOSMenuManager();
		}
	}
	
	public static void setMacMenu() {
        String macScreenMenu     = "apple.laf.useScreenMenuBar";
        String macAboutName      = "com.apple.mrj.application.apple.menu.about.name";
        
		System.setProperty(macScreenMenu, "true");
		System.setProperty(macAboutName, "Sonification Sandbox 4");
		loadMacOSAboutMenu();
	}
	
}

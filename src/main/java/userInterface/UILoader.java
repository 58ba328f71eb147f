package userInterface;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import utilities.SystemSpecific;

/**
 * Chooses a UI type, shows a splash, then builds the UI by reflection.
 */
public class UILoader
{
	static public enum UIType {ResearchGUI, LanveLin};
	
	UILoader loader = this;
	UIType type = null;
	AbstractSandboxUI.Message message = null;
	String args [];
	
	public static void main(String[] args)
	{
		new UILoader().load(args);
	}
	
	public void load(String args[])
	{
		this.args = args;
		
		// Determine user interface type
		type = determineUserInterface(args);
		// Arguments that name no user interface, such as a lone "-c", start nothing.
		if (type == null)
		{
			System.err.println("Usage: [-c input.csv [output.midi]]");
			return;
		}
	    
	    SystemSpecific.initializeSystemSpecificParts();
	    
	    SplashMessage splash = SplashFactory.loadSplash(type, args);
	    message = splash.getSplashGUIMessage();
	    
	    boolean loaded = false;
	    
	    try
	    {
	       invoke();
	       loaded = true;
	    }
	    catch(InternalError e)
	    {
		// The splash is disposed only after success, so it stays up showing this text.
		message.actionPerformed(new ActionEvent("progress", 0, "Failure!  Could not load the Sonification Sandbox."));
		e.printStackTrace();
	    }
	    
	    if(loaded)
	    {
		splash.dispose();
	    }
	}
	
	/**
	 * Try to instantiate the user interface using Java Reflection.
	 * This avoids loading Swing or other code unless it is necessary
	 * for the graphical user interface.
	 * 
	 */
	private void invoke()
	{
		// The type name goes first, e.g. {"-c", "data.csv"} becomes {"LanveLin", "-c",
		// "data.csv"}.
		String[] typeAndArgs = new String [args.length + 1];
		
		typeAndArgs[0] = type.name();
		
		for(int i = 0; i < args.length; i++)
		{
			typeAndArgs[i + 1] = args[i];
		}
		
		try //with reflection to avoid loading GUI when not necessary
		{
			// The parameter types must match determineUI's signature exactly; args.getClass() is
			// String[].
			Method method = Class.forName("userInterface.UIFactory").getMethod("determineUI",
				new Class[]{UIType.class, AbstractSandboxUI.Message.class, args.getClass()});
			
			method.invoke(null, type, message, typeAndArgs);
		}
		catch(Exception e)
		{
			// Every failure, including one thrown inside determineUI, becomes the InternalError
			// that load() catches.
			InternalError error = new InternalError("Failed to invoke UIFactory");
			error.initCause(e);
			throw(error);
		}
	}
	
	/**
	 * Determines the user interface based on command line arguments.
	 * 
	 * @param args Command line arguments
	 * @return The user interface type
	 */
	public UIType determineUserInterface(String args[])
	{
		// Stays null for any other arguments, such as a lone "-c".
		UIType type = null;
		
		// Handle command line arguments
		if(args.length == 0) //if without parameters, use the GUI
		{
			type = UIType.ResearchGUI; //GUI
		}
		else if(args[0].equalsIgnoreCase("-c") && //the command line ui
			args.length > 1)
		{
			type = UIType.LanveLin; //command line ui
		}
		
		return(type);
	}
}

package utilities;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ClassUtilities {

	/**
	 * This function performs an unchecked cast to a generic type,
	 * needed because of the way casts with generic objects
	 * must be done.
	 * 
	 * @param o
	 * Object to cast
	 * @return
	 * The object cast to its new type
	 */
	static public <T> T cast(Object o)
	{
		T result;
		
		// The cast is unchecked, so a wrong type surfaces only later, as a ClassCastException
		// where the result is used.
		result = (T)o;
		
		return(result);
	}
	
	/**
	 * This function improves the accessibility of user objects
	 * by assigning them an accessible name and description based on their labels.
	 * 
	 * @param c
	 * The component to describe
	 * @param label
	 * The accessible name and description
	 */
	static public void improveAccessibility(Component c, String label)
	{
		// One label serves as both the accessible name and the description.
		c.getAccessibleContext().setAccessibleDescription(label);  
		c.getAccessibleContext().setAccessibleName(label);
	}
	
	/**
	 * This function improves the accessibility of user objects
	 * by assigning them tooltips based on their labels.
	 * 
	 * @param c
	 * The component to assign a tooltip
	 * @param label
	 * The tooltip text
	 */
	static public void improveAccessibility(JComponent c, String label)
	{
		// The cast selects the Component overload; without it this call would recurse forever.
		improveAccessibility((Component)c, label);
		c.setToolTipText(label);
	}

	/**
	 * This function improves the accessibility of user objects
	 * by assigning them tooltips based on their labels.
	 * 
	 * @param c
	 * The component to assign a tooltip
	 * @param label
	 * The tooltip text
	 * @param forComponent
	 * The component the label is associate with
	 */
	static public void improveAccessibility(JLabel c, String label, Component forComponent)
	{
		// This resolves to the JComponent overload, so the label also becomes a tooltip.
		improveAccessibility(c, label);
		c.setLabelFor(forComponent);
	}
}

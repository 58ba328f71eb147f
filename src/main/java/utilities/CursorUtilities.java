/*
 * Sets the cursor of an AWT container from a small enum, mapping each value except NONE to the
 * matching predefined Cursor; setWaitCursor is shorthand for the wait case.
 */
package utilities;

import java.awt.Container;
import java.awt.Cursor;

public class CursorUtilities {

	enum CursorType {
		CROSSHAIR, DEFAULT, HAND, MOVE, TEXT, WAIT, NONE};
		
	static public void setCursor(Container container, CursorType type)
	{
		switch(type)
		{
		case CROSSHAIR:
			container.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			break;
		case DEFAULT:
			container.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			break;
		case HAND:
			container.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			break;
		case MOVE:
			container.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			break;
		case TEXT:
			container.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
			break;
		case WAIT:
			container.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			break;
		case NONE:
			// A null cursor makes the container show its parent's cursor rather than one of its
			// own.
			container.setCursor(null);
			break;
		}
	}

	static public void setWaitCursor(Container container)
	{
		setCursor(container, CursorType.WAIT);
	}
}

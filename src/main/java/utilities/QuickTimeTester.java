/*
 * Throws unless a QuickTime session can be opened and closed.
 */
package utilities;

import quicktime.QTSession;

public class QuickTimeTester {
	
	static public void hasQuickTime(FileUtilities.InvokeParameters invocation) throws Exception
	{
		QTSession.open();
		QTSession.close();
	}
}

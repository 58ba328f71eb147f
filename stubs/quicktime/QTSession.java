// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A session opens, but no movie can
// be read, so a movie export reports failure.
package quicktime;

/** Opening and closing a session succeed and do nothing. */
public class QTSession {
	public static void open() throws QTException {
	}

	public static void close() {
	}
}

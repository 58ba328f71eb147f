// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A session opens, but no movie can
// be read, so a movie export reports failure.
package quicktime;

public class QTException extends Exception {
	private static final long serialVersionUID = 1L;

	public QTException(String message) {
		super(message);
	}
}

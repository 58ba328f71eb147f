// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A session opens, but no movie can
// be read, so a movie export reports failure.
package quicktime.io;

import java.io.File;

import quicktime.QTException;

/** A file name for the media framework. */
public class QTFile extends File {
	private static final long serialVersionUID = 1L;

	public QTFile(File file) {
		super(file.getPath());
	}

	public QTFile(String path) {
		super(path);
	}

	public void createMovieFile(int creator, int flags) throws QTException {
		throw new QTException("no media framework on this machine");
	}
}

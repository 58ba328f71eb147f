// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A session opens, but no movie can
// be read, so a movie export reports failure.
package quicktime.io;

import quicktime.QTException;

public class OpenMovieFile {
	public static OpenMovieFile asRead(QTFile file) throws QTException {
		throw new QTException("no media framework on this machine to read " + file);
	}

	public static OpenMovieFile asWrite(QTFile file) throws QTException {
		throw new QTException("no media framework on this machine to write " + file);
	}

	public void close() throws QTException {
	}
}

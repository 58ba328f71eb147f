// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A movie holds one track for each
// file read into it, and a written movie is a plain listing of its tracks.
package quicktime.io;

import quicktime.QTException;

public class OpenMovieFile {
	private final QTFile file;

	private OpenMovieFile(QTFile file) {
		this.file = file;
	}

	public static OpenMovieFile asRead(QTFile file) throws QTException {
		if (!file.isFile()) {
			throw new QTException("cannot read " + file);
		}
		return new OpenMovieFile(file);
	}

	public static OpenMovieFile asWrite(QTFile file) throws QTException {
		return new OpenMovieFile(file);
	}

	public QTFile getFile() {
		return file;
	}

	public void close() throws QTException {
	}
}

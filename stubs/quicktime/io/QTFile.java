// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A movie holds one track for each
// file read into it, and a written movie is a plain listing of its tracks.
package quicktime.io;

import java.io.File;
import java.io.IOException;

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

	/** Creates the movie file, empty, replacing any file of that name. */
	public void createMovieFile(int creator, int flags) throws QTException {
		try {
			delete();
			createNewFile();
		} catch (IOException e) {
			throw new QTException(e.getMessage());
		}
	}
}

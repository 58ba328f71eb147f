// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A session opens, but no movie can
// be read, so a movie export reports failure.
package quicktime.std.movies;

import quicktime.QTException;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.StdQTException;
import quicktime.std.qtcomponents.MovieExporter;

/** No movie can be read here, so no instance is ever made. */
public class Movie {
	private Movie() {
	}

	public static Movie fromFile(OpenMovieFile file) throws QTException {
		throw new QTException("no media framework on this machine");
	}

	public void addSelection(Movie movie) throws QTException {
	}

	public Track getTrack(int index) throws QTException {
		return null;
	}

	public int getTrackCount() throws QTException {
		return 0;
	}

	public int getDuration() throws StdQTException {
		return 0;
	}

	public void addResource(OpenMovieFile file, int id, String name) throws QTException {
	}

	public void flatten(int flags, QTFile file, int creator, int script, int createFlags, int resourceFlags,
			String name) throws QTException {
	}

	public void setProgressProc() throws QTException {
	}

	public void convertToFile(Track track, QTFile file, int type, int creator, int script, int flags,
			MovieExporter exporter) throws QTException {
	}
}

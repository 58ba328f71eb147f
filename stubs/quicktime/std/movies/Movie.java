// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A movie holds one track for each
// file read into it, and a written movie is a plain listing of its tracks.
package quicktime.std.movies;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import quicktime.QTException;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.StdQTException;
import quicktime.std.qtcomponents.MovieExporter;

public class Movie {
	private final List<Track> tracks = new ArrayList<Track>();

	private Movie() {
	}

	/** A movie with one track for the file. */
	public static Movie fromFile(OpenMovieFile file) throws QTException {
		Movie movie = new Movie();
		movie.tracks.add(new Track(file.getFile().getPath(), (int) file.getFile().length()));
		return movie;
	}

	/** Appends the other movie's tracks. */
	public void addSelection(Movie movie) throws QTException {
		tracks.addAll(movie.tracks);
	}

	/** Tracks are counted from 1. */
	public Track getTrack(int index) throws QTException {
		if (index < 1 || index > tracks.size()) {
			throw new StdQTException("no track " + index);
		}
		return tracks.get(index - 1);
	}

	public int getTrackCount() throws QTException {
		return tracks.size();
	}

	/** The length of the longest track. */
	public int getDuration() throws StdQTException {
		int duration = 0;
		for (Track track : tracks) {
			duration = Math.max(duration, track.duration);
		}
		return duration;
	}

	public void addResource(OpenMovieFile file, int id, String name) throws QTException {
	}

	/** Writes the movie to the file. */
	public void flatten(int flags, QTFile file, int creator, int script, int createFlags, int resourceFlags,
			String name) throws QTException {
		write(file);
	}

	public void setProgressProc() throws QTException {
	}

	/** Writes the movie to the file. */
	public void convertToFile(Track track, QTFile file, int type, int creator, int script, int flags,
			MovieExporter exporter) throws QTException {
		write(file);
	}

	/** One line for each track: its source file and its duration. */
	private void write(QTFile file) throws QTException {
		try (FileWriter writer = new FileWriter(file)) {
			for (Track track : tracks) {
				writer.write(track.source + "\t" + track.duration + "\n");
			}
		} catch (IOException e) {
			throw new QTException(e.getMessage());
		}
	}
}

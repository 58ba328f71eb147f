// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A movie holds one track for each
// file read into it, and a written movie is a plain listing of its tracks.
package quicktime.std.movies;

import quicktime.QTException;

/** The media of one file; its duration starts as the file's length in bytes. */
public class Track {
	final String source;
	int duration;

	Track(String source, int duration) {
		this.source = source;
		this.duration = duration;
	}

	public int getDuration() throws QTException {
		return duration;
	}

	/** The segment of the given duration takes the new duration, and the track's length changes by the difference. */
	public void scaleSegment(int start, int duration, int newDuration) throws QTException {
		this.duration += newDuration - duration;
	}
}

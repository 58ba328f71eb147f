// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A session opens, but no movie can
// be read, so a movie export reports failure.
package quicktime.std.movies;

import quicktime.QTException;

public class Track {
	private Track() {
	}

	public int getDuration() throws QTException {
		return 0;
	}

	public void scaleSegment(int start, int duration, int newDuration) throws QTException {
	}
}

// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A movie holds one track for each
// file read into it, and a written movie is a plain listing of its tracks.
package quicktime.std.qtcomponents;

import quicktime.QTException;

public class MovieExporter {
	public MovieExporter(int type) throws QTException {
	}
}

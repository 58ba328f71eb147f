// Stand-in for the QuickTime media framework, which no registry serves and which this machine
// does not have: a plain stand-in that lets the exporters run. A movie holds one track for each
// file read into it, and a written movie is a plain listing of its tracks.
package quicktime.util;

public class QTUtils {
	/** The four characters of a type name packed into an int, the first in the highest byte. */
	public static int toOSType(String name) {
		int type = 0;
		for (int i = 0; i < 4; i++) {
			type = (type << 8) | (name.charAt(i) & 0xFF);
		}
		return type;
	}
}

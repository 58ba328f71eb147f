package utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class LineCounter {

	/**
	 * Counts the lines of a text file as BufferedReader reads them, so a last line without a line
	 * end counts too and an empty file has none.
	 */
	public static int countLines(File file) throws IOException {
		int lines = 0;
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			while (reader.readLine() != null) {
				lines++;
			}
		}
		return lines;
	}
}

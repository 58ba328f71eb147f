/*
 * Runs the command-line converter LanveLin on CSV text written to a temporary file and reads the
 * MIDI file it writes through Gui.notes, which gives one list of note values per track. Each
 * conversion constructs the converter with the input and output paths, then calls initialize and
 * then convert. The failure case redirects System.out to capture the message the converter prints
 * and checks that no output file appears.
 */
package lanveLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Gui;

/** The command-line conversion of a CSV file to MIDI. */
public class LanveLinTest {

	/**
	 * Gives each test a fresh folder, so input and output names can repeat between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the CSV text, converts it and returns the notes of each track of the MIDI file
	 * written.
	 */
	private List<List<Integer>> convert(String csv) throws Exception {
		File input = folder.newFile("data.csv");
		Files.write(input.toPath(), csv.getBytes());
		File output = new File(folder.getRoot(), "out.midi");
		LanveLin converter = new LanveLin(input.getPath(), output.getPath());
		converter.initialize();
		converter.convert();
		return Gui.notes(output);
	}

	@Test
	public void convertsEachValueColumnToATrackWithOneNotePerRow() throws Exception {
		// Four rows: an x column followed by two value columns.
		List<List<Integer>> tracks = convert("1,10,3\n2,20,5\n3,15,9\n4,30,2\n");

		// Column 1 is the x axis; the two value columns become tracks 0 and 1.
		assertEquals(4, tracks.get(0).size());
		assertEquals(4, tracks.get(1).size());
		// There are only two value columns, so the third track is empty.
		assertEquals(0, tracks.get(2).size());
		// Pitch follows the values: 10 < 15 < 20 < 30 map to rising notes.
		List<Integer> first = tracks.get(0);
		assertTrue(first.get(0) < first.get(2) && first.get(2) < first.get(1) && first.get(1) < first.get(3));
	}

	@Test
	public void convertsEightColumnsThoughInstrumentsRunOut() throws Exception {
		StringBuilder csv = new StringBuilder();
		// Five rows, each the row number followed by seven values of row*column mod 7; for row 2
		// the line is 2,2,4,6,1,3,5,0.
		for (int row = 1; row <= 5; row++) {
			csv.append(row);
			for (int column = 1; column < 8; column++) {
				csv.append(',').append(row * column % 7);
			}
			csv.append('\n');
		}
		List<List<Integer>> tracks = convert(csv.toString());

		// Each of the seven value columns yields a track with one note per row.
		for (int track = 0; track < 7; track++) {
			assertEquals(5, tracks.get(track).size());
		}
	}

	@Test
	public void missingOrEmptyInputFailsAndWritesNothing() throws Exception {
		File output = new File(folder.getRoot(), "out.midi");
		File empty = folder.newFile("empty.csv");
		// The file exists but holds only blank lines, so it has no data.
		Files.write(empty.toPath(), "\n\n".getBytes());
		// One input file does not exist, and the other exists but is empty.
		for (File input : new File[] {new File(folder.getRoot(), "none.csv"), empty}) {
			LanveLin converter = new LanveLin(input.getPath(), output.getPath());
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			PrintStream out = System.out;
			// Standard output is captured to read the message; the finally block restores it even
			// if an assertion fails.
			System.setOut(new PrintStream(printed));
			try {
				converter.initialize();
				assertFalse(converter.convert());
			} finally {
				System.setOut(out);
			}

			assertTrue(printed.toString().contains("Import failed"));
			// A failed conversion leaves no output file behind.
			assertFalse(output.exists());
		}
	}
}

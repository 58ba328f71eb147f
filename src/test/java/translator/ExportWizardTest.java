/*
 * Exercises the export wizard end to end. Each wizard test opens it from a fresh simple-graph
 * project, sets the path and the four format choices on the event thread, runs it, waits for the
 * closing statement and reads the written files from a temporary folder. One test calls the video
 * exporter directly, and one checks that a path in a missing folder keeps the run button disabled.
 */
package translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.button;
import static testsupport.Gui.onEdt;
import static testsupport.Gui.waitUntil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import model.GraphFactory;
import sylaVik.MainWindow;
import testsupport.Gui;

/** The export wizard that the Project tab's Export button opens. */
public class ExportWizardTest extends MainWindow {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Starts a new project and opens the wizard from the Project tab. */
	ExportWizard openWizard() {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		click(button(projectTab(), "Export"));
		// Polls on the event thread until a showing ExportWizard titled Export Wizard exists,
		// failing after two minutes.
		return Gui.frame(ExportWizard.class, "Export Wizard");
	}

	/** Opens the wizard, makes the choices, exports, and gives the closing statement. */
	String export(String visual, String auditory, String data, String packaging) {
		ExportWizard wizard = openWizard();
		onEdt(() -> {
			// The path has no extension; the files read back below carry the format names as
			// theirs, as graph.PNG or graph.htm.
			wizard.path.setText(new File(folder.getRoot(), "graph").getPath());
			wizard.visualChoices.setSelectedItem(visual);
			wizard.auditoryChoices.setSelectedItem(auditory);
			wizard.dataChoices.setSelectedItem(data);
			wizard.packageChoices.setSelectedItem(packaging);
		});
		// With a usable path and the choices made, the wizard reports it is ready before Run is
		// pressed.
		assertEquals("ready to export", wizard.getProgressStatement());
		click(wizard.run);
		// The wait ends on any statement starting with Export, so the caller's equality check is
		// what tells success from failure.
		waitUntil(() -> wizard.getProgressStatement().startsWith("Export "));
		onEdt(wizard::dispose);
		return wizard.getProgressStatement();
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()));
	}

	@Test
	public void pngMidiAndHtmlTableGoIntoAnHtmlPackage() throws Exception {
		assertEquals("Export Successful!", export("PNG", "MIDI", "HTML", "htm"));

		BufferedImage image = ImageIO.read(new File(folder.getRoot(), "graph.PNG"));
		assertEquals(800, image.getWidth());
		// notes gives each track's note-on keys; the check expects three of them in the first
		// track.
		assertEquals(2, Gui.notes(new File(folder.getRoot(), "graph.MIDI")).get(0).size() - 1);
		assertTrue(read("graph.HTML").contains("<th>Value</th>"));
		assertTrue(read("graph.HTML").contains("<td>20.0</td>"));
		String page = read("graph.htm");
		// The page links the image and the sound by their full paths.
		assertTrue(page.contains("<img src=\"" + new File(folder.getRoot(), "graph.PNG").getPath() + "\">"));
		assertTrue(page.contains("<a href=\"" + new File(folder.getRoot(), "graph.MIDI").getPath() + "\">"));
		assertTrue(page.contains("<th>Value</th>") && page.contains("<td>20.0</td>"));
		assertTrue(TranslationManager.getExporter("PNG").fileExtensions().contains("png"));
	}

	@Test
	public void jpegAndCsvNeedNoPackage() throws Exception {
		assertEquals("Export Successful!", export("JPEG", "none", "CSV", "none"));

		assertEquals(600, ImageIO.read(new File(folder.getRoot(), "graph.JPEG")).getHeight());
		// One line per row, x then Value, with no header and a trailing newline.
		assertEquals("1.0,0.0\n2.0,10.0\n3.0,20.0\n", read("graph.CSV"));
	}

	@Test
	public void aMoviePackageJoinsTheFilesAtTheSoundsLengthAndRemovesThem() throws Exception {
		assertEquals("Export Successful!", export("PNG", "MIDI", "none", "mov"));

		// Each line of the movie listing is a source path and a duration separated by a tab, image
		// first and sound second.
		String[] tracks = read("graph.mov").split("\n");
		assertEquals(new File(folder.getRoot(), "graph.PNG").getPath(), tracks[0].split("\t")[0]);
		assertEquals(new File(folder.getRoot(), "graph.MIDI").getPath(), tracks[1].split("\t")[0]);
		// The image track is expected to carry the same duration as the sound track.
		assertEquals(tracks[1].split("\t")[1], tracks[0].split("\t")[1]);
		// Packaging into a movie removes the files it was made from.
		assertFalse(new File(folder.getRoot(), "graph.PNG").exists());
		assertFalse(new File(folder.getRoot(), "graph.MIDI").exists());
	}

	@Test
	public void anAviMovieIsWrittenUnderTheNameAsked() throws Exception {
		File image = folder.newFile("graph.PNG");
		Files.write(image.toPath(), new byte[40]);
		String target = new File(folder.getRoot(), "graph").getPath();

		// Only the movie remains, named from the target path with the avi extension; the image it
		// was made from is gone.
		assertTrue(VideoExporter.export(target, new Vector<String>(List.of(image.getPath())), VideoExporter.AVI_TYPE, "avi"));
		assertEquals(List.of("graph.avi"), List.of(folder.getRoot().list()));
	}

	@Test
	public void aPathInAMissingFolderKeepsExportDisabled() {
		ExportWizard wizard = openWizard();
		onEdt(() -> {
			wizard.path.setText(new File(folder.getRoot(), "missing/graph").getPath());
			wizard.visualChoices.setSelectedItem("PNG");
		});
		// A path whose folder does not exist leaves the wizard asking for a location even with a
		// visual format chosen.
		assertEquals("select where to export", wizard.getProgressStatement());
		assertFalse(wizard.run.isEnabled());
		onEdt(wizard::dispose);
	}
}

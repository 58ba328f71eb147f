/*
 * Drives the File menu of the shared main window. Gui.answerFileDialog sets the file that the next
 * file dialog returns, and Gui.lastDialogMode records the mode of the last dialog shown. The first
 * test imports a CSV file, checks the project, the status line and the dialog mode, exports CSV
 * and MIDI, and then checks that a table edit still reaches the Graph tab. The second checks the
 * graph's range and legend after an import whose channels all keep the default name.
 */
package sylaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.answerFileDialog;
import static testsupport.Gui.onEdt;

import java.awt.FileDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.plot.XYPlot;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import model.AuditoryGraphProject;
import testsupport.Gui;
import visualGraph.GraphPanel;

/** Imports and exports of the File menu. */
public class FileMenuTest extends MainWindow {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void importCsvThenExportCsvAndMidiKeepTheWindowsProjectConnected() throws Exception {
		// Four rows of three columns give three channels.
		importCsv(folder.newFile("in.csv"), "1,10,3\n2,20,5\n3,15,9\n4,30,2\n");
		AuditoryGraphProject imported = project();
		assertEquals(3, imported.getGraphAt(0).getChannelCount());
		// Row 2 of channel 1 is the value 15.
		assertEquals(15.0, value(imported, 2, 1), 0);
		assertEquals("Status: CSV import successful", status());
		assertEquals(FileDialog.LOAD, Gui.lastDialogMode);

		File out = new File(folder.getRoot(), "out.csv");
		answerFileDialog(out);
		click(menuItem("File", "Export CSV"));
		// The exported CSV writes every value back as a double.
		assertEquals("1.0,10.0,3.0\n2.0,20.0,5.0\n3.0,15.0,9.0\n4.0,30.0,2.0\n",
				new String(Files.readAllBytes(out.toPath())));
		// An export asks for a file to write, which may be a new one.
		assertEquals(FileDialog.SAVE, Gui.lastDialogMode);

		File midi = new File(folder.getRoot(), "out.midi");
		answerFileDialog(midi);
		click(menuItem("File", "Export MIDI"));
		List<List<Integer>> notes = Gui.notes(midi);
		// Two value columns give two tracks of four notes each.
		assertEquals(4, notes.get(0).size());
		assertEquals(4, notes.get(1).size());
		assertEquals(FileDialog.SAVE, Gui.lastDialogMode);

		// After the exports the window still works on its own, connected project.
		onEdt(() -> table().setValueAt(99.0, 0, 1));
		assertEquals(99.0, graphTab().getYValue(0, 0), 0);
	}

	@Test
	public void graphRangeCoversEveryImportedChannelThoughTheyShareOneName() throws Exception {
		importCsv(folder.newFile("same names.csv"), "1,3,10\n2,5,8\n3,2,12\n4,7,6\n5,4,9\n");
		onEdt(() -> {
			XYPlot plot = ((GraphPanel) tab("Graph")).getPlot();
			// The range must reach 12, the largest value of the second value column, not only 7,
			// the largest of the first.
			assertTrue(plot.getRangeAxis().getUpperBound() >= 12);
			LegendItemCollection legend = plot.getLegendItems();
			assertEquals(2, legend.getItemCount());
			// Both channels keep the default name, yet the legend shows two entries.
			assertEquals("[no name]", legend.get(0).getLabel());
			assertEquals("[no name]", legend.get(1).getLabel());
		});
	}
}

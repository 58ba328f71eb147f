/*
 * Drives the Context tab of the shared main window. Buttons add time and data contexts to the
 * current project's first graph, and each context is shown as a TimeContextComposite or
 * DataContextComposite row. Changes made to a row's widgets land in that row's ContextModel, and
 * an export then shows that each context plays on a track of its own. The second test adds a row
 * after a CSV import, once the rows' panel has been sized for a single row. Widget changes go
 * through click or onEdt, so they run on the event thread.
 */
package context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.all;
import static testsupport.Gui.button;
import static testsupport.Gui.leave;
import static testsupport.Gui.onEdt;

import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import model.ContextModel;
import model.GraphFactory;
import sylaVik.MainWindow;
import testsupport.Gui;
import translator.MIDIExporter;

/** The Context tab of the main window. */
public class ContextTabTest extends MainWindow {

	/**
	 * Gives each test a fresh folder for the files it writes.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Presses the Remove button inside this one row, so only its context goes.
	 */
	static void remove(Container row) {
		click(button(row, "Remove"));
	}

	@Test
	public void contextsAreAddedChangedAndRemovedWithTheirOwnModels() throws Exception {
		// The SimpleGraph preset starts with no contexts, as the count of 3 after three additions
		// shows.
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		click(button(tab("Context"), "Add Time Context (x-axis)"));
		click(button(tab("Context"), "Add Data Context (y-axis)"));
		click(button(tab("Context"), "Add Time Context (x-axis)"));
		// Contexts are kept in the order they were added, so index 0 is the first time context and
		// index 1 is the data context.
		ContextModel firstTime = graph().getContextAt(0);
		ContextModel data = graph().getContextAt(1);
		assertEquals(3, graph().getContextCount());

		// Time rows are shown above data rows: the second time context is the second row.
		List<TimeContextComposite> times = all(tab("Context"), TimeContextComposite.class);
		// Removes the third context in model order, which must leave the other two in place.
		remove(times.get(1));
		assertEquals(2, graph().getContextCount());
		// assertSame checks that the surviving contexts are the same model objects as before, not
		// rebuilt ones.
		assertSame(firstTime, graph().getContextAt(0));
		assertSame(data, graph().getContextAt(1));

		TimeContextComposite time = all(tab("Context"), TimeContextComposite.class).get(0);
		// The click frequency is written through the field and read back from the model as the
		// timing "3".
		leave(time.clickFrequency, "3");
		// The sliders and the combo box are changed on the event thread; the assertions below read
		// the changes back from the model.
		onEdt(() -> {
			time.pitchSlider.setValue(72);
			time.panSlider.setValue(30);
			time.volumeSlider.setValue(90);
			time.instrumentBox.setSelectedIndex(13);
		});
		assertEquals("3", firstTime.getTiming());
		assertEquals(72, firstTime.getPitch());
		assertEquals(30, firstTime.getPan());
		assertEquals(90, firstTime.getVolume());
		// The expected instrument is read from the box itself, so the check does not depend on how
		// the list names its items.
		assertEquals(time.instrumentBox.getItemAt(13), firstTime.getInstrument());

		DataContextComposite row = all(tab("Context"), DataContextComposite.class).get(0);
		onEdt(() -> {
			row.statisticsBox.setSelectedItem("maximum");
			// A data selection names a channel together with its type.
			row.dataSelectionBox.setSelectedItem("Data 1 (Time)");
			row.toneBox.setSelectedItem("Repeating tone");
		});
		assertEquals(ContextModel.Statistics.maximum, data.getStatistics());
		assertEquals("Data 1 (Time)", data.getDataSelection());

		// Both contexts play: the channel takes track 0, the contexts the tracks right after it.
		File midi = new File(folder.getRoot(), "contexts.midi");
		// run is called directly on this thread, so the file is complete before Gui.notes reads
		// it.
		MIDIExporter exporter = new MIDIExporter();
		exporter.exportFromApplication(midi.getPath(), project());
		exporter.run();
		List<List<Integer>> notes = Gui.notes(midi);
		// Gui.notes gives one list of notes per track; here the context tracks hold 1 and 3 notes.
		assertEquals(1, notes.get(1).size());
		assertEquals(3, notes.get(2).size());

		remove(row);
		remove(time);
		assertEquals(0, graph().getContextCount());
		// With no Remove button left, the rows have gone from the tab as well as from the model.
		assertTrue(all(tab("Context"), JButton.class).stream().noneMatch(b -> "Remove".equals(b.getText())));
	}

	@Test
	public void eachAddedContextShowsAtOnceAfterAnImport() throws Exception {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		// The Context tab is shown first, so its rows are laid out before the import.
		select("Context");
		click(button(tab("Context"), "Add Time Context (x-axis)"));
		click(button(tab("Context"), "Add Time Context (x-axis)"));
		// Two rows added and one removed leaves the panel laid out for a single row.
		remove(all(tab("Context"), TimeContextComposite.class).get(0));

		// The import leaves the rows' panel at the height of the one row it showed.
		select("Project");
		// The import replaces the project while the Project tab is shown.
		importCsv(folder.newFile("in.csv"), "1,3,10\n2,5,8\n3,2,12\n4,7,6\n5,4,9\n");
		select("Context");
		click(button(tab("Context"), "Add Time Context (x-axis)"));
		// The row added after the import must be laid out with a visible height.
		Gui.waitUntil(() -> all(tab("Context"), TimeContextComposite.class).get(0).getHeight() > 0);
	}
}

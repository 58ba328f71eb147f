/*
 * Drives the Channels & Mappings tab, which shows one ChannelSettingsComposite per channel of the
 * current graph. Edits to a panel's name, type, active box, time span, volume and pan land in that
 * channel's ChannelSettings and ChannelMappings. An exported MIDI file then reflects them in its
 * length and its controller messages. The second test checks that the number of panels follows the
 * preset and the Data tab's columns, and that only one channel stays the time channel. The third
 * covers a LabeledSlider that has no labels.
 */
package mappings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.all;
import static testsupport.Gui.button;
import static testsupport.Gui.find;
import static testsupport.Gui.leave;
import static testsupport.Gui.onEdt;

import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.swing.JCheckBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import components.LabeledSlider;
import model.AuditoryChannel;
import model.ChannelMappings;
import model.GraphFactory;
import sylaVik.MainWindow;
import translator.MIDIExporter;

/** The Channels & Mappings tab of the main window. */
public class ChannelsAndMappingsTabTest extends MainWindow {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Lists the panels in channel order, as they appear in the tab.
	 */
	static List<ChannelSettingsComposite> panels() {
		return all(tab("Channels & Mappings"), ChannelSettingsComposite.class);
	}

	static AuditoryChannel channel(int index) {
		return graph().getChannelAt(index);
	}

	/** The controller values a track sets with the given controller. */
	static int[] controls(Track track, int controller) {
		// Scans every event of the track, keeps the control-change messages for this controller
		// number and returns their values in track order. Controller 7 is MIDI channel volume and
		// 10 is pan.
		return java.util.stream.IntStream.range(0, track.size()).mapToObj(track::get)
				.filter(e -> e.getMessage() instanceof ShortMessage)
				.map(e -> (ShortMessage) e.getMessage())
				.filter(m -> m.getCommand() == ShortMessage.CONTROL_CHANGE && m.getData1() == controller)
				.mapToInt(ShortMessage::getData2).toArray();
	}

	@Test
	public void eachChannelsPanelWritesItsSettingsAndMappings() throws Exception {
		// The PvsNP preset has three channels, the first being the time channel.
		newProject(GraphFactory.GraphTypes.PvsNP);
		assertEquals(3, panels().size());
		ChannelSettingsComposite time = panels().get(0);
		ChannelSettingsComposite squares = panels().get(1);
		ChannelSettingsComposite powers = panels().get(2);

		onEdt(() -> {
			squares.channelName.setText("Squares");
			// postActionEvent commits the typed name, as pressing Enter would.
			squares.channelName.postActionEvent();
			powers.channelType.setSelectedItem("Stock");
			// doClick toggles the active box, turning the third channel off.
			powers.channelActive.doClick();
		});
		assertEquals("Squares", channel(1).getSettingsModel().getChannelName());
		// Series 0 of the graph is channel 1, so the time channel is not drawn as a series.
		assertEquals("Squares", graphTab().getSeriesKey(0).toString());
		assertEquals("Stock", channel(2).getSettingsModel().getChannelType());
		assertFalse(channel(2).getSettingsModel().isChannelActive());

		TimeMappingComposite span = find(time, TimeMappingComposite.class, c -> true);
		leave(span.timeValue, "30");
		// 30 in the default unit gives 30000 ms, so the default unit is seconds.
		assertEquals(30000, channel(0).getMappingModel().getTimeEnd());
		onEdt(() -> span.timeUnit.setSelectedItem("minutes"));
		// Switching the unit to minutes keeps the 30: 30 * 60000 = 1,800,000 ms.
		assertEquals(30 * 60000, channel(0).getMappingModel().getTimeEnd());

		VolumeMappingComposite volume = find(squares, VolumeMappingComposite.class, c -> true);
		PanMappingComposite pan = find(squares, PanMappingComposite.class, c -> true);
		onEdt(() -> {
			// The first check box of each mapping panel turns that mapping on.
			find(volume, JCheckBox.class, c -> true).doClick();
			volume.minVolume.setValue(40);
			find(pan, JCheckBox.class, c -> true).doClick();
			pan.polarityNegative.doClick();
			pan.maxPan.setValue(150);
		});
		ChannelMappings mappings = channel(1).getMappingModel();
		assertTrue(mappings.isVolumeActive());
		assertEquals(40, mappings.getVolumeMin());
		assertTrue(mappings.isPanActive());
		assertFalse(mappings.getPanPolarity());
		assertEquals(150, mappings.getPanMax());

		// The exported MIDI file plays for the new time and with the new volume and pan.
		File midi = new File(folder.getRoot(), "mapped.midi");
		MIDIExporter exporter = new MIDIExporter();
		exporter.exportFromApplication(midi.getPath(), project());
		exporter.run();
		Sequence sequence = MidiSystem.getSequence(midi);
		// The length in microseconds divided by 1e6 gives seconds; 30 minutes is 1800 s, allowed
		// to be off by 1.
		assertEquals(1800, sequence.getMicrosecondLength() / 1e6, 1);
		// Track 0 is read as the squares channel's track.
		for (int v : controls(sequence.getTracks()[0], 7)) {
			assertTrue(v >= 50);
		}
		// Negative polarity puts the smallest value, the first, at the maximum pan.
		assertEquals(105, controls(sequence.getTracks()[0], 10)[0]);
	}

	@Test
	public void panelsFollowPresetsAndDataColumnsWithOneTimeChannel() {
		// The AccelerationGraph preset has four channels.
		newProject(GraphFactory.GraphTypes.AccelerationGraph);
		assertEquals(4, panels().size());
		// Makes the fourth channel the time channel.
		onEdt(() -> panels().get(3).setTypeSelection("Time (x-axis)"));
		assertTrue(channel(3).isXAxis());

		// Adding a column on the Data tab adds a channel and its panel.
		click(button(tab("Data"), "Col +"));
		assertEquals(5, panels().size());
		// Only one time channel remains after the addition: channel 0 is the x axis again, and
		// every other channel, including channel 3, has the type Value.
		assertTrue(channel(0).isXAxis());
		for (int i = 1; i < 5; i++) {
			assertEquals("Value", channel(i).getSettingsModel().getChannelType());
		}
	}

	@Test
	public void aSliderWithNoLabelsHasOnePosition() {
		onEdt(() -> {
			// A slider built from an empty label list.
			LabeledSlider empty = new LabeledSlider(new Vector<String>(), -1);
			empty.setValue(5);
			// With no labels, setting 5 leaves the slider at 0 and its label empty.
			assertEquals(0, empty.getValue());
			assertEquals("", empty.getCurrentLabel());
		});
	}
}

/*
 * Builds graphs in code and loads them with SoundPlayer.loadTracksNoMeta into a MIDI Sequence,
 * then reads the ticks of chosen events on each track through ticks. The first test checks that
 * each volume and pan change shares the tick of its note on a long timeline. The second fills the
 * tracks with channels and checks where the contexts land. The third checks that a graph with
 * nothing to play, and a time context over a graph without channels, give no notes.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ContextModel;
import model.SoundPoint;

/** How the player lays a project's channels out in time. */
public class SoundPlayerTest {

	/**
	 * Collects the ticks of the short messages with this command. A negative controller matches
	 * any data byte, so -1 with NOTE_ON collects every note start.
	 */
	static List<Long> ticks(Track track, int command, int controller) {
		List<Long> ticks = new ArrayList<>();
		for (int i = 0; i < track.size(); i++) {
			MidiEvent event = track.get(i);
			if (event.getMessage() instanceof ShortMessage) {
				ShortMessage message = (ShortMessage) event.getMessage();
				if (message.getCommand() == command && (controller < 0 || message.getData1() == controller)) {
					ticks.add(event.getTick());
				}
			}
		}
		return ticks;
	}

	@Test
	public void panAndVolumeChangesFallOnTheirNotesOnLongTimelines() {
		AuditoryGraph graph = new AuditoryGraph();
		AuditoryChannel time = new AuditoryChannel();
		AuditoryChannel values = new AuditoryChannel();
		// Six points each: times 0 to 5 and values 0, 1, 4, 9, 16, 25.
		for (int i = 0; i < 6; i++) {
			time.addPoint(new SoundPoint(i));
			values.addPoint(new SoundPoint(i * i));
		}
		time.getSettingsModel().setChannelType("Time (x-axis)");
		// 150 s makes each note three times 50 ticks long.
		time.getMappingModel().setTimeInSeconds(150);
		values.getMappingModel().setVolumeActive(true);
		values.getMappingModel().setPanActive(true);
		graph.addChannel(time);
		graph.addChannel(values);
		// The project is built with a null argument, which is enough for the player.
		AuditoryGraphProject project = new AuditoryGraphProject(null);
		project.addGraph(graph);

		SoundPlayer player = new SoundPlayer();
		player.loadTracksNoMeta(project);
		// Track 0 holds the values channel.
		Track track = player.getSequence().getTracks()[0];

		List<Long> notes = ticks(track, ShortMessage.NOTE_ON, -1);
		// Six notes, 100 ticks apart.
		assertEquals(List.of(0L, 100L, 200L, 300L, 400L, 500L), notes);
		// Volume (controller 7) and pan (controller 10) changes fall on exactly the ticks of the
		// notes.
		assertEquals(notes, ticks(track, ShortMessage.CONTROL_CHANGE, 7));
		assertEquals(notes, ticks(track, ShortMessage.CONTROL_CHANGE, 10));
	}

	@Test
	public void contextsTakeTheTracksRightAfterTheChannelsUpToTheLast() {
		AuditoryGraph graph = new AuditoryGraph();
		AuditoryChannel time = new AuditoryChannel();
		time.getSettingsModel().setChannelType("Time (x-axis)");
		graph.addChannel(time);
		// One time channel plus 15 more, for 16 channels in all.
		for (int c = 0; c < 15; c++) {
			graph.addChannel(new AuditoryChannel());
		}
		for (int i = 0; i < 4; i++) {
			for (int c = 0; c < 16; c++) {
				// Row i of channel c holds i*(c+1), so every channel has four points.
				graph.getChannelAt(c).addPoint(new SoundPoint(i * (c + 1)));
			}
		}
		// Two time contexts are added after the channels have filled the tracks.
		graph.addContext(ContextModel.ContextType.time);
		graph.addContext(ContextModel.ContextType.time);
		AuditoryGraphProject project = new AuditoryGraphProject(null);
		project.addGraph(graph);

		SoundPlayer player = new SoundPlayer();
		player.loadTracksNoMeta(project);
		Track[] tracks = player.getSequence().getTracks();

		// The 15 value channels take tracks 0 to 14, so track 14 is the last channel's track, with
		// four notes.
		assertEquals(4, ticks(tracks[14], ShortMessage.NOTE_ON, -1).size());
		// The first context takes the last track; the second finds none left.
		assertFalse(ticks(tracks[15], ShortMessage.NOTE_ON, -1).isEmpty());
	}

	@Test
	public void aGraphWithNothingToPlayGivesAnEmptySequence() throws Exception {
		AuditoryGraph graph = new AuditoryGraph();
		AuditoryChannel off = new AuditoryChannel();
		off.addPoint(new SoundPoint(1));
		// The only channel is inactive, so neither it nor the context gives any notes, and the
		// sequence is 0 ticks long.
		off.getSettingsModel().setChannelActive(false);
		graph.addChannel(off);
		graph.addContext(ContextModel.ContextType.time);
		AuditoryGraphProject project = new AuditoryGraphProject(null);
		project.addGraph(graph);

		SoundPlayer player = new SoundPlayer();
		player.loadTracksNoMeta(project);
		assertEquals(0, player.getSequence().getTickLength());

		// A time context over a graph with no channels has no points to time notes by.
		Track track = new Sequence(Sequence.PPQ, 1, 1).getTracks()[0];
		// Loads a time context over an empty graph directly into that track.
		new ContextToTrackConverter(MidiSystem.getSynthesizer())
				.load(track, new ContextModel(ContextModel.ContextType.time), new AuditoryGraph(), 0, 1);
		assertTrue(ticks(track, ShortMessage.NOTE_ON, -1).isEmpty());
	}
}

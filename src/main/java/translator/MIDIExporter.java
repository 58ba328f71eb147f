/*
 * Writes a project's auditory graph as a standard MIDI file. exportFromApplication stores the
 * target and the project, then run builds the sequence through SoundPlayer, hands it to the system
 * sequencer and writes it out. Progress goes to the optional messenger as fractions from 0.0 to
 * 1.0. getSuccess reports whether run got through without an IO or MIDI exception.
 */
package translator;

import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

import model.AuditoryGraphProject;

import player.SoundPlayer;

public class MIDIExporter implements SSExporter {
	
	// Enumerations:
	public enum Extensions
	{
		MIDI,
		MID,
		midi,
		mid
	}
	
	// Variables:
	private ExportWizard.MessageAction messenger = null;
	String filename;
	AuditoryGraphProject project;
	boolean success = false;

	// Functions:
	public void exportFromApplication( String filename,	AuditoryGraphProject project) {
		this.filename = filename;
		this.project = project;
	}

	public List<String> fileExtensions() {
		Vector<String> fileExtensions = new Vector<String>();
		for (Extensions extension : Extensions.values())
		{
			fileExtensions.add(extension.toString());
		}
		return fileExtensions;
	}

	@Override
	public void setMessenger(ExportWizard.MessageAction messenger) {
		this.messenger = messenger;
	}

	/**
	 * Messages are dropped when no messenger is set. Otherwise the TranslationMessage travels as
	 * the ActionEvent's source.
	 */
	@Override
	public void sendMessage(TranslationMessage message) {
		if (this.messenger != null)
		{
			this.messenger.actionPerformed(
				new ActionEvent(message, 0, "message"));
		}
	}

	/**
	 * This overload and the next build the same TranslationMessage and differ only in argument
	 * order.
	 */
	public void sendMessage(double percent, String message)
	{
		this.sendMessage(new TranslationMessage(percent, message));
	}

	public void sendMessage(String message, double percent)
	{
		this.sendMessage(percent, message);
	}

	public void run() {
		// Reset first so that a run which fails does not keep reporting an earlier success.
		success = false;
		try
		{
			this.sendMessage(0.0, "Exporting MIDI");
			this.sendMessage("Exporting MIDI: installing Tracks", 0.1);
			SoundPlayer player = new SoundPlayer();
			this.sendMessage("Exporting MIDI: installing Tracks", 0.2);
			player.loadTracksNoMeta( this.project);
			this.sendMessage("Exporting MIDI: preparing sequence", 0.4);
			Sequence sequence = player.getSequence();
			this.sendMessage("Exporting MIDI: preparing sequencer", 0.6);
			Sequencer sequencer = MidiSystem.getSequencer();
			sequencer.setSequence(sequence);
			this.sendMessage("Exporting MIDI: writing to file", 0.7);
			try (FileOutputStream fos = new FileOutputStream(filename))
			{
				// The first file type MidiSystem reports for this sequence is used. When none is
				// reported, MidiSystem.write is not called.
				int[] file_types = MidiSystem.getMidiFileTypes( sequence);
				if (file_types.length > 0)
				{
					MidiSystem.write (sequencer.getSequence(), file_types[0], fos);
				}
			}
			this.sendMessage("Exporting MIDI: export successful", 1.0);
			success = true;
		}
		catch ( IOException | MidiUnavailableException |
				InvalidMidiDataException e)
		{
			e.printStackTrace();
			// On failure the progress is set back to 0.0 and the exception text is passed on.
			// success stays false from the start of run.
			this.sendMessage("Exporting MIDI: export failed: " + e.getMessage(), 0.0);
		}
	}

	public boolean getSuccess() {
		return success;
	}

}

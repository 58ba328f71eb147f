/*
 * Builds a one-track MIDI sequence that sounds a single short note, and lets callers change its
 * volume, pan, pitch and instrument between plays. init fills the track with a note-on and
 * note-off pair plus pan, volume and program-change events, and keeps the messages in fields. The
 * change methods rewrite those messages in place, so the next run of the thread plays the edited
 * values. run reconnects the sequencer to the synthesizer and starts it.
 */
package player;

import javax.sound.midi.Instrument;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;

import utilities.MidiUtils;
import utilities.StopWatch;

/**
 * The SimplePlayer plays a tone which can be changed in volume, pan (if stereo) and pitch.
 * The tone is a short note, started and stopped using events in a MIDI track.
 */

public class SimplePlayer extends Thread {
	private Sequencer sequencer = null;
	private Sequence sequence = null;
	private Track track = null;
	private Synthesizer synth = null;
	StopWatch watch = new StopWatch();
	private MidiEvent volumeChangeEvent;
	private MidiEvent panChangeEvent;
	private MidiEvent timbreChangeEvent; 
	/**
	 * These messages sit inside events in the track, so changePitch rewriting them changes the
	 * note heard on the next play.
	 */
	private ShortMessage startMessage = new ShortMessage();
	private ShortMessage stopMessage = new ShortMessage();
	
	public SimplePlayer() {
		init();
	}
	
	private void init() {
		try {			
			// One tick per quarter note: with the tempo set to 60 BPM in init, one tick lasts one
			// second.
			sequence = new Sequence(Sequence.PPQ, 1, 1);
			sequencer = MidiSystem.getSequencer();
			sequencer.open();
			sequencer.setSequence(sequence);
			track = sequence.getTracks()[0];
			synth = MidiSystem.getSynthesizer();
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
		
		int channel_number = 0;
		int current_position = 0; 
		
		try {
			startMessage.setMessage(ShortMessage.NOTE_ON, channel_number, MidiUtils.DEFAULT_PITCH, 100);
			stopMessage.setMessage(ShortMessage.NOTE_OFF, channel_number, MidiUtils.DEFAULT_PITCH, 0);
			track.add(new MidiEvent(startMessage, current_position));
			// The note-off is two ticks after the note-on, so at 60 BPM the note lasts about two
			// seconds.
			track.add(new MidiEvent(stopMessage, current_position+2));
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
		
		// The events are kept in fields so that changePan and changeVolume can edit their messages
		// instead of adding new events.
		panChangeEvent = MidiUtils.createShortEvent(ShortMessage.CONTROL_CHANGE, channel_number, MidiManager.PAN_CONTROL, MidiUtils.DEFAULT_PAN, current_position);
		volumeChangeEvent = MidiUtils.createShortEvent(ShortMessage.CONTROL_CHANGE, channel_number, MidiManager.VOLUME_CONTROL, MidiUtils.DEFAULT_VOLUME, current_position);
		timbreChangeEvent = MidiUtils.createShortEvent(ShortMessage.PROGRAM_CHANGE, channel_number, MidiUtils.DEFAULT_TIMBRE, 0, 0);
		
		track.add(panChangeEvent);
		track.add(volumeChangeEvent);
		track.add(timbreChangeEvent);
		
		resetTimbre();
		sequencer.setTempoFactor(1.0f);
		sequencer.setTempoInBPM(60);
	}
	
	public void changeVolume(short volume) { 
		ShortMessage m = (ShortMessage) volumeChangeEvent.getMessage();					
		try {
			// Channel 0 matches the channel used in init. A value outside 0–127 makes setMessage
			// throw, and the old value stays in place.
			m.setMessage(ShortMessage.CONTROL_CHANGE, 0, MidiManager.VOLUME_CONTROL, volume);
		} catch (InvalidMidiDataException e) {		
			e.printStackTrace();
		}
	}
	
	public void changePan(short pan) {
		ShortMessage m =(ShortMessage) panChangeEvent.getMessage();
		try {
			m.setMessage(ShortMessage.CONTROL_CHANGE, 0, MidiManager.PAN_CONTROL, pan);
		} catch (InvalidMidiDataException e) {			
			e.printStackTrace();
		}
	}
	
	public void changePitch(short pitch) {
		try {
			// An out-of-range pitch throws and is ignored here, so the previous pitch keeps
			// sounding.
			startMessage.setMessage(ShortMessage.NOTE_ON, 0, pitch, 100);
			stopMessage.setMessage(ShortMessage.NOTE_OFF, 0, pitch, 0);
		} catch (InvalidMidiDataException e) {
			// Do nothing
		}
	}
	
	public void changeTimbre(int timbre) {
		Soundbank soundbank = SoundPlayer.soundbank;
		Instrument[] instruments = soundbank.getInstruments().clone();
		synth.unloadAllInstruments(soundbank);
		synth.loadAllInstruments(soundbank);
		// timbre must be a valid index into the bank's instrument list or this throws. Reloading
		// first clears any earlier remap.
		synth.remapInstrument(instruments[timbre], instruments[0]);
	}
	
	private void resetTimbre() {
		Soundbank soundbank = SoundPlayer.soundbank;		
		synth.loadAllInstruments(soundbank);
	}
	
	private void play() {
		watch.reset();
		watch.start();
		
		// Any earlier run is stopped and the sequencer closed, so each play reopens it, loads the
		// edited sequence and routes it to the synthesizer.
		if (sequencer.isRunning()) {
			sequencer.stop();
		}
		if (sequencer.isOpen()) {
			sequencer.close();
		}
		try {			
			synth.open();
			sequencer.open();
			sequencer.setSequence(sequence);
			Receiver r = synth.getReceiver();
			Transmitter t = sequencer.getTransmitters().get(0);
			t.setReceiver(r);
			r = t.getReceiver();
		} catch (MidiUnavailableException e) {			
			e.printStackTrace();
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}		
		watch.stop();
		// If it took too long, some changes could be missed
		if (watch.getDuration() < 100)
			sequencer.start();
	}
	
	@Override
	public void run() {
		// Running play on this thread lets the caller continue while the setup and playback
		// happen.
		play();
	}
}

package player;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.swing.event.EventListenerList;

import model.AuditoryGraphProject;

import utilities.MidiUtils;

/**
 * Handles playing of MIDI files when arranged using a Sequence.
 */
public class SoundPlayer {
	
	/**
	 * Used by the listener class in installMetaEventListener.
	 */
	SoundPlayer player = this; 
	MidiManager midiManager = new MidiManager(); //used to link Sequence to tracks
	
	/**
	 * Static, so it is loaded once and shared by the interpreters and SimplePlayer.
	 */
	public static final Soundbank soundbank = MidiUtils.loadSoundbank("Sonification Sandbox resources/sound banks/soundbank-min.gm");
	
	protected transient ActionEvent actionEvent = null;
	protected EventListenerList listenerList = new EventListenerList();
	
	private Sequencer sequencer = midiManager.getSequencer();
	private Synthesizer synth = midiManager.getSynthesizer();
	private long sequenceLength = 0;
	private long sequencePosition = 0;
	int note_length_multiplier = 1;
	
	public SoundPlayer() {
		installMetaEventListener(); //must be done whatever play method called
	}

	private void installMetaEventListener() {
		class MIDIEventListener implements MetaEventListener {
			/**
			 * Every meta message refreshes the position and notifies listeners.
			 */
			public void meta(MetaMessage message) {
				player.loadSequencePosition();	
				player.fireActionPerformed();
			}
		}
		sequencer.addMetaEventListener(new MIDIEventListener());
	}
	
	/**
	 * Used to load tracks without triggering sonification interruption
	 * when using the metadata data listener.
	 * @param p The AuditoryGraphProject to be loaded
	 */
	public void loadTracksNoMeta(AuditoryGraphProject p) {
		midiManager.disableMetaEvents(); 
		loadTracks(p);
		midiManager.enableMetaEvents();
	}
	
	public void loadTracks(AuditoryGraphProject p) {
		midiManager.prepareSequencer(p);
		
		note_length_multiplier = midiManager.getNoteLengthMultiplier();
		// Read again because prepareSequencer may have changed it.
		sequencer = midiManager.getSequencer();
		
		//Ensures that the whole sequence is played without looping
		sequencer.setLoopStartPoint(0);
		// A loop end of -1 means the last tick of the sequence.
		sequencer.setLoopEndPoint(-1);
				
		loadSequenceLength();
		loadSequencePosition();
		
		fireActionPerformed();
	}
	
	/*
	 * Position and length are measured in steps of 50ms
	 */
	public void loadSequencePosition() {
		// Dividing microseconds by 50000 gives 50 ms steps: 1.25 s is position 25. Integer
		// division rounds down.
		sequencePosition = sequencer.getMicrosecondPosition()/50000;
	}
	
	public void loadSequenceLength() {
		sequenceLength = sequencer.getMicrosecondLength()/50000;
	}
	
	public void start() {
		try {	
			synth.open();
			sequencer.open();
			sequencer.setTempoFactor(1.0f);
			sequencer.start();
		} catch (MidiUnavailableException e) {			
			e.printStackTrace();
		}
	}
	
	public void stop() {
		if(sequencer.isRunning()) {
			sequencer.stop();
			// Rewinds so the next start plays from the beginning. Listeners are notified only if
			// the sequencer was running.
			sequencer.setTickPosition(0);
			loadSequencePosition();
			fireActionPerformed();
		}
	}
		
	public void pause(boolean isPaused) {
		if (isPaused) {
			sequencer.stop();
		}
		else {
			// Starting a sequencer that is not open throws IllegalStateException.
			if (sequencer.isOpen()) {
				sequencer.start();
			}
		}
	}	
	
	/**
	 * Set the sequence loop amount to infinity or only once.
	 * @param loopForever If true, loop the sound repeatedly, otherwise play once
	 */
	public void loop(boolean loopForever) {
		if (loopForever) {
			// -1 loops continuously, and 0 plays once.
			sequencer.setLoopCount(-1);
		} else {
			sequencer.setLoopCount(0);
		}
	}
	
	/**
	 * Set the sequence to loop over the current point, or play the whole sequence once.
	 * @param isHolding If true, loop over current point, else reset looping to the whole sequence played once
	 */
	public void hold(boolean isHolding) { 		
		if (isHolding) {
			// Ticks are grouped in steps of 50, the spacing the interpreters give each point. At
			// tick 137 the loop runs from 100 to 150. At or past the end it restarts from 0.
			long current_position = sequencer.getTickPosition();
			if(current_position >= sequencer.getTickLength())
				current_position = 0;
			else			 
				current_position -= (current_position % 50); //snap down to a multiple of 50
			
			long end_position = current_position + 50;
		
			// The loop end never passes the last tick.
			end_position = Math.min(end_position, sequencer.getTickLength());
		
			sequencer.setLoopStartPoint(current_position);
			sequencer.setLoopEndPoint(end_position);
			sequencer.setLoopCount(-1);
		} else {
			sequencer.setLoopStartPoint(0);
			sequencer.setLoopEndPoint(-1);
			sequencer.setLoopCount(0);
		}
	}	
	
	public boolean isRunning() {
		return sequencer.isRunning();
	}	
	
	public long getSequenceLength() {
		return sequenceLength;
	}
	
	public long getSequencePosition() {
		return sequencePosition;
	}
	
	public void setSequencePosition(long position) {		
		this.sequencePosition = position;
		sequencer.setMicrosecondPosition(position*50000);
	}	
	
	public boolean isNewSequencePosition(long position) {
		if (position != sequencePosition)
			return true;
		else
			return false;
	}
	
	public long getNewSequencePositionDifference(long position) {
		return position - sequencePosition;
	}
	
	public double getSequencerTempoFactor() {
		return sequencer.getTempoFactor();
	}
	
	public Sequence getSequence() {
		return sequencer.getSequence();
	}
	
	/**
	 * The long tick position is cast to int.
	 */
	public int getNoteLocation() {
		return (int) sequencer.getTickPosition();
	}
	
	public int getNoteCount() {
		return (int) sequencer.getTickLength();
	}	
	
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
		// Notifies every registered listener, including the new one, with the current state.
		fireActionPerformed();
	}
	
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);		
	}
	
	public void clearListeners() {
		// Replacing the list drops all listeners at once.
		listenerList = new EventListenerList(); 
	}	
	
	protected void fireActionPerformed() {
		Object[] listeners = listenerList.getListenerList();
		// The list holds class and listener pairs. Walking back from the last pair notifies the
		// most recently added listener first. A single ActionEvent is created on first use and
		// reused.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ActionListener.class) {
				if (actionEvent == null) {
					actionEvent = new ActionEvent(this, 0, "SoundPlayer");
				}
				 ((ActionListener)listeners[i+1]).actionPerformed(actionEvent);
			}
		}
	}
	
	public int getNoteLengthMultiplier() {
		return this.note_length_multiplier;
	}
}

package player;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import model.ChannelMappings;

import utilities.MidiUtils;

/**
 * Provides a method to map from Cartesian coordinates to pitch values.
 */

public class PitchInterpreter {

	ChannelMappings mappings;
	Track track;
	int channel_number = 0;
	int pitch_max;
	int pitch_min;
	int pitch_range;
	double lowest_pitch;
	
	Synthesizer synth;
	
	public PitchInterpreter(Synthesizer synth) {
		this.synth = synth;
	}
	
	/**
	 * Used to set the channel mappings and track.
	 * These need to be set before using pitchTranslation.
	 * @param mappings Mappings for the axesChannel which governs this instrument
	 * @param track The MIDI track for this instrument
	 * @param channel The MIDI channel number for this instrument
	 * @param lowest_pitch The lowest possible pitch
	 */
	public void setTrackAndMappings(ChannelMappings mappings, Track track, int channel, double lowest_pitch) {
		this.mappings = mappings;
		this.track = track;
		channel_number = channel;

		pitch_max = mappings.getPitchMax();
		pitch_min = mappings.getPitchMin();
		pitch_range = pitch_max - pitch_min;
		this.lowest_pitch = lowest_pitch;
	}
	
	/**
	 * Returns a pitch value given a Cartesian value.
	 * @param frequency A Cartesian value (e.g. a time point or frequency record)
	 * @param frequency_min The lowest Cartesian value
	 * @param frequency_max The highest Cartesian value
	 * @return A pitch representation of the Cartesian value
	 */
	public double pitchTranslation(double frequency, double frequency_min, double frequency_max) {
		double new_pitch = 60;
		double midi_range = 127;
		double UI_range = 127;
		double frequency_range = frequency_max - frequency_min;
		double frequency_ratio;
		// When all Cartesian values are equal the range is zero, so the ratio falls back to 0
		// rather than dividing by zero. That gives pitch_min, or pitch_max when polarity is
		// reversed.
		if (frequency_range != 0) {
			frequency_ratio = (frequency - frequency_min) / frequency_range;
		} else {
			frequency_ratio = 0;
		}
		if (mappings.isPitchActive()) {
			double pitch_ratio = frequency_ratio;
			if (!mappings.getPitchPolarity()) {
				pitch_ratio = 1 - pitch_ratio;
			}
			// Unlike pan and volume, pitch settings are already note numbers and are not rescaled.
			// The result is not truncated. With pitch_min 40, pitch_max 80 and a ratio of 0.25,
			// the pitch is 50.0.
			new_pitch = pitch_ratio * pitch_range + mappings.getPitchMin();
		} else {
			// UI_range equals midi_range here, so the default passes through unchanged.
			new_pitch = mappings.getPitchDefault() / UI_range * midi_range;
		}
		
		return new_pitch;
	}
	
	/**
	 * Change the instrument timbre for the track associated with this interpreter.
	 * To be used for selection of instrument quality by a user.
	 */
	public void setTimbre() {
		int timbre_number = 0;
		Soundbank soundbank = SoundPlayer.soundbank;
		Instrument[] instruments = soundbank.getInstruments();
		if (mappings.isPitchActive()) {
			String timbre = mappings.getTimbreSelection();
			// Names must match exactly. With no match, or when pitch is inactive, program 0 is
			// used. The program number is the instrument's own, not its place in the bank's list.
			for (int i = 0; i < instruments.length; i++) {
				// If we found our instrument, use it (otherwise keep default)
				if (instruments[i].getName().equals(timbre)) {
					timbre_number = instruments[i].getPatch().getProgram();
					break;
				}
			}
		}
		
		// Keep the program number within the MIDI range
		timbre_number = timbre_number % 128;
		MidiEvent trackChangeEvent = MidiUtils.createShortEvent(ShortMessage.PROGRAM_CHANGE, channel_number, timbre_number, 0, 0);
		track.add(trackChangeEvent);
	}
	
}

package player;

import java.util.zip.DataFormatException;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import model.ChannelMappings;

import utilities.MidiUtils;

/**
 * Provides a method to map from point ratios to pan values.
 * @see player.VolumeInterpreter 
 */

public class PanInterpreter {

	ChannelMappings mappings;
	Track track;
	int channel_number = 0;
	int pan_max;
	int pan_min;
	int pan_range;
	
	/**
	 * Used to set the channel mappings and track.
	 * These need to be set before using setPan.
	 * @param mappings Mappings for the dataChannel which governs this instrument
	 * @param track The MIDI track for this instrument
	 * @param channel The MIDI channel number for this instrument
	 */
	public void setTrackAndMappings(ChannelMappings mappings, Track track, int channel) {
		this.mappings = mappings;
		this.track = track;
		channel_number = channel;

		pan_max = mappings.getPanMax();
		pan_min = mappings.getPanMin();
		pan_range = pan_max - pan_min;
	}
	
	/**
	 * Add a new event to the track associated with this instrument.
	 * The event represents the change in pan in response to a point ratio.
	 * @param point_number The point's time order: earlier points come first (lower numbers)
	 * @param point_ratio A pre-normalized value between 0 and 1
	 * @throws DataFormatException If point_number or point_ratio are invalid
	 */
	public void setPan(int point_number, double point_ratio) throws DataFormatException {
		if (point_number < 0 || point_ratio > 1 || point_ratio < 0) {
			String message = "Inputs are out of bounds.\n";
			message += "  The following constraints apply:";
			message += " point_number >= 0";
			message += " and 0 <= point_ratio <= 1.\n";
			message += "  Inputs were";
			message += " point_number = '" + point_number + "'";
			message += " and point_ratio = '" + point_ratio + "'\n";
			throw new DataFormatException(message);
		}
		MidiEvent trackChangeEvent = null;
		int pan_value = 0;
		
		double midi_range = 127;
		double UI_range = 180;
		// Pan settings use a 0 to 180 scale and are rescaled to the 0 to 127 MIDI range. With
		// pan_min 0 and pan_max 180, midi_pan_range is 127 and midi_pan_min is 0, so a ratio of
		// 0.5 gives 63.5.
		double midi_pan_range = pan_range / UI_range * midi_range;
		double midi_pan_min = pan_min / UI_range * midi_range;
		if (mappings.isPanActive()) {
			double pan_ratio = point_ratio;
			// When polarity is false the mapping is reversed, so a ratio of 1 lands on pan_min.
			if (!mappings.getPanPolarity()) {
				pan_ratio = 1 - pan_ratio;
			}
			// The cast truncates, so 63.5 becomes 63.
			pan_value = (int) (pan_ratio * midi_pan_range + midi_pan_min);
		} else {
			pan_value = (int) (mappings.getPanDefault() / UI_range * midi_range);
		}
		
		trackChangeEvent = MidiUtils.createShortEvent(ShortMessage.CONTROL_CHANGE, channel_number, MidiManager.PAN_CONTROL, pan_value, point_number*50);
		track.add(trackChangeEvent);
	}
	
}

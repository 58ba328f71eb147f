package player;

import java.util.zip.DataFormatException;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import model.ChannelMappings;

import utilities.MidiUtils;

/**
 * Provides a method to map from point ratios to volume values.
 * @see player.PanInterpreter 
 */

public class VolumeInterpreter {

	ChannelMappings mappings;
	Track track;
	int channel_number = 0;
	int volume_max;
	int volume_min;
	int volume_range;
	
	/**
	 * Used to set the channel mappings and track.
	 * These need to be set before using setVolume.
	 * @param mappings Mappings for the dataChannel which governs this instrument
	 * @param track The MIDI track for this instrument
	 * @param channel The MIDI channel number for this instrument
	 */
	public void setTrackAndMappings(ChannelMappings mappings, Track track, int channel) {
		this.mappings = mappings;
		this.track = track;
		channel_number = channel;

		volume_max = mappings.getVolumeMax();
		volume_min = mappings.getVolumeMin();
		volume_range = volume_max - volume_min;
	}
	
	/**
	 * Add a new event to the track associated with this instrument.
	 * The event represents the change in volume in response to a point ratio.
	 * @param point_number The point's time order: earlier points come first (lower numbers)
	 * @param point_ratio A pre-normalized value between 0 and 1
	 * @throws DataFormatException If point_number or point_ratio are invalid
	 */
	public void setVolume(int point_number, double point_ratio) throws DataFormatException {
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
		int volume_value = 0;
		double midi_range = 127;
		double UI_range = 100;
		// Volume settings use a 0 to 100 scale, rescaled to 0 to 127. With volume_min 20 and
		// volume_max 100, midi_volume_min is 25.4 and midi_volume_range is 101.6. A ratio of 0.5
		// gives 76.2, which is truncated to 76.
		double midi_volume_range = volume_range / UI_range * midi_range;
		double midi_volume_min = volume_min / UI_range * midi_range;
		if (mappings.isVolumeActive()) {
			double volume_ratio = point_ratio;
			// When polarity is false the mapping is reversed, so a ratio of 1 lands on volume_min.
			if (!mappings.getVolumePolarity()) {
				volume_ratio = 1 - volume_ratio;
			}
			volume_value = (int) (volume_ratio * midi_volume_range + midi_volume_min);
		} else {
			// The default is also on the 0 to 100 scale, so 50 becomes 63.
			volume_value = (int) (mappings.getVolumeDefault() / UI_range * midi_range);
		}
		
		trackChangeEvent = MidiUtils.createShortEvent(ShortMessage.CONTROL_CHANGE, channel_number, MidiManager.VOLUME_CONTROL, volume_value, point_number*50);
		track.add(trackChangeEvent);
	}
	
}

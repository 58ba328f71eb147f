package player;

import model.AuditoryChannel;
import model.ChannelMappings;

/**
 * Provides a method to store time-based changes in the timeline channel.
 */

public class TimeInterpreter {

	/**
	 * Computes the sequencer's pace.
	 * Pace is determined by the number of points compared to the total sonification duration.
	 * 
	 * @param timeChannel A model channel containing time-based changes
	 * @param note_length_multiplier If greater than 1, the timeline length is divided by (multiplier - 1)
	 * @return The tempo factor to associate with this project
	 */
	public float getTempoFactor(AuditoryChannel timeChannel, int note_length_multiplier) {
		if (timeChannel == null) {
			throw new NullPointerException();
		}
		
		float time_length = (float) getTimeLengthInSeconds(timeChannel.getMappingModel());
		if (note_length_multiplier > 1) {
			// With a multiplier of 3, a 10 s timeline becomes 5 s, which doubles the factor.
			time_length /= (note_length_multiplier - 1);
		}
		int point_count = timeChannel.getPointCount();
		float original_seconds = point_count;
		
		// The factor is the point count over the timeline seconds: 20 points over 10 s gives 2.0.
		// A zero-length timeline makes float division return infinity or NaN.
		float tempo_factor = original_seconds / time_length;
		return tempo_factor;		
	}
	
	/**
	 * Gets the length of the timeline for the mappings passed in as a parameter.
	 * @param mappings Mappings whose length are to be returned
	 * @return The length of the timeline in seconds
	 */
	public static double getTimeLengthInSeconds(ChannelMappings mappings) {
		
	    double time_start = mappings.getTimeStart();
		double time_end = mappings.getTimeEnd();
		// Times are in milliseconds, so a start of 0 and an end of 10000 give 10.0 seconds.
		double time_length = (time_end - time_start) / 1000;
		
		return time_length;
	}
}

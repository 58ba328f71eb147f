package player;

import java.util.zip.DataFormatException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import model.AuditoryChannel;
import model.ChannelMappings;
import model.ChannelSettings;
import model.ContextModel;
import model.SoundPoint;

import utilities.MidiUtils;

/**
 * The class for converting a single channel to a Midi track.
 *
 * An auditory channel has a number of specially programmed methods for converting a each sound point to a set of notes in the Midi track.
 *
 */
public class ChannelToTrackConverter
{
	Track track;
	AuditoryChannel channel;
	ChannelMappings mappings;
	ChannelSettings settings;
	double minimum, maximum;
	int track_number = 0;
	PitchInterpreter pitchManager;
	PanInterpreter panManager;
	VolumeInterpreter volumeManager;
	int current_position;
	double pitch_lowest;
	int note_length_multiplier = 1;

	//Constructor

	public ChannelToTrackConverter(Synthesizer synth)
	{
		pitchManager = new PitchInterpreter(synth);
		panManager = new PanInterpreter();
		volumeManager = new VolumeInterpreter();
	}

	/**
	 * Loads the relevant information into the back end, we can assume cleared given our special built nature
	 * @param t The track to convert
	 * @param c The channel to convert the track to
	 * @param track_number the midi track number
	 */
	public void load(Track t, AuditoryChannel c, int track_number, int note_length_multiplier)
	{
		track = t;
		channel = c;
		current_position = 0;
		mappings = channel.getMappingModel();
		settings = channel.getSettingsModel();
		
		minimum = channel.statistic(ContextModel.Statistics.minimum);
		maximum = channel.statistic(ContextModel.Statistics.maximum);
		// MIDI has 16 channels (0 to 15), so track numbers wrap. For example, track 17 plays on
		// channel 1, together with track 1.
		this.track_number = track_number % 16;
		pitch_lowest = minimum;
		this.note_length_multiplier = note_length_multiplier;
	}

	/**
	 * Iterates through the channel and inserts events in Midi manner
	 * to correspond to each sound point. Notes are inserted to reproduce the
	 * data as timbre and play each sound point in the correct order.
	 *
	 * Also handles panning and volume changes.
	 */
	public void convert()
	{

		//initialize interpreters
		pitchManager.setTrackAndMappings(mappings, track, track_number, pitch_lowest);
		panManager.setTrackAndMappings(mappings, track, track_number);
		volumeManager.setTrackAndMappings(mappings, track, track_number);

		//pitch Note: minimum and maximum are global
		//pan edited locally

		//timbre
		pitchManager.setTimbre();

		//gather data as we iterate
		SoundPoint point = null;
		double frequency = 0.0;

		//Make sure pan and volume are in good constraints
		for (int i = 0; i < channel.getPointCount(); i++)
		{
			//gather point off channel
			frequency = channel.getPointAt(i).getDoubleValue();
			// A fresh point is built so the translated pitch never overwrites the channel's own
			// data.
			point = new SoundPoint(frequency);

			//pitch
			double new_frequency = pitchManager.pitchTranslation(
					point.getDoubleValue(), minimum, maximum);
			point.setValue(new_frequency);

			//(point value - min)/(max-min)
			double point_ratio = (frequency - minimum) / (maximum - minimum);

			//pan and volume
			try
			{
				// point_ratio is (frequency - minimum) / (maximum - minimum). For example, 5 in a
				// range of 0 to 10 gives 0.5. If every point is equal, the divisor is zero and the
				// ratio is not finite. If setPan throws, the volume change for this point is
				// skipped as well, but the note is still added.
				// The interpreters place a change at point_number*50 ticks, so the note's own
				// position is passed in those steps.
				panManager.setPan(current_position / 50, point_ratio);
				volumeManager.setVolume(current_position / 50, point_ratio);
			}
			catch (DataFormatException e)
			{
				//if pan out of range pass
			}
			add(point);

		}// end for
	}// end convert

	//Event construction

	/** Adds an event into the channel track at current_position with the given frequency, the point value casted as a double.
	 * @param sp SoundPoint to cast and convert.
	 */
	protected void add(SoundPoint sp)
	{
		// Length is in ticks: 50, multiplied by (multiplier - 1) only when the multiplier exceeds
		// 2. Multipliers 1 and 2 both give 50; a multiplier of 4 gives 150.
		int length = 50; // For legato making length shorter changes between legato and staccato
		if (note_length_multiplier>2)
			length = length * (note_length_multiplier-1);
		
		try
		{
			add(sp, length);
		}
		catch (InvalidMidiDataException e)
		{
			e.printStackTrace();
		}
	}//end add

	
	/** Adds an event into the channel track at current_position with the given frequency and length the point.
	 * @param sp SoundPoint to add.
	 * @param length Length to make the SoundPoint.
	 * @throws InvalidMidiDataException
	 */
	protected synchronized void add(SoundPoint sp, int length) throws InvalidMidiDataException
	{
		double frequency = sp.getDoubleValue();
		// The note is the nearest whole pitch, and the bend event carries the remainder.
		int note = (int) Math.round(frequency);

		//Only create bend event when exact pitch is requested
		if (mappings.getPitchExactness())
		{
			addBendEvent(frequency, note);
		}

		//insert on event
		addStartEvent(note);

		//increment and add off event
		current_position += length;
		// The note-off goes length ticks after the note-on, so the next note starts exactly where
		// this one ends.
		addStopEvent(note);

	}//end add(double, length)

	/**
	 * Adds an even of appropriate length for silence, i.e. increments the appropriate amount without playing a note.
	 */
	protected synchronized void addSilence()
	{
		// Silence always advances a fixed 50 ticks, whatever the note length multiplier is.
		current_position += 50;
	}

	// Event helper functions

	/** General pitch bend event to keep it discerete. Numbered channel with numbered velocity. */
	private void addBendEvent(double frequency, int note)
	{
		//returns pitch bend from middle frequency, use only if not in middle frequency
		double difference = (frequency) - note;
		
		double base_value = 8192.0;
		// 8192 is the centre of the 14-bit pitch bend range, meaning no bend. Rounding keeps the
		// difference between -0.5 and 0.5. For example, 60.25 gives note 60 and a bend of 8192 +
		// 2048 = 10240.
		int bend_amount = ((int)(difference * base_value + base_value)  );
		int[] bend_byte = MidiUtils.intToMidiBytes(bend_amount);
		MidiEvent event = MidiUtils.createShortEvent(ShortMessage.PITCH_BEND, track_number, bend_byte[0], bend_byte[1], current_position);
		track.add(event);
	}// end addBendEvent

	/** General note start event */
	private void addStartEvent(int note) throws InvalidMidiDataException
	{
		ShortMessage message = new ShortMessage();
		message.setMessage(ShortMessage.NOTE_ON, track_number, note, 100);
		track.add(new MidiEvent(message, current_position));
	}//end add StartTrack

	/** General end event */
	private void addStopEvent(int note) throws InvalidMidiDataException
	{
		ShortMessage message = new ShortMessage();
		message.setMessage(ShortMessage.NOTE_OFF, track_number, note, 0);
		track.add(new MidiEvent(message, current_position));
	}//end addStopTrack

}// end class

package player;

import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ContextModel;

import utilities.MidiUtils;

/**
 * The class for loading and controlling all music playback.
 * 	
 * Translates the data of the current AuditoryGraphProject into a Midi Sequence statically, and then plays it back a Sequencer.
 * Generates separate tracks for each auditory channel and context via other converter classes. 
 */
public class MidiManager
{
	//Constants
	public static final int DEFAULT_BPS = 50;
	public static final int DEFAULT_BPMS = 50000;
	public static final long TIME_BEGIN = 0;
	public static final int PAN_CONTROL = 10;
	public static final int VOLUME_CONTROL = 7;
	/**
	 * Zero-based channel 9 is the General MIDI percussion channel.
	 */
	public static final int PERCUSSION_CHANNEL = 9;
		//Always Percussion
	public static final int TEMPO_MESSAGE = 0x51;
	
	//meta vars
	Sequencer sequencer = null; 
	Sequence sequence = null;
	Synthesizer synth = null;
	
	//time managers
	TimeInterpreter timeManager;
	float tempo_factor = 1.0f;
	
	int note_length_multiplier = 1;

	boolean meta_events_on = true;
	
	/**
	 * Creates an empty SequenceManager, containing references to no playable information and thus outputting no sound.
	 */
	public MidiManager()
	{
		// If MIDI is unavailable, the sequencer and synthesizer stay null and prepareSequencer
		// throws NullPointerException.
		timeManager = new TimeInterpreter();
		
		//Initialize the sequencer and synthesizer
		try
		{
			sequencer = MidiSystem.getSequencer();
			synth = MidiSystem.getSynthesizer();
		}
		catch (MidiUnavailableException e)
		{
			e.printStackTrace();
		}
	}
		
	/**
	 * Controls the initialization and preparation of the entire sequencer to play the current project.
	 */
	public void prepareSequencer(AuditoryGraphProject p)
	{
		//Set up our resolution and find the length of a beat
		int resolution = 1;
		
		//open synth
		try
		{
			// The sequence uses a resolution of one tick per quarter note, so the tempo events
			// alone decide how long each tick lasts.
			synth.open();
		}
		catch (MidiUnavailableException e)
		{
			e.printStackTrace();
		}

		//gather channels, do not worry about volume
		AuditoryChannel timeChannel = null; 
		Vector<AuditoryChannel> playChannels = new Vector<AuditoryChannel>();

		// timeChannel is null when there is no active x-axis channel and no play channel; the
		// sequence is then left empty below.
		timeChannel = setPlayingChannels(p, playChannels);
		
		//contexts loaded later
		
		//Clear the current synth of all its instruments
		Instrument[] instruments = synth.getLoadedInstruments();
		// Each preparation starts with no instruments loaded.
		for (int i = 0; i < instruments.length ; i++)
			synth.unloadInstrument( instruments[i] );
			
		//Initialize values, note BPS is in seconds
		loadSequenceAndSequencer(resolution, 16);
		// Nothing plays, so nothing is timed or converted.
		if (timeChannel == null)
			return;
		
		//change the time length to beats
		//determine the BPS
		double time_length_seconds = TimeInterpreter.getTimeLengthInSeconds(timeChannel.getMappingModel());
		// The track count is fixed at 16, shared by channels and contexts.
		determineNoteLengthMultiplier(time_length_seconds);
		tempo_factor = timeManager.getTempoFactor(timeChannel, note_length_multiplier);
		tempo_factor *= DEFAULT_BPS;
		
		//Convert the channel into a track file
		int channel_count = convertChannelsToTracks(playChannels);

		//Now that's all done, lets do the context stuff
		//We convert tracks for every active context. This includes changing pan and volume, instruments.
		//Only the first graph of the project is used
		
		//apply new context changes to tracks
		convertContextsToTracks(p.getGraphAt(0), channel_count);
	}//end prepareSequencer
	
	private void determineNoteLengthMultiplier(double time_length_seconds)
	{
		int multiplier = 1;
		int seconds_in_one_minute = 60;
		double time_length_minutes = time_length_seconds/seconds_in_one_minute;
		
		// multiplier = floor(minutes + 1). For example, 30 s gives 1, 90 s gives 2 and 150 s gives
		// 3.
		multiplier = (int) Math.floor( time_length_minutes+1);
		this.note_length_multiplier = multiplier;
	}
	
	/**
	 * Converts all of the channels that are playing to tracks. 
	 * Also adds meta events to the first track if they are enabled.
	 * @param playChannels
	 * @return The count of converted channels
	 */
	private int convertChannelsToTracks(Vector<AuditoryChannel> playChannels)
	{
		
		ChannelToTrackConverter converter = new ChannelToTrackConverter(synth);
		AuditoryChannel channel;
		Track[] tracks = sequence.getTracks();
		
		int channel_count = 0;
		// Channels beyond the available tracks are dropped.
		for (int i = 0; i < playChannels.size() && i < tracks.length; i++)
		{
						
			Track track = tracks[i];
			MidiUtils.insertTempoEvent(track, 0, tempo_factor);
	
			channel = playChannels.get(i);
			converter.load(track, channel, i, note_length_multiplier);
			converter.convert();
			
			channel_count++;
		}//end for
		
		if (meta_events_on && tracks.length > 0)
		{
			Track track = tracks[0];
			// This runs after the channel loop so ticks() covers the converted notes. Context
			// tracks added later may run longer.
			for (long x = 0; x < track.ticks(); x++)
			{
				addMetaEvent(track, x);
			}
		}
		
		return channel_count;
	}
	
	
	/**
	 * Converts the subset of contexts of the current graph to the tracks (past channel_count). 
	 * @param g The graph to ask the contexts over
	 * @param channel_count The number of tracks already used by channels
	 */
	private void convertContextsToTracks(AuditoryGraph g, int channel_count)
	{
		Track[] tracks = sequence.getTracks();
		ContextToTrackConverter converter = new ContextToTrackConverter(synth);
		int context_track_position = channel_count;
		for(int i = 0; i < g.getContextCount(); i++)
		{
			// The first context lands at track channel_count and each later one a track further.
			// Inactive contexts still use up a slot, and contexts beyond the available tracks are
			// dropped.
			ContextModel context = g.getContextAt(i);
			if(context.isActive() && context_track_position < tracks.length)
			{
				Track currentTrack = tracks[context_track_position];
				MidiUtils.insertTempoEvent(currentTrack, 0, tempo_factor);
				converter.load(currentTrack, context, g, context_track_position, note_length_multiplier);
			}
			context_track_position++;
		}//end for
		
	}//end convertContextsToTracks
	
	
	/**
	 * Creates a new sequence and sets it on the opened sequencer.
	 * @param resolution
	 * @param track_count
	 */
	private void loadSequenceAndSequencer(int resolution, int track_count)
	{
		//generate sequence manager
		try
		{
			sequence = new Sequence(Sequence.PPQ, resolution, track_count);
			
			// Each preparation builds a new sequence and replaces the one already on the
			// sequencer.
			sequencer.open();

			sequencer.setSequence(sequence);
		}
		catch (MidiUnavailableException e)
		{
			e.printStackTrace();
		}
		catch (InvalidMidiDataException e)
		{
			e.printStackTrace();
		}

	
	}//end loadSequence
	
	
	/**
	 * Automatically places all playing channels into the playChannels vector
	 * and tries to return what is hopefully the x_axis. Updates the playChannels.
	 * 
	 */
	private AuditoryChannel setPlayingChannels(AuditoryGraphProject p, Vector<AuditoryChannel> playChannels)
	{
		// Only the first graph of the project is read.
		AuditoryGraph g = p.getGraphAt(0);
		AuditoryChannel channel = null;
		AuditoryChannel timeChannel = null;
		boolean time_channel_set = false;
		
		for (int i = 0; i < g.getChannelCount(); i++)
		{
			channel = g.getChannelAt(i);
			if(channel.getSettingsModel().isChannelActive())
			{
				// The first active x-axis channel becomes the time channel. Later x-axis channels
				// are neither used for timing nor played.
				if(!time_channel_set && channel.isXAxis())
				{
					time_channel_set = true;
					timeChannel = channel;
				}
				else if(!channel.isXAxis()) 
				{
					playChannels.add(channel);
				}
				
			}//end if
		}//end for
		
		// The generated time channel spans 0 up to the point count of the first play channel.
		if(!time_channel_set && playChannels.size() > 0)
		{
			timeChannel = new AuditoryChannel();
			int play_count = playChannels.get(0).getPointCount();
			timeChannel.getMappingModel().setTimeStart(0);
			timeChannel.getMappingModel().setTimeEnd(play_count);
		}
		
		return timeChannel;
			
	}//end playChannels
	
	/**
	 * An accessor that returns the current sequencer.
	 *
	 * @return The current sequencer that controls our state machine
	 */
	public Sequencer getSequencer()
	{
		return sequencer;
	}
	
	public Synthesizer getSynthesizer()
	{
		return synth;
	}
	
	
	private void addMetaEvent(Track track, long position)
	{
		MetaMessage metaMessage = new MetaMessage();
		track.add(new MidiEvent(metaMessage, position));
	}

	public void setMetaEvents(boolean on)
	{
		meta_events_on = on;
	}
	
	public void enableMetaEvents()
	{
		setMetaEvents(true);
	}
	
	public void disableMetaEvents()
	{
		setMetaEvents(false);
	}
	
	public int getNoteLengthMultiplier()
	{
		return note_length_multiplier;
	}
}//end class

package utilities;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.midi.Instrument;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Track;
import javax.swing.JComboBox;

import player.MidiManager;

public class MidiUtils {

	//hold a copy of the location of the soundbank paths
  public static final String soundbankPath = "Sonification Sandbox resources/sound banks/";
	public static final String minSoundbankFilename = soundbankPath + "soundbank-min.gm";
    public static final String midSoundbankFilename = soundbankPath + "soundbank-mid.gm";
    public static final String deluxeSoundbankFilename = soundbankPath + "soundbank-deluxe.gm";
    /**
     * The minimal bank is the default; defaultSoundbank is loaded from it when the class
     * initialises.
     */
    public static final String defaultSoundbankFilename = minSoundbankFilename;
    
	//MIDI constants
  public static final short SAMPLE_VOLUME = 10; //amplitude MIDI constant
	public static final short SAMPLE_PITCH = 20; //pitch MIDI constant
	public static final short SAMPLE_PAN = 30; //pan MIDI constant
	public static final short SAMPLE_TIMBRE = 40; // timbre MIDI constant
  
	/**
	 * Defaults are on MIDI's 0 to 127 data scale; 60 is middle C and 63 sits near the pan centre.
	 */
	public static final short DEFAULT_PITCH = 60;
	public static final short DEFAULT_PAN = 63;
	public static final short DEFAULT_TIMBRE = 0;
	public static final short DEFAULT_VOLUME = 100;

	//holds a copy of the default soundbank for the Sandbox
	public static final Soundbank defaultSoundbank = MidiUtils.loadSoundbank(defaultSoundbankFilename);

	/*	a generate MIDI event with the following parameters:
	char command: the MIDI command for the event to carry out
	char channel: the specific MIDI channel this event should take place in
	char data1: an integer to hold the first set of data (typically pitch)
	char data2: an integer to hold the second set of data (typically volume)
	long ticks: the tick at which the event occurs
	 */
	public static MidiEvent createShortEvent(int command, int channel, int data1, int data2, long ticks) 
	{
		ShortMessage message = new ShortMessage();
		MidiEvent midiEvent;
		try
		{
			message.setMessage(command, channel, data1, data2);
			midiEvent = new MidiEvent(message, ticks);
		}
		catch(Exception ex)
		{ 
			ex.printStackTrace(); 
			// On invalid data the error is printed and no event is made; Track.add ignores null.
			midiEvent = null;
		}
		return midiEvent;
	}
	
	//converts a Java int representing a MIDI pitch to two bytes of MIDI data
	public static int[] intToMidiBytes(int intValue) {
		// Splits a 14-bit value, 0 to 16383, into two 7-bit bytes, low first; e.g. 8192 gives {0,
		// 64}.
		int[] midiIntBytes = new int[2];//works on the raw pitch int 
		//convert int to a 14-bit MIDI bit-string
		String binaryString = Integer.toBinaryString(intValue);
		while(binaryString.length() < 14)
			binaryString = "0"+binaryString;
		//calculate both bytes and place them in the midiIntBytes array
		String msbString = binaryString.substring(0,7);
		String lsbString = binaryString.substring(7,14);
		midiIntBytes[0] = Byte.valueOf(lsbString,2).intValue();
		midiIntBytes[1] = Byte.valueOf(msbString,2).intValue();
		return midiIntBytes;
	}
	
	/* load a MIDI soundbank from the specified filename */
	public static Soundbank loadSoundbank(String filename)
	{
		Soundbank soundbank = null;
			 
		// The stream is closed once the bank is read or has failed.
		try (InputStream soundbankInputStream = ResourceLoader.loadSoundbank(filename))
		{
			 // Parse failures are printed and leave the result null.
			 soundbank = MidiSystem.getSoundbank(soundbankInputStream);
		} 
		catch (InvalidMidiDataException impe)
		{
			impe.printStackTrace();
		} 
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		
		return(soundbank);
	}

	/* Install instruments from the default MIDI soundbank into a combo box */
	public static void installInstruments(JComboBox comboBox, String filename) 
	{
		int instrument, selection_index = 0;

		Soundbank soundbank = defaultSoundbank;
		Instrument[] instruments = soundbank.getInstruments();
		
		// The bank must hold at least 128 instruments; "Piano" is selected if present, otherwise
		// the first.
		for (instrument = 0; instrument < 128; instrument++)
		{
			comboBox.addItem(instruments[instrument].getName());
			if(instruments[instrument].getName().equals("Piano"))
				selection_index = instrument;
		}
		if (instruments.length > 0)
			comboBox.setSelectedIndex(selection_index);
	}

	/* insert tempo */
	public static void insertTempoEvent(Track track, long tick, float bps)
	{
		// MIDI tempo is microseconds per quarter note; e.g. 2.0 beats per second gives 500000,
		// sent as bytes 07 A1 20.
		int tempo_mpq = (int)(1E06 / bps);
		byte[] data = new byte[3];
		// Set-tempo data is three bytes, most significant first.
		data[0] = (byte)((tempo_mpq>>16) & 0xFF);
		data[1] = (byte)((tempo_mpq>>8) & 0xFF);
		data[2] = (byte)(tempo_mpq & 0xFF);
		MetaMessage message = new MetaMessage();
		try
		{
			message.setMessage(MidiManager.TEMPO_MESSAGE, data, data.length);
			MidiEvent midiEvent = new MidiEvent(message, tick);
			track.add(midiEvent);
		} catch(InvalidMidiDataException e){e.printStackTrace();}
	}
 
	 /**
	  * Removes every meta event (status 0xFF) from each track of the sequence in place.
	  */
	 public static void stripMetaEvents(Sequence sequence)
	 {
	  Track[] tracks = sequence.getTracks();
	  
	  for (int trackIndex = 0; trackIndex < tracks.length; trackIndex++)
	  {
	   Track currentTrack = tracks[trackIndex];
	   for (int eventIndex = 0; eventIndex < currentTrack.size(); eventIndex++)
	   {
	    MidiEvent currentEvent = currentTrack.get(eventIndex) ;
	    
	    
	    if (currentEvent.getMessage().getStatus() == MetaMessage.META)
	    {
	     //Get rid of it
	     currentTrack.remove(currentEvent);
	     // Decrement the index so we don't skip any events
	     eventIndex--;
	    }
	   }
	  }
	 }
}

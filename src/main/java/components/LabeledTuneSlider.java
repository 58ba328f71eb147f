package components;

import java.util.Vector;

import player.SimplePlayer;

/** This class extends LabeledSlider and embeds an additional sound player
 * and provides a way to adjust one type of sound attribute. */
public class LabeledTuneSlider extends LabeledSlider implements Runnable {

	private static final long serialVersionUID = -283818085274491893L;

	public static enum toneType { PAN, PITCH, VOLUME };
	toneType type;
	SimplePlayer player = new SimplePlayer();
	/**
	 * This is set true only after the superclass constructor finishes.
	 */
	boolean sound_on = false;
	
	public LabeledTuneSlider( Vector<String> labels, int initialOffset, toneType type ) {
		super(labels, initialOffset);
		sound_on = true;
		this.type = type;

	}// end constructor
	
	private void setToneValue() {
		int value = slider.getValue();
		setToneValue(value);
		
	}// end setToneValue()
	
	private void setToneValue( int value ) {
		try {
			// An out-of-range value is only printed, and run() still plays with the previous tone.
			setToneValue(slider.getMinimum(), slider.getMaximum(), value);

		} catch (Exception e) {
			e.printStackTrace();
		}// end try/catch
		
	}// end setToneValue( value )
	
	/**
	 * Scales the slider position onto the MIDI range 0 to 127, truncating. For min 0, max 4 and
	 * value 2, the ratio is 0.5 and the tone is 63.
	 */
	private void setToneValue( int minimum, int maximum, int value ) throws Exception {
		String message = "";
		
		if( !(minimum <= value && maximum >= value && minimum <= maximum) ) {
			message = "LabeledTuneSlider.setToneValue(minimum, maximum, value): "
					+ "'minimum <= value <= maximum' condition is not met.";
			Exception e = new Exception( message );
			throw e;
		}// end if()
		
		int range = maximum - minimum;
		int offset = value - minimum;
		
		double midi_max = 127.0;
		
		// With a single label the range is 0; 0.0/0.0 is NaN, and the short cast turns it into 0.
		double ratio = (double) offset/ range;
		
		short tone_value = (short) (ratio * midi_max);
		
		switch (type) {
		case VOLUME: player.changeVolume( tone_value ); break;
		case PITCH: player.changePitch( tone_value ); break;
		case PAN: player.changePan( tone_value );
		default: break;
		
		}// end switch()
		
	}// end setToneValue( min, max, value )
	
	/**
	 * With sound on, the tone for the new position is played once.
	 */
	public void setValue( int value, boolean sound ) {
		if( sound ) {
			this.setValue(value);
			this.run();
			
		} else {
			this.setValueNoSound(value);
			
		}// end if()
		
	}// end setValue()
	
	public void setValueNoSound(int value) {
		// Any run() triggered by listeners during this update stays silent; sound is turned back
		// on afterwards.
		sound_on = false; super.setValue(value); sound_on = true;
		
	}// end setValueNoSound()

	public void run() {
		if( sound_on ) {
			// Nothing plays while the slider is still being dragged.
			if( ! slider.getValueIsAdjusting() ) {
				this.setToneValue();
				if( player != null ) { player.run(); }
				
			}// end if()
			
		}// end if()
		
	}// end run()
	
}// end LabeledTuneSlider class

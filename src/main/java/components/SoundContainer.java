package components;

/**
 * Lets a container's sound feedback be switched on and off as a whole.
 */
public interface SoundContainer {
	/** Interface method.
	 * If the composite has sounds available, then let enableSound( true )
	 * turn sounds on, else, let enableSound( false ) turn sounds off. */
	public void enableSounds( boolean sound_on );
	
	/** Get the status of sounds and return the result. */
	public boolean areSoundsOn();
	
}// end SoundContainer interface

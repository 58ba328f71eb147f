/*
 * Shows a list of instruments whose accessible description names the chosen item, and can play a
 * sample through its own SimplePlayer after each selection, with the timbre taken from the
 * selected position.
 */
package components;

import javax.swing.JComboBox;

import player.SimplePlayer;

public class TuneComboBox extends JComboBox {

	private static final long serialVersionUID = 1931173846338696438L;
	
	SimplePlayer player = new SimplePlayer();
	
	public TuneComboBox() {
		super();
		
		getAccessibleContext().setAccessibleDescription("List of instruments.");
		
	}

	public void setSelectedItem(String item, boolean sound_on) {
		super.setSelectedItem(item);
		getAccessibleContext().setAccessibleDescription(
				"List of instruments. " + item + " is selected.");
		
		if( sound_on ) { this.play(); }
		
	}// end setSelectedItem()
	
	/**
	 * Only calls with a String argument reach this overload and sound; a call typed as Object goes
	 * to the JComboBox method.
	 */
	public void setSelectedItem(String item) {
		this.setSelectedItem(item, true);
	}// end setSelectedItem( item )
	
	public void setSelectedItemNoSound(String item) {
		this.setSelectedItem(item, false);
	}// end setSelectedItemNoSound( item )
	
	private void play() {
		player.changeTimbre( this.getSelectedIndex() );
		player.run();
	}// end play()

}// end TuneComboBox class

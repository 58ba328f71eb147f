/*
 * Turns slider moves into player seek positions, pushing small forward moves by at least one step
 * and small backward moves by at least two.
 */
package sylaVik;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import player.SoundPlayer;

public class SliderChangeHandler implements ChangeListener{
	
	SoundPlayer player;
	
	public SliderChangeHandler(SoundPlayer player){
		this.player = player;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		JSlider slider = (JSlider)e.getSource();
		
		long position = slider.getValue();
		
		long difference = this.player.getNewSequencePositionDifference(position);
		// Step scales with tempo, so a factor of 1.0 gives 50.
		long step = (long)(50 * this.player.getSequencerTempoFactor());
		double neg_factor = 2.0;
		
		// Small moves are pushed by at least one step, backwards moves by twice that
		if (difference != 0) {
			// With step 50 and position 1000, a difference of -20 seeks to 900 (floored at 0), and
			// +20 seeks to 1050 (capped at sequence length).
			if (Math.abs(difference) < step){
				if (difference < 0){
					position = Math.max((long)(position - step*neg_factor), 0);
				} else {
					position = Math.min((position + step), this.player.getSequenceLength());
				}
			}
			this.player.setSequencePosition(position);
		}
	}
	
	

}

package sylaVik;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;

import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.ui.Layer;

import player.SoundPlayer;

/**
 * Follows the SoundPlayer that sends the events: the slider shows the sequence length and the
 * playing position, and a line on the plot marks the same place across the x axis.
 */
public class MusicPositionHandler implements ActionListener {

	private JSlider slider;
	private XYPlot plot;
	private ValueMarker marker = new ValueMarker(0);

	public MusicPositionHandler(JSlider slider, XYPlot plot) {
		this.slider = slider;
		this.plot = plot;
		marker.setPaint(Color.RED);
	}

	public void actionPerformed(ActionEvent e) {
		SoundPlayer player = (SoundPlayer) e.getSource();
		long length = player.getSequenceLength();
		long position = player.getSequencePosition();
		
		// Maximum and value change in one step, so the slider's listener sees the player's own
		// position and does not seek.
		slider.getModel().setRangeProperties((int) position, 0, 0, (int) length, false);
		
		plot.removeDomainMarker(marker, Layer.FOREGROUND);
		Range range = DatasetUtilities.findDomainBounds(plot.getDataset());
		if (range != null && length > 0) {
			marker.setValue(range.getLowerBound() + range.getLength() * position / length);
			plot.addDomainMarker(marker, Layer.FOREGROUND);
		}
	}
}

/*
 * Builds a Swing panel of three percentage sliders (default, minimum and maximum volume) and a
 * positive/negative polarity choice on a GridBagLayout, using the constraints object inherited
 * from InteractorComposite. Each control reports its changes to the composite with a command
 * string defined in VolumeMappingsHandler, which is how that handler tells which value to copy
 * into the model. The getters and setters expose slider positions and the polarity choice so the
 * handler can move values in both directions.
 */
package mappings;

import components.InteractorComposite;
import components.LabeledTuneSlider;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class VolumeMappingComposite extends InteractorComposite {

	private static final long serialVersionUID = -6095691883971118380L;

	public VolumeMappingComposite() {
		super();
		this.setLayout(new GridBagLayout());
		// These are starting defaults only; the load methods overwrite fill, gridx, gridy,
		// gridwidth and weightx for each component they add.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = .5;
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		loadPanel();
		// Must follow loadPanel, which creates the sliders and radio buttons wired here; called
		// earlier, those fields would still be null.
		setListeners();
		disableComposite();
	}
	
	private void setListeners() {
		defaultVolume.addActionListener(this);
		minVolume.addActionListener(this);
		maxVolume.addActionListener(this);
		polarityPositive.addActionListener(this);
		polarityNegative.addActionListener(this);
		
		defaultVolume.setActionCommand(VolumeMappingsHandler.UI_DEFAULT_VOLUME_CHANGED);
		minVolume.setActionCommand(VolumeMappingsHandler.UI_MINIMUM_VOLUME_CHANGED);
		maxVolume.setActionCommand(VolumeMappingsHandler.UI_MAXIMUM_VOLUME_CHANGED);
		polarityPositive.setActionCommand(VolumeMappingsHandler.UI_POLARITY_CHANGED);
		// Both radio buttons carry the same command, so the handler reads isPolarityOn instead of
		// relying on which button fired.
		polarityNegative.setActionCommand(VolumeMappingsHandler.UI_POLARITY_CHANGED);
	}
	
	private void loadPanel() {
		loadDescription("");
		setTitle("Volume - the loudness of this channel");
		loadVolumes();
		// Empty spacer label; its weightx claims a share of the spare horizontal width at this
		// column.
		constraints.gridx = 3;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.weightx = .2;
		add(new JLabel(""),constraints);
		loadPolarity();
		addAlwaysOnComponent(defaultVolume);
		// Right-most spacer with weight 1 takes the largest share of leftover width, since the
		// other weights are at most .5.
		constraints.gridx = 7;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.weightx = 1;
		add(new JLabel(""),constraints);
	}
	
	public void loadVolumes() {
		Vector<String> default_labels = new Vector<String>();
		Vector<String> min_labels = new Vector<String>();
		Vector<String> max_labels = new Vector<String>();
		// Gives 101 labels for indices 0 to 100, each shown as a percentage such as "Min: 25%".
		int range = 101;
		String default_text = "Default: ";
		String min_text = "Min: ";
		String max_text = "Max: ";
		String end_text = "%";
		for (int i = 0; i < range; i++) {
			String current_label = Integer.toString(i);
			default_labels.add(default_text + current_label + end_text);
			min_labels.add(min_text + current_label + end_text);
			max_labels.add(max_text + current_label + end_text);
		}
		// The starting indices are derived from range: default is (101-1)/2 = 50, min is (101-1)/4
		// = 25, and max is 101-1 = 100.
		defaultVolume = new LabeledTuneSlider(default_labels,((range-1)/2),LabeledTuneSlider.toneType.VOLUME);
		minVolume = new LabeledTuneSlider(min_labels,((range-1)/4),LabeledTuneSlider.toneType.VOLUME);
		maxVolume = new LabeledTuneSlider(max_labels,(range-1),LabeledTuneSlider.toneType.VOLUME);
		
		defaultVolume.setToolTipText("The volume to play if volume changes are disabled");
		minVolume.setToolTipText("The minimum volume");
		maxVolume.setToolTipText("the maximum volume");
		
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 2;
		constraints.gridwidth = 2;
		constraints.weightx = .5;
		add(defaultVolume,constraints);
		// Each slider goes one row below the previous one, starting from whatever gridy the
		// constraints hold at this point.
		constraints.gridy++;
		add(minVolume,constraints);
		constraints.gridy++;
		add(maxVolume,constraints);
		
		// All three sliders get the widest label's width so that they line up with each other.
		int width = defaultVolume.getLabelWidth();
		width = Math.max(width,minVolume.getLabelWidth());
		width = Math.max(width,maxVolume.getLabelWidth());
		defaultVolume.setLabelWidth(width);
		minVolume.setLabelWidth(width);
		maxVolume.setLabelWidth(width);
	}
	
	public void loadPolarity() {
	
		polarityGroup = new ButtonGroup();
		polarityPositive = new JRadioButton("Positive");
		polarityNegative = new JRadioButton("Negative");
		
		// Positive is preselected, so isPolarityOn returns true until the user or setPolarity
		// changes it.
		polarityPositive.setSelected(true);
		
		// The ButtonGroup keeps the two choices exclusive, so selecting one clears the other.
		polarityGroup.add(polarityPositive);
		polarityGroup.add(polarityNegative);
		
		JLabel polarityLabel = new JLabel("Polarity: ");
		String tip_text = "Set the polarity of the volume change to be positive (increasing min to max) or negative (decreasing from max to min).";
		polarityLabel.setToolTipText(tip_text);
		polarityPositive.setToolTipText(tip_text);
		polarityNegative.setToolTipText(tip_text);
		
		polarityPositive.getAccessibleContext().setAccessibleDescription("Positive volume polarity.");
		polarityNegative.getAccessibleContext().setAccessibleDescription("Negative volume polarity.");
		
		// The polarity controls sit on row 0 in columns 4 to 6, with the label right-aligned
		// against the buttons.
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 0;
		constraints.gridx = 4;
		constraints.anchor = GridBagConstraints.LINE_END;
		constraints.weightx = .1;
		add(polarityLabel,constraints);
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.gridx++;
		add(polarityPositive,constraints);
		constraints.gridx++;
		add(polarityNegative,constraints);
	}
	
	public int getDefaultVolume() {
		return defaultVolume.getValue();
	}

	public void setDefaultVolume(int volume) {
		// Passes the inherited sound_on flag to the slider; VolumeMappingsHandler.updateUI turns
		// sounds off while it loads model values.
		defaultVolume.setValue(volume,this.sound_on);
	}

	public int getMinVolume() {
		return minVolume.getValue();
	}

	public void setMinVolume(int volume) {
		minVolume.setValue(volume,this.sound_on);
	}

	public int getMaxVolume() {
		return maxVolume.getValue();
	}

	public void setMaxVolume(int volume) {
		maxVolume.setValue(volume,this.sound_on);
	}
	
	public boolean isPolarityOn() {
		return polarityPositive.isSelected();
	}
	
	/**
	 * Passing false selects Negative, and the group then clears Positive.
	 */
	public void setPolarity(boolean b) {
		if (b) polarityPositive.setSelected(true);
		else polarityNegative.setSelected(true);
	}
	
	LabeledTuneSlider defaultVolume;

	LabeledTuneSlider minVolume;
	
	LabeledTuneSlider maxVolume;
	
	ButtonGroup polarityGroup;
	JRadioButton polarityPositive;
	JRadioButton polarityNegative;
	
}

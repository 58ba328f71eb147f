package mappings;

import components.InteractorComposite;
import components.LabeledTuneSlider;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import utilities.ClassUtilities;

/**
 * The pan mapping composite will contain information
 * specific to the pan mappings for the channel information.<br>
 * <br>
 * The pan describes stereo placement of the sound, left-to-right. In UI design 
 * terms, the pan can describe the X- or Y- dimensions, depending on the orientation 
 * of the data. So, the min pan value corresponds the minimum of the channel's data, 
 * and the max corresponds to the maximum.
 */
public class PanMappingComposite extends InteractorComposite {

	private static final long serialVersionUID = -6095691883971118380L;

	//Components
	LabeledTuneSlider defaultPan;
	LabeledTuneSlider minPan;
	LabeledTuneSlider maxPan;
	ButtonGroup polarityGroup;
	JRadioButton polarityPositive;
	JRadioButton polarityNegative;
	
	public PanMappingComposite() {
		super();
		this.setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0.5;
		// The load methods below set explicit cells.
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		loadPanel();
		setListeners();
		// The composite starts disabled. Its handler enables it from the model's activation state.
		disableComposite();
	}
	
	/**
	 * Set all the listeners for the controls on this composite.
	 */
	private void setListeners() {
		defaultPan.addActionListener(this);
		minPan.addActionListener(this);
		maxPan.addActionListener(this);
		polarityPositive.addActionListener(this);
		polarityNegative.addActionListener(this);

		// activeCheckBox comes from InteractorComposite. Every command set here must be a
		// PanMappingsHandler.Change name, because the handler resolves commands with
		// Change.valueOf.
		activeCheckBox.setActionCommand(PanMappingsHandler.Change.UIActivation.name());
		
		defaultPan.setActionCommand(PanMappingsHandler.Change.UIDefaultPan.name());
		minPan.setActionCommand(PanMappingsHandler.Change.UIMinimum.name());
		maxPan.setActionCommand(PanMappingsHandler.Change.UIMaximum.name());
		
		// Both radio buttons share one command. The handler reads isPolarityOn rather than which
		// button fired.
		polarityPositive.setActionCommand(PanMappingsHandler.Change.UIPolarity.name());
		polarityNegative.setActionCommand(PanMappingsHandler.Change.UIPolarity.name());
	}
	
	/**
	 * Setup the (pan) tunes, labels, and related components of this composite.
	 */
	private void loadPanel() {
		loadDescription("");
		setTitle("Pan - stereo position of the sound, left-to-right");
		loadPans();
		
		//Add horizontal separator
		constraints.gridx = 3;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.weightx = 0.2;
		add(new JLabel(""), constraints);
		
		loadPolarity();
		
		addAlwaysOnComponent(defaultPan);
		
		//Now add one more column for grid x-column 7 so that comments can be added on the side
		constraints.gridx = 7;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.weightx = 1;
		add(new JLabel(""), constraints);
	}
	
	/**
	 * Create the default, min and max pan sliders and related components. The mapping of 
	 * the changes is handled in the {@link PanMappingsHandler}. Further, no formal
	 * exceptions are thrown because the pan is listed between -90 and 90.
	 */
	public void loadPans() {
		Vector<String> defaultLabels = new Vector<String>();
		Vector<String> minLabels = new Vector<String>();
		Vector<String> maxLabels = new Vector<String>();
		// 181 labels: 90 left, the 0° centre and 90 right. range/2 is 90 by integer division.
		int range = 181; //number of pan values
		
		//Create the panning labels.
		String defaultText = "Default: ";
		String minText = "Min: ";
		String maxText = "Max: "; 
		String posttext = "\u00B0 left"; //i.e., xx degrees to the left
		String currentLabel;
		//Add positive values (i.e., left)
		for(int i = range/2; i > 0; i--) {
			currentLabel = Integer.toString(i);
			defaultLabels.add(defaultText + currentLabel + posttext);
			minLabels.add(minText + currentLabel + posttext);
			maxLabels.add(maxText + currentLabel + posttext);
		}
		//Then the default (i.e., 0 in the center)
		posttext = "\u00B0";
		currentLabel = Integer.toString(0);
		defaultLabels.add(defaultText + currentLabel + posttext);
		minLabels.add(minText + currentLabel + posttext);
		maxLabels.add(maxText + currentLabel + posttext);
		//Then the negative ones (i.e., right)
		posttext = "\u00B0 right"; //i.e., xx degrees to the right
		// Right labels fill indices 91 (1° right) through 180 (90° right).
		for(int i = 1; i <= range/2; i++) {
			currentLabel = Integer.toString(i);
			defaultLabels.add(defaultText + currentLabel + posttext);
			minLabels.add(minText + currentLabel + posttext);
			maxLabels.add(maxText + currentLabel + posttext);
		}	
		
		//Create the sliders, centering defaults and setting tool tips.
		defaultPan = new LabeledTuneSlider(defaultLabels, 90, LabeledTuneSlider.toneType.PAN);
		minPan = new LabeledTuneSlider(minLabels, 0, LabeledTuneSlider.toneType.PAN);
		maxPan = new LabeledTuneSlider(maxLabels, 180, LabeledTuneSlider.toneType.PAN);
		defaultPan.setToolTipText("The pan setting when pan changes are disabled.");
		minPan.setToolTipText("The minimum pan.");
		maxPan.setToolTipText("The maximum pan.");
		
		//Add them
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 2;
		constraints.gridwidth = 2;
		constraints.weightx = 0.5;
		add(defaultPan, constraints);
		// Each increment puts min and then max on the next grid row below the default slider.
		constraints.gridy++;
		add(minPan, constraints);
		constraints.gridy++;
		add(maxPan, constraints);
		
		//Finally, set the font/display widths to be the maximum of the three
		int width = defaultPan.getLabelWidth();
		width = Math.max(width, minPan.getLabelWidth());
		width = Math.max(width, maxPan.getLabelWidth());
		defaultPan.setLabelWidth(width);
		minPan.setLabelWidth(width);
		maxPan.setLabelWidth(width);
	}
	
	/**
	 * Add the components to for pan polarity
	 */
	public void loadPolarity() {
		polarityGroup = new ButtonGroup();
		polarityPositive = new JRadioButton("Positive");
		polarityNegative = new JRadioButton("Negative");
		// Positive is the initial polarity. The ButtonGroup keeps exactly one of the two selected.
		polarityPositive.setSelected(true);
		polarityGroup.add(polarityPositive);
		polarityGroup.add(polarityNegative);
		
		JLabel polarityLabel = new JLabel("Polarity: ");
		String tipText = "Define the pan polarity to be positive (min to max) or negative (max to min)";
		ClassUtilities.improveAccessibility(polarityLabel, tipText);
		ClassUtilities.improveAccessibility(polarityPositive, tipText);
		ClassUtilities.improveAccessibility(polarityNegative, tipText);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 0;
		constraints.gridx = 4;
		constraints.anchor = GridBagConstraints.LINE_END;
		constraints.weightx = 0.1;
		add(polarityLabel, constraints);
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.gridx++;
		add(polarityPositive, constraints);
		constraints.gridx++;
		add(polarityNegative, constraints);
	}

	/**
	 * @return the default pan
	 */
	public int getDefaultPan() {
		return defaultPan.getValue();
	}
	
	/**
	 * Set the default pan.
	 * @param pan - the pan to set
	 */
	public void setDefaultPan(int pan) {
		defaultPan.setValue(pan, sound_on);
	}
	
	/**
	 * 
	 * @return the minimum pan
	 */
	public int getMinPan() {
		return minPan.getValue();
	}
	
	/**
	 * Set the minimum pan.
	 * @param pan - the minimum pan
	 */
	public void setMinPan(int pan) {
		minPan.setValue(pan, sound_on);
	}
	
	/**
	 * @return the maximum pan
	 */
	public int getMaxPan() {
		return maxPan.getValue();
	}
	
	/**
	 * Set the maximum pan for this composite.
	 * @param pan - the maximum pan
	 */
	public void setMaxPan(int pan) {
		maxPan.setValue(pan, sound_on);
	}
	
	/**
	 * @return true if the pan polarity is positive (i.e., min to max
	 * for the data maps to left to right pan), false otherwise.
	 */
	public boolean isPolarityOn() {
		return polarityPositive.isSelected();
	}
	
	/**
	 * Indicate whether the pan polarity should be positive or not.
	 * @param b - true if it should be positive, false otherwise
	 */
	public void setPolarity(boolean b) {
		//Polarity is positive, then min to max data maps to 
		//left to right pan. Otherwise (i.e., b==false), it's
		//negative and the min to max data maps to right to left pan.
		if(b) {
			polarityPositive.setSelected(true);
		} else {
			// Selecting negative deselects positive through polarityGroup.
			polarityNegative.setSelected(true);
		}
	}
}

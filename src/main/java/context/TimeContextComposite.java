/*
 * Builds the Swing panel for the time context on a GridBagLayout, using the inherited constraints
 * object. The panel holds a click period field with a reference choice, an instrument list, and
 * pitch, pan and volume sliders. Each control gets an action command named after a
 * TimeContextHandler.UIChange constant, and the getters and setters let the handler read and write
 * control values. The constructor must build the controls before attaching listeners. The layout
 * steps rely on the row each earlier step leaves in constraints.gridy.
 */
package context;

import components.InteractorComposite;
import components.JFormattedTextFieldFocusAction;
import components.LabeledTuneSlider;
import components.TuneComboBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import model.ContextModel;

import utilities.ClassUtilities;
import utilities.MidiUtils;

public class TimeContextComposite extends InteractorComposite {
	
	private static final long serialVersionUID = -648226952308799697L;
	JComboBox referenceBox;
	TuneComboBox instrumentBox;
	LabeledTuneSlider panSlider;
	LabeledTuneSlider volumeSlider;
	LabeledTuneSlider pitchSlider;
	JFormattedTextFieldFocusAction clickFrequency;
	int  id;
	
	public TimeContextComposite() {
		
		super("Time Context");
		
		this.setLayout(new GridBagLayout());

		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		// loadPanel must run before setListeners, which dereferences every control that loadPanel
		// creates.
		loadPanel();
		setListeners();
		enableComposite();
	}

	private void loadPanel() {
		loadDescription("");
		setTitle("Time Context - a beat for the auditory graph");
		loadClickTrack();
		loadInstrumentList();
		loadSliders();
		// Empty labels in column 20 with weightx 1, in rows 0 to 3, take up any extra width so the
		// weight-0 controls keep their natural size at the west side.
		constraints.gridx = 20;
		constraints.gridwidth = 1;
		constraints.weightx = 1;
		for (int index = 0; index < 4; index++ ) {
			constraints.gridy = index;
			add(new JLabel(""), constraints);
		}
	}
	
	private void loadClickTrack() {
		
		int selection_index = 0;
		
		JLabel clickLabel = new JLabel("Click sound every ");
		clickFrequency = new JFormattedTextFieldFocusAction(Double.valueOf(2.0));
		clickFrequency.setColumns(5);
		
				
		clickLabel.setLabelFor(clickFrequency);
		ClassUtilities.improveAccessibility(clickLabel,"Sound click period");
		ClassUtilities.improveAccessibility(clickFrequency,"Sound click period");
		

		// Preselects "data points" if it is one of the options; otherwise index 0 stays selected.
		String[] references = ContextModel.REFERENCE_OPTIONS;
		referenceBox = new JComboBox();
		for (int i = 0; i < references.length; i++) {
			referenceBox.addItem(references[i]);
			if (references[i].equals("data points")) {
				selection_index = i;
			}
		}
		referenceBox.setSelectedIndex(selection_index);
		ClassUtilities.improveAccessibility(referenceBox,"Sound click period");
	
		// Row 0 holds the label, the period field and the reference box in columns 1 to 3. Later
		// steps advance gridy from here, so this step must run first.
		constraints.gridwidth = 1;
		constraints.gridy = 0;
		constraints.gridx = 1;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		add(clickLabel, constraints);
		constraints.gridx++;
		add(clickFrequency, constraints);
		constraints.gridx++;
		add(referenceBox, constraints);

	}
	
	
	private void loadInstrumentList() {
		JLabel instrumentLabel = new JLabel("Using Instrument: ");
		Synthesizer synth = null;
		instrumentBox = new TuneComboBox();
		// If no synthesizer is available, the stack trace is printed and the box gets no
		// synthesizer names before installInstruments is called.
		try {
			synth = MidiSystem.getSynthesizer();
	    	} catch (MidiUnavailableException e){
			e.printStackTrace();
		}
		
		if(synth != null){
			Instrument[] instruments = synth.getAvailableInstruments();
			for(int i=0; i<instruments.length;i++){
				instrumentBox.addItem(instruments[i].getName());
		    	}
		}
		
		MidiUtils.installInstruments(instrumentBox, "Sonification Sandbox resources/sound banks/soundbank-min.gm");
			
		instrumentLabel.setLabelFor(instrumentBox);
		ClassUtilities.improveAccessibility(instrumentLabel,"Select the instrument to play");
		ClassUtilities.improveAccessibility(instrumentBox,"Select the instrument to play");
		
		// gridy++ moves to row 1, and the box spans four columns starting at column 2.
		constraints.gridwidth = 1;
		constraints.gridy++;
		constraints.gridx = 1;
		add(instrumentLabel, constraints);
		constraints.gridwidth = 4;
		constraints.gridx++;
		add(instrumentBox, constraints);
	}
	
	
private void loadSliders() {
		
		Vector<String> pitchLabels = new Vector<String>();
		// Builds 128 pitch labels for values 0 to 127, naming the note by i % 12; for example 61
		// gives "Pitch: 61 (Db)" and 72 gives "Pitch: 72 (C)".
		int pitch_range = 128;
		String pitchText = "Pitch: ";
		String[] noteNames = {"C","Db","D","Eb","E","F","Gb","G","Ab","A","Bb","B"};
		int name_count = noteNames.length;
		for (int i = 0; i < pitch_range; i++) {
			
			String pitchNoteNumber = Integer.toString(i);
			String pitchNoteName = noteNames[i % name_count];
			String currentLabel = pitchNoteNumber +  " (" + pitchNoteName + ")"; 
			pitchLabels.add( pitchText + currentLabel);	
		}
		
		Vector<String> panLabels = new Vector<String>();
		int pan_range = 181;
		String panText = "Pan: ";
		String panLeft = "° left";
		String panRight = "° right";
		String panCenter = "centered";
		for (int i = 0; i < pan_range; i++) {
			String panDirection;
			// Index i maps to 90 - i degrees, so 0 gives "Pan: 90° left", 90 gives "Pan: centered"
			// and 180 gives "Pan: 90° right"; the 181 labels cover both sides.
			int pan_degree = 90 - i;
			String panNumber;
			if (pan_degree < 0) { // pan right
				panDirection = panRight;
				panNumber = Integer.toString(-pan_degree);
				
		   	 } 
			 else if (pan_degree > 0)   { // pan left
				panDirection = panLeft;
				panNumber = Integer.toString(pan_degree);
			} else { // pan == 0 centered:
				panDirection = panCenter;
				panNumber = "";
			}		
			String currentLabel = panText + panNumber + panDirection; 
			panLabels.add( currentLabel);	
		}
		
		Vector<String> volumeLabels = new Vector<String>();
		// 101 labels cover 0% to 100%, so index 75 reads "Volume: 75%".
		int volume_range = 101;
		String volumeText = "Volume: ";
		String percent = "%";
		for (int i = 0; i < volume_range; i++) {
			
			String volumeNumber = Integer.toString(i);
			String currentLabel = volumeNumber +  percent; 
			volumeLabels.add( volumeText + currentLabel);	
		}
		
		// Used as indexes into the lists above, 60, 90 and 75 pick "Pitch: 60 (C)", "Pan:
		// centered" and "Volume: 75%".
		pitchSlider = new LabeledTuneSlider(pitchLabels, 60, LabeledTuneSlider.toneType.PITCH);
		panSlider = new LabeledTuneSlider(panLabels, 90, LabeledTuneSlider.toneType.PAN);
		volumeSlider = new LabeledTuneSlider(volumeLabels, 75, LabeledTuneSlider.toneType.VOLUME);
		pitchSlider.setToolTipText("The context's pitch.");
		panSlider.setToolTipText("The context's pan.");
		volumeSlider.setToolTipText("The context's volume.");
		
		// The sliders fill rows 2, 3 and 4 across five columns starting at column 1.
		constraints.gridwidth = 5;
		constraints.gridx = 1;
		constraints.gridy++;
		add(pitchSlider, constraints);
		constraints.gridy++;
		add(panSlider, constraints);
		constraints.gridy++;
		add(volumeSlider, constraints);
		
		// All three sliders get the widest of their label widths, so the labels share one width.
		int width = pitchSlider.getLabelWidth();
		
		width = Math.max(width, panSlider.getLabelWidth());
		width = Math.max(width, volumeSlider.getLabelWidth());
		
		pitchSlider.setLabelWidth(width);
		panSlider.setLabelWidth(width);
		volumeSlider.setLabelWidth(width);
	}

	private void setListeners() {
		clickFrequency.addActionListener(this);
		referenceBox.addActionListener(this);
		instrumentBox.addActionListener(this);
		pitchSlider.addActionListener(this);
		panSlider.addActionListener(this);
		volumeSlider.addActionListener(this);
		
		
		// These command strings are the UIChange names that TimeContextHandler resolves with
		// valueOf. A renamed constant on either side stops the mapping without any error, because
		// unknown commands are ignored.
		clickFrequency.setActionCommand(TimeContextHandler.UIChange.UI_timing.name());
		referenceBox.setActionCommand(TimeContextHandler.UIChange.UI_reference.name());
		instrumentBox.setActionCommand(TimeContextHandler.UIChange.UI_instrument.name());
		pitchSlider.setActionCommand(TimeContextHandler.UIChange.UI_pitch.name());
		panSlider.setActionCommand(TimeContextHandler.UIChange.UI_pan.name());
		volumeSlider.setActionCommand(TimeContextHandler.UIChange.UI_volume.name());
		
	}
	
	
	/**
	 * Places the button at the east end of row 0 in column 30, spanning the rest of the row.
	 */
	public void loadButton(JButton button) {
		
		constraints.gridy = 0;
		constraints.gridx = 30;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.EAST;
		add(button, constraints);
	
	}
	
	
	
	public void setTimingSelection(String selection) {
		// Parses the text as a double and shows its Double form, so "2" becomes "2.0"; text that
		// is not a number throws NumberFormatException.
		clickFrequency.setText(Double.valueOf(selection).toString());
	}
	
	public String getTimingSelection() {
		return clickFrequency.getText();
	}
	
	public void setReferenceSelection(String selection) {
		// Selects the first option equal to the given text; an unmatched value leaves the current
		// selection unchanged.
		String[] references = ContextModel.REFERENCE_OPTIONS;
		for (int i = 0; i < references.length; i++) {
			if (references[i].equals(selection)) { 
				referenceBox.setSelectedIndex(i);
				break;
			}
		}
	}
	
	public String getReferenceSelection() {
		// The cast holds because the box is filled only with REFERENCE_OPTIONS strings.
		return (String) referenceBox.getSelectedItem();
	}
	
	
	public void setInstrumentSelection(String selection) {
		// Finds the instrument by name in the synthesizer's list and selects the same index in the
		// box. The indexes match because loadInstrumentList added the synthesizer names first and
		// in that order. A missing synthesizer or an unknown name changes nothing.
		Synthesizer synth = null;
		try {
			synth = MidiSystem.getSynthesizer();
	    	} catch (MidiUnavailableException e){
			e.printStackTrace();
		}
		
		if(synth != null){
			Instrument[] instruments = synth.getAvailableInstruments();
			for(int i=0; i<instruments.length;i++){
				if (instruments[i].getName().equals(selection)) {
					instrumentBox.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	public String getInstrumentSelection() {
		return (String) instrumentBox.getSelectedItem();
	}
	

	public int getID() {
		return id;
	}
	
	public void setID(int newID) {
		id = newID;
	}
	
	public int getPan() {
		return panSlider.getValue();
	}
	
	public void setPan(int new_pan) {
		
		panSlider.setValue(new_pan);
	}

	public int getPitch() {
		return pitchSlider.getValue();
	}
	
	public void setPitch(int new_pitch) {
		
		pitchSlider.setValue(new_pitch);
	}
	
	public int getVolume() {
		return volumeSlider.getValue();
	}
	
	public void setVolume(int new_volume) {
		volumeSlider.setValue(new_volume);
	}
}

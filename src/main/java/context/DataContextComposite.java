/*
 * Builds the row of controls for one data context: a tone, a statistic and a data source on the
 * first grid row, an instrument on the second, and labelled pitch, pan and volume sliders below.
 * Every control reports to the composite itself as an action listener, with an action command
 * naming a DataContextHandler.UIChange constant. The getters and setters let other code read or
 * set the values. The id ties the row to its remove button, and setDataOptions refills the data
 * choices whenever the graph's channels change.
 */
package context;

import components.InteractorComposite;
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

public class DataContextComposite extends InteractorComposite {


	private static final long serialVersionUID = -7901338493583630485L;


	JComboBox toneBox;
	JComboBox statisticsBox;
	JComboBox dataSelectionBox;
	TuneComboBox instrumentBox;
	LabeledTuneSlider panSlider;
	LabeledTuneSlider volumeSlider;
	LabeledTuneSlider pitchSlider;


	int id;


	public DataContextComposite() {

		setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;

		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;

		// loadPanel must run before setListeners, because it creates the boxes and sliders that
		// setListeners registers on.
		loadPanel();

		setListeners();

		setEnabledComposite(true);
	}



	/**
	 * Initialize all UI elements
	 */
	private void loadPanel() {

		loadDescription("");
		setTitle("Data Context - pitch references to sound-channels");


		loadDataSection();

		loadSliders();

		// Empty labels in column 20 with weight 1 take up the spare width, which keeps the
		// controls packed at the left of rows 0 to 3.
		constraints.gridx = 20;
		constraints.gridwidth = 1;
		constraints.weightx = 1;
		for ( int index = 0 ; index < 4 ; index++ ){
			constraints.gridy = index;
			add(new JLabel(""),constraints);
		}
	}





	/**
	 * Initialize the components that control this data context's 
	 * pitch and y-axis reference
	 */
	private void loadDataSection() {

		int selection_index = 0;


		//Draw the drop down menu for selecting the type of data context
		String[] tones = ContextModel.TONE_OPTIONS;
		toneBox = new JComboBox();
		for ( int i = 0 ; i < tones.length ; i++ ){
			toneBox.addItem(tones[ i ]);
			// The box starts on "Constant tone" when TONE_OPTIONS contains it, and on the first
			// option otherwise.
			if ( tones[i].equals("Constant tone") )
				selection_index = i;
		}
		toneBox.setSelectedIndex(selection_index);

		selection_index = 0;
		statisticsBox = new JComboBox();
		int step = 0;
		for ( ContextModel.Statistics statistic : ContextModel.Statistics.values() ){
			// Items are the enum names, which getStatistics maps back to constants. The default is
			// selected by its position in values() order.
			statisticsBox.addItem(statistic.name());
			if ( statistic.equals(ContextModel.DEFAULT_STATISTICS)  ){
				selection_index = step;
			}
			step++;
		}
		statisticsBox.setSelectedIndex(selection_index);

		selection_index = 0;
		// These two entries are placeholders until setDataOptions replaces them with one entry per
		// graph channel.
		String dataSelections[] = { "Data 1 (Time)", "Data 2 (Value)" };
		dataSelectionBox = new JComboBox();
		for ( int i = 0 ; i < dataSelections.length ; i++ ){
			dataSelectionBox.addItem(dataSelections[i]);
		}
		dataSelectionBox.setSelectedIndex(selection_index);



		instrumentBox = new TuneComboBox();
		MidiUtils.installInstruments(instrumentBox,"Sonification Sandbox resources/sound banks/soundbank-min.gm");

		JLabel atLabel = new JLabel(" at ");
		JLabel ofLabel = new JLabel(" of ");
		JLabel instrumentLabel = new JLabel("Using Instrument: ");

		String tipText = "Define the context's parameters for playback.";
		ClassUtilities.improveAccessibility(toneBox,tipText);
		ClassUtilities.improveAccessibility(atLabel,tipText);
		ClassUtilities.improveAccessibility(ofLabel,tipText);
		ClassUtilities.improveAccessibility(statisticsBox,tipText);
		ClassUtilities.improveAccessibility(dataSelectionBox,tipText);
		ClassUtilities.improveAccessibility(instrumentLabel,tipText);
		ClassUtilities.improveAccessibility(instrumentBox,tipText);

		// setLabelFor ties each label to its control for accessibility.
		atLabel.setLabelFor(statisticsBox);
		ofLabel.setLabelFor(dataSelectionBox);
		instrumentLabel.setLabelFor(instrumentBox);

		//Place everything
		constraints.gridwidth = 1;
		constraints.gridy = 0;
		constraints.gridx = 1;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;

		add(toneBox, constraints);
		constraints.gridx++;
		add(atLabel,constraints);
		constraints.gridx++;
		add(statisticsBox, constraints);
		constraints.gridx++;
		add(ofLabel, constraints);
		constraints.gridx++;
		add(dataSelectionBox, constraints);

		constraints.gridy++;
		constraints.gridx = 1;
		constraints.gridwidth = 1;
		add(instrumentLabel,constraints);

		// The instrument box spans columns 2 to 5, under the "at", statistic, "of" and data
		// controls of row 0.
		constraints.gridwidth = 4;
		constraints.gridx++;
		add(instrumentBox,constraints);

	}




	/**
	 * Init the JSliders so that are set to the proper positions 
	 */
	private void loadSliders(){

		Vector<String> pitchLabels = new Vector<String>();
		int pitch_range = 128;
		String pitchText = "Pitch: ";
		String noteNames[] = { "C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B" };
		int name_count = noteNames.length;
		for (int i = 0; i < pitch_range ; i++) { 

			String pitchNoteNumber = Integer.toString(i);
			// Note names repeat every 12 numbers, so 60 gives "Pitch: 60 (C)" and 61 gives "Pitch:
			// 61 (Db)".
			String pitchNoteName = noteNames[i % name_count];

			String currentLabel = pitchNoteNumber+" ("+pitchNoteName+")";
			pitchLabels.add(pitchText+currentLabel);
		}




		Vector<String> panLabels = new Vector<String>();
		int pan_range = 181;
		String panText = "Pan: ";
		String panLeft = "\u00b0 left";
		String panRight = "\u00b0 right";
		String panCenter = "centered";

		for (int i = 0; i < pan_range; i++) { 

			// Index i maps to 90 - i degrees: index 0 reads "Pan: 90° left", index 90 reads "Pan:
			// centered" and index 180 reads "Pan: 90° right".
			int pan_degree = 90 - i;

			String panDirection;
			String panNumber;

			if ( pan_degree < 0 ){
				panDirection = panRight;
				panNumber = Integer.toString(-pan_degree);
			} else if ( pan_degree > 0){

				panDirection = panLeft;
				panNumber = Integer.toString(pan_degree);

			} else {
				panDirection = panCenter;
				panNumber = "";
			}

			String currentLabel = panText + panNumber + panDirection;
			panLabels.add(currentLabel);
		}



		Vector<String> volumeLabels = new Vector<String>();
		int volume_range = 101;
		String volumeText = "Volume: ";
		String percent = "%";
		for (int i = 0; i < volume_range; i++) { 



			String volumeNumber = Integer.toString(i);

			String currentLabel = volumeNumber+percent;
			volumeLabels.add(volumeText+currentLabel);
		}





		// The numbers passed here index the label vectors, namely "Pitch: 60 (C)", "Pan: centered"
		// and "Volume: 75%".
		pitchSlider = new LabeledTuneSlider(pitchLabels,60,LabeledTuneSlider.toneType.PITCH);
		panSlider = new LabeledTuneSlider(panLabels,90,LabeledTuneSlider.toneType.PAN);
		volumeSlider = new LabeledTuneSlider(volumeLabels,75,LabeledTuneSlider.toneType.VOLUME);

		pitchSlider.setToolTipText("The pitch of the data, if not defined by playback.");
		panSlider.setToolTipText("The pan-position of playback.");
		volumeSlider.setToolTipText("The playback volume.");
		
		constraints.gridwidth = 5;
		constraints.gridx = 1;
		// gridy continues from row 1, where loadDataSection left it, so the sliders take rows 2, 3
		// and 4 across columns 1 to 5.
		constraints.gridy++;
		add(pitchSlider,constraints);
		constraints.gridy++;
		add(panSlider,constraints);
		constraints.gridy++;
		add(volumeSlider,constraints);

		int width = pitchSlider.getLabelWidth();
		width = Math.max(width,panSlider.getLabelWidth());
		width = Math.max(width,volumeSlider.getLabelWidth());

		// All three sliders get the widest of their label widths, so their labels take equal
		// space.
		pitchSlider.setLabelWidth(width);
		panSlider.setLabelWidth(width);
		volumeSlider.setLabelWidth(width);

	}


	public void loadButton(JButton button){
		// This call changes the shared constraints, including the anchor, so it comes after
		// construction, once the other controls are placed. Column 30 lies to the right of the
		// filler column 20.
		constraints.gridy = 0;
		constraints.gridx = 30;
		// The button takes the last cell of row 0 and is anchored top-right.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		add(button,constraints);
	}



	public void setDataOptions(Vector<String> options){




		// The old selection is read before clearing, so that the same channel text can be selected
		// again.
		String name = (String) dataSelectionBox.getSelectedItem();


		dataSelectionBox.removeAllItems();

		boolean name_found = false;
		for (int i = 0; i < options.size(); i++) {
			// Options arrive as "1 (name)", so items read "Data 1 (name)". Each selection change
			// here can fire this box's action event with the UI_data_value command.
			dataSelectionBox.addItem("Data " + options.get(i));

			if ( name != null && name.equals("Data " + options.get(i))){
				name_found = true;
				dataSelectionBox.setSelectedIndex(i);
			}
		}

		// With no match, a list of two or more entries starts on the second entry, and a single
		// entry is selected. An empty list is left as it is. For example, after a channel is
		// renamed, options "1 (a)" and "2 (b)" select "Data 2 (b)".
		if ( !name_found ){
			int size = dataSelectionBox.getItemCount();
			if ( size > 1 ){
				dataSelectionBox.setSelectedIndex(1);
			}
			if ( size == 1 ){
				dataSelectionBox.setSelectedIndex(0);
			}
		}
	}



	private void setListeners(){


		dataSelectionBox.addActionListener(this);
		statisticsBox.addActionListener(this);
		instrumentBox.addActionListener(this);
		toneBox.addActionListener(this);
		pitchSlider.addActionListener(this);
		panSlider.addActionListener(this);
		volumeSlider.addActionListener(this);

		// The command names which control changed, so one listener can tell the seven controls
		// apart.
		dataSelectionBox.setActionCommand(DataContextHandler.UIChange.UI_data_value.name());
		statisticsBox.setActionCommand(DataContextHandler.UIChange.UI_statistics.name());
		instrumentBox.setActionCommand(DataContextHandler.UIChange.UI_instrument.name());
		toneBox.setActionCommand(DataContextHandler.UIChange.UI_tone.name());
		pitchSlider.setActionCommand(DataContextHandler.UIChange.UI_pitch.name());
		panSlider.setActionCommand(DataContextHandler.UIChange.UI_pan.name());
		volumeSlider.setActionCommand(DataContextHandler.UIChange.UI_volume.name());

	}





	//---------- Getters and Setters --------------
	//---------------------------------------------



	public void setInstrumentSelection(String selection) {

		Synthesizer synth = null;
		try {
			synth = MidiSystem.getSynthesizer();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}

		if ( synth != null ){
			// The index found among the synthesizer's instruments is used directly in
			// instrumentBox, so the box must list instruments in the same order. When MIDI is
			// unavailable or no name matches, the selection stays as it was.
			Instrument[] instruments = synth.getAvailableInstruments();

			for (int i = 0; i < instruments.length; i++) {
				if ( instruments[i].getName().equals(selection) ){
					instrumentBox.setSelectedIndex(i);
					return;
				}
			}

		}
	}

	public String getInstrumentSelection(){
		return (String) instrumentBox.getSelectedItem();
	}


	public void setTone(String selection) {
		toneBox.setSelectedItem(selection);
	}

	public String getTone(){
		return (String) toneBox.getSelectedItem();
	}



	public void setStatistics(ContextModel.Statistics statistic) {
		statisticsBox.setSelectedItem(statistic.name());
	}

	public ContextModel.Statistics getStatistics() {
		String statString = (String) statisticsBox.getSelectedItem();
		ContextModel.Statistics statistic = null;
		for ( ContextModel.Statistics stat : ContextModel.Statistics.values() ){
			// Matching ignores case. The result is null when no item is selected or when none
			// matches.
			if ( stat.name().equalsIgnoreCase(statString)){
				statistic = stat;
				break;
			}
		}
		return statistic;
	}

	public void setDataSelection(String selection) {
		dataSelectionBox.setSelectedItem(selection);
	}

	public String getDataSelection() {
		return (String)  dataSelectionBox.getSelectedItem();
	}

	
	public int getID(){
		return id;
	}
	
	/**
	 * ContextPanel sets this from composite_id just before its remove button's listener takes the
	 * same value and increments it, so removeContextID finds this row by it.
	 */
	public void setID(int newID){
		id = newID;
	}


	public int getPan(){
		return panSlider.getValue();
	}
	
	public void setPan(int new_pan){
		panSlider.setValue(new_pan);
	}

	public int getPitch(){
		return pitchSlider.getValue();
	}
	
	public void setPitch(int new_pitch){
		pitchSlider.setValue(new_pitch);
	}
	
	
	public int getVolume(){
		return volumeSlider.getValue();
	}

	public void setVolume(int new_volume){
		volumeSlider.setValue(new_volume);
	}

	

}

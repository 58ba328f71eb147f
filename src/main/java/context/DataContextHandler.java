/*
 * Keeps a ContextModel and a DataContextComposite in step by listening for action events whose
 * command string names a field change. A command matching a ModelChange name copies that field
 * from the model into the panel. One matching a UIChange name copies the panel value into the
 * model and, for every field but activation, reads the model value back so the panel shows what
 * the model stored. Construction marks the model as a data context and then fills the whole panel
 * from the model.
 */
package context;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.ContextModel;

public class DataContextHandler implements ActionListener {

	private ContextModel model;
	private DataContextComposite UI = null;
	
	/* These two enum definitions mirror each other: the events only carry a string command,
	 * which is matched against the enum names.
	 */
	

	public static enum ModelChange {activation, data_value,instrument, pan,  pitch, tone, statistics, volume};
	public static enum UIChange {UI_activation, UI_data_value,UI_instrument, UI_pan,  UI_pitch, UI_tone, UI_statistics, UI_volume};
	
	/**
	 * The composite must be non-null, since the handler registers on it at once, and the model
	 * field must be assigned before setUIAll reads every field from it.
	 */
	public DataContextHandler(ContextModel m, DataContextComposite p) {
		m.setDataContext();
		model = m;
		UI = p;
		UI.addActionListener(this);
		setUIAll();
	
	}
	
	public void actionPerformed(ActionEvent e) {
		
		String command = e.getActionCommand();
		// the activation check box sends its own fixed command, mapped here to the UI activation change
		
		if (command.equals("activation command")) {
			command = UIChange.UI_activation.name();
		}

	
		// ModelChange is tried first, but the names cannot clash because every UIChange name
		// carries the UI_ prefix; for example "pan" calls setUIPan while "UI_pan" calls
		// setModelPan.
		try {
			ModelChange modelChangeType = ModelChange.valueOf(command); // runtime exception if it fails.
			processChange(modelChangeType);
		} catch (IllegalArgumentException exception) {
			try {
				UIChange uiChangeType = UIChange.valueOf(command); // runtime exception if it fails.
				processChange(uiChangeType);
			} catch (IllegalArgumentException exception2) {
				// unknown commands are ignored
			}
		}
	}

	private void processChange(DataContextHandler.UIChange changeType) {
		switch (changeType) {
			case UI_activation: setModelActive();
							break;
			case UI_data_value: setModelDataValue();
							break;
			case UI_instrument: setModelInstrument();
							break;
			case UI_pan: setModelPan();
							break;
			case UI_pitch: setModelPitch();
							break;
			case UI_tone: setModelTone();
							break;
			case UI_statistics: setModelStatistics();
							break;
			case UI_volume: setModelVolume();
							break;
			default:   break;
		}	
	}
	
	private void processChange(DataContextHandler.ModelChange changeType) {
		switch (changeType) {
			case activation: setUIActive();
					break;
			case data_value: setUIDataValue();
					break;
			case instrument: setUIInstrument();
					break;
			case pan : setUIPan();
					break;
			case pitch: setUIPitch();
					break;
			case tone: setUITone();
					break;
			case statistics: setUIStatistics();
					break;
			case volume: setUIVolume();
					break;
			
		}	
	}

	private void setUIActive() {
		UI.setEnabledComposite(model.isActive());
	}
	
	/**
	 * Unlike the other setModel methods, this one does not refresh the panel from the model
	 * afterwards.
	 */
	private void setModelActive() {
		model.setActive(UI.isEnabledComposite());
	}

	private void setUIInstrument() {
		UI.setInstrumentSelection(model.getInstrument());
	}
	
	private void setModelInstrument() {
		model.setInstrument(UI.getInstrumentSelection());
		setUIInstrument();
	}
	
	private void setUIPan() {
		UI.setPan(model.getPan());
	}
	
	private void setModelPan() {
		model.setPan(UI.getPan());
		setUIPan();
	}
	
	private void setUIPitch() {
		UI.setPitch(model.getPitch());
	}
	
	private void setModelPitch() {
		model.setPitch(UI.getPitch());
		setUIPitch();
	}
	
	private void setUITone() {
		UI.setTone(model.getTone());
	}
	
	private void setModelTone() {
		model.setTone(UI.getTone());
		setUITone();
	}
	

	private void setUIStatistics() {
		UI.setStatistics(model.getStatistics());
	}
	
	private void setModelStatistics() {
		model.setStatistics(UI.getStatistics());
		setUIStatistics();
	}

	private void setUIDataValue() {
		UI.setDataSelection(model.getDataSelection());
	}

	private void setModelDataValue() {
		model.setDataSelection(UI.getDataSelection());
		setUIDataValue();
	}
	
	private void setUIVolume() {
		UI.setVolume(model.getVolume());
	}

	private void setModelVolume() {
		model.setVolume(UI.getVolume());
		setUIVolume();
	}

	/**
	 * Pushes all eight model fields into the panel; it is called only from the constructor, so the
	 * panel starts from the model's state.
	 */
	private void setUIAll() {
		setUIActive();
		setUIDataValue();
		setUIInstrument();
		setUIPan();
		setUIPitch();
		setUIStatistics();
		setUITone();
		setUIVolume();
	}
	


}

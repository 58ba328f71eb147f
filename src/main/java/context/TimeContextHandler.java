/*
 * Binds a ContextModel to a TimeContextComposite for the time context through action commands that
 * name ModelChange or UIChange constants. Model-named commands copy a field into the panel.
 * UI-named commands, such as the UI_timing command set on the click period field, store the panel
 * value in the model and then redisplay the stored value. Construction marks the model as a time
 * context and then reads all seven fields into the panel.
 */
package context;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.ContextModel;

public class TimeContextHandler implements ActionListener {

	private ContextModel model;
	private TimeContextComposite UI = null;
	
	/* These two enum definitions mirror each other: the events only carry a string command,
	 * which is matched against the enum names.
	 */
	

	public static enum ModelChange {activation,instrument, pan,  pitch, reference, timing, volume};
	public static enum UIChange {UI_activation,UI_instrument, UI_pan,  UI_pitch, UI_reference, UI_timing, UI_volume};
	
	public TimeContextHandler(ContextModel m, TimeContextComposite p) {
		m.setTimeContext();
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

	
		// ModelChange is tried first, but since each UIChange name starts with UI_, a command
		// matches at most one enum. A command matching neither ends in the empty inner catch.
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

	private void processChange(TimeContextHandler.UIChange changeType) {
		switch (changeType) {
			case UI_activation: setModelActive();
							break;
			case UI_instrument: setModelInstrument();
							break;
			case UI_pan: setModelPan();
							break;
			case UI_pitch: setModelPitch();
							break;
			case UI_reference: setModelReference();
							break;
			case UI_timing: setModelTiming();
							break;
			case UI_volume: setModelVolume();
							break;
			default:   break;
		}	
	}
	
	private void processChange(TimeContextHandler.ModelChange changeType) {
		switch (changeType) {
			case activation: setUIActive();
					break;
			case instrument: setUIInstrument();
					break;
			case pan : setUIPan();
					break;
			case pitch: setUIPitch();
					break;
			case reference: setUIReference();
					break;
			case timing: setUITiming();
					break;
			case volume : setUIVolume();
					break;
		}	
	}

	private void setUIActive() {
		UI.setEnabledComposite(model.isActive());
	}
	
	/**
	 * This is the only setModel method that does not read the value back into the panel.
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
	
	private void setUIReference() {
		UI.setReferenceSelection(model.getTimeReference());
	}
	
	private void setModelReference() {
		model.setTimeReference(UI.getReferenceSelection());
		setUIReference();
	}
	
	private void setUITiming() {
		UI.setTimingSelection(model.getTiming());
	}
	
	/**
	 * The model receives the raw field text. Redisplaying through setTimingSelection then shows it
	 * in Double form, e.g. "3" as "3.0", provided getTiming returns numeric text.
	 */
	private void setModelTiming() {
		model.setTiming(UI.getTimingSelection());
		setUITiming();
	}
	
	private void setUIVolume() {
		UI.setVolume(model.getVolume());
	}
	
	private void setModelVolume() {
		model.setVolume(UI.getVolume());
		setUIVolume();
	}
	
	/**
	 * Called only from the constructor, so the panel starts out showing the model's values.
	 */
	private void setUIAll() {
		setUIActive();
		setUIInstrument();
		setUIPan();
		setUIPitch();
		setUIReference();
		setUITiming();
		setUIVolume();
	}
}

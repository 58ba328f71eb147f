/*
 * Mirrors a ChannelMappings model's volume settings (active flag, default, minimum, maximum and
 * polarity) into a VolumeMappingComposite and back. It listens to the composite, and each command
 * names which value moved and in which direction. A UI-side change is written to the model and
 * then the model value is pushed back to the composite. After dispatch, the event is forwarded to
 * the handler's own listeners whether or not it matched.
 */
package mappings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

import model.ChannelMappings;

public class VolumeMappingsHandler implements ActionListener {
	/**
	 * Holds the same text as TimeMappingsHandler.MODEL_ACTIVATION_CHANGED.
	 */
	public final static String MODEL_ACTIVATION_CHANGED = "model activation change";
	public final static String MODEL_DEFAULT_VOLUME_CHANGED = "model default volume changed";
	public final static String MODEL_MINIMUM_VOLUME_CHANGED = "model minimum volume changed";
	public final static String MODEL_MAXIMUM_VOLUME_CHANGED = "model maximum volume changed";
	public final static String MODEL_POLARITY_CHANGED = "model polarity changed";
	
	public final static String UI_DEFAULT_VOLUME_CHANGED = "UI default volume changed";
	public final static String UI_MINIMUM_VOLUME_CHANGED = "UI minimum volume changed";
	public final static String UI_MAXIMUM_VOLUME_CHANGED = "UI maximum volume changed";
	public final static String UI_POLARITY_CHANGED = "UI polarity changed";
	
	
	public enum test { A,B,C };
	
	private ChannelMappings model;
	private VolumeMappingComposite UI;
	
	EventListenerList listeners = new EventListenerList();
	
	public VolumeMappingsHandler(ChannelMappings model,VolumeMappingComposite UI) {
		this.model = model;
		this.UI = UI;
		// Registering on the composite comes before updateUI; the model must be non-null, since
		// the setUI methods read it without checks.
		UI.addActionListener(this);
		updateUI();
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Commands matching none of these branches are only forwarded.
		if (command.equals("activation command")) {
			setModelActive();
		}
		else if (command.equals(MODEL_ACTIVATION_CHANGED)) {
			setUIActive();
		}
		else if (command.equals(MODEL_DEFAULT_VOLUME_CHANGED)) {
			setUIDefaultVolume();
		}
		else if (command.equals(UI_DEFAULT_VOLUME_CHANGED)) {
			setModelDefaultVolume();
		}
		else if (command.equals(MODEL_MINIMUM_VOLUME_CHANGED)) {
			setUIMinVolume();
		}
		else if (command.equals(UI_MINIMUM_VOLUME_CHANGED)) {
			setModelMinVolume();
		}
		else if (command.equals(MODEL_MAXIMUM_VOLUME_CHANGED)) {
			setUIMaxVolume();
		}
		else if (command.equals(UI_MAXIMUM_VOLUME_CHANGED)) {
			setModelMaxVolume();
		}
		else if (command.equals(MODEL_POLARITY_CHANGED)) {
			setUIPolarity();
		}
		else if (command.equals(UI_POLARITY_CHANGED)) {
			setModelPolarity();
		}
		fireActionPerformed(e);
	}
	
	public void addActionListener(ActionListener listener) {
		listeners.add(ActionListener.class,listener);
	}
	
	protected void fireActionPerformed(ActionEvent evt) {
		ActionListener[] listeners = this.listeners.getListeners(ActionListener.class);
		for (int i=0;i<listeners.length;i++) {
			listeners[i].actionPerformed(evt);
		}
	}
	
	private void setUIActive() {
		UI.setEnabledComposite(model.isVolumeActive());
	}
	
	private void setModelActive() {
		model.setVolumeActive(UI.isEnabledComposite());
	}
	
	private void setUIDefaultVolume() {
		UI.setDefaultVolume(model.getVolumeDefault());
	}

	private void setModelDefaultVolume() {
		model.setVolumeDefault(UI.getDefaultVolume());
		// Reads the stored value back so the slider shows what the model holds.
		setUIDefaultVolume();
	}
	
	private void setUIMinVolume() {
		UI.setMinVolume(model.getVolumeMin());
	}

	private void setModelMinVolume() {
		model.setVolumeMin(UI.getMinVolume());
		setUIMinVolume();
	}
	
	private void setUIMaxVolume() {
		UI.setMaxVolume(model.getVolumeMax());
	}

	private void setModelMaxVolume() {
		model.setVolumeMax(UI.getMaxVolume());
		setUIMaxVolume();
	}
	
	private void setUIPolarity() {
		UI.setPolarity(model.getVolumePolarity());
	}

	private void setModelPolarity() {
		model.setVolumePolarity(UI.isPolarityOn());
		setUIPolarity();
	}
	
	private void updateUI() {
		// Sounds are turned off for the bulk load and restored to their earlier state afterward;
		// enableSounds runs with the old value even when sounds were already off.
		boolean old_sound_status = UI.areSoundsOn();
		if (old_sound_status) UI.enableSounds(false);
		setUIActive();
		setUIDefaultVolume();
		setUIMaxVolume();
		setUIMinVolume();
		setUIPolarity();
		UI.enableSounds(old_sound_status);
	}

	/**
	 * Replacing the model re-syncs every control through updateUI, with sounds turned off during
	 * the sync.
	 */
	public void setMappingsModel(ChannelMappings model) {
		this.model = model;
		updateUI();
	}

}

package mappings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

import model.ChannelMappings;

/**
 * This class tracks the user's actions and also enables the model to be changed via some driver.
 * It uses event handling to determine if the user has made some change to the model via the UI.
 * The model is changed on the user's behalf when user's actions cause changes registered in the UI.
 * 
 * @see PanMappingComposite
 */
public class PanMappingsHandler 
extends Object
implements ActionListener 
{
	private ChannelMappings model;
	private PanMappingComposite UI;
	
	/** The listeners for changes in this composite. */
	EventListenerList listeners = new EventListenerList();	
	
	public enum Change {
		ModelActivation,
		ModelDefaultPan,
		ModelMinimum,
		ModelMaximum,
		ModelPolarity,
		
		UIDefaultPan,
		UIMinimum,
		UIMaximum,
		UIPolarity,
		UIActivation
	}
	
	/**
	 * Constructor
	 * @param model - the initial model used to set the initial view
	 * @param UI - the UI that changes the model using its listeners
	 * and is updated when the model changes
	 */
	public PanMappingsHandler(ChannelMappings model, PanMappingComposite UI) {
		super();
		this.model = model;
		this.UI = UI;
		// The handler listens before the first updateUI, so the UI reflects the model from
		// construction on.
		UI.addActionListener(this);
		updateUI();
	}

	/**
	 * Catch when the model has changed or the user has
	 * caused some change in the UI that affects the model.
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		String command = event.getActionCommand();
		// valueOf throws IllegalArgumentException for any command that is not a Change name,
		// including null. Every event routed here must carry one.
		Change change = Change.valueOf(command);
		// Routing uses the substring of the name, so a new Change constant must contain "UI" or
		// "Model". Otherwise it is only forwarded to listeners.
		if(change.name().contains("UI")) {
			UIActionPerformed(change, event);
		} else if(change.name().contains("Model")) {
			ModelActionPerformed(change, event);
		}
		//Let the listeners know about the change as well..
		fireActionPerformed(event);
	}
	
	/**
	 * Allow classes to track changes of this mappings handler (notified
	 * through {@link #fireActionPerformed(ActionEvent)})
	 * @param listener - the listener to add
	 */
	public void addActionListener(ActionListener listener) {
		listeners.add(ActionListener.class, listener);
	}
	
	/**
	 * Notify the classes tracking changes of the mappings handler,
	 * registered when they call {@link #addActionListener(ActionListener)} 
	 * @param event - the event that caused this change to be fired (to debug easily)
	 */
	protected void fireActionPerformed(ActionEvent event) {
		// Listeners are read into an array, so the loop walks the set registered at this moment.
		ActionListener[] listeners = this.listeners.getListeners(ActionListener.class);
		for(int index = 0; index < listeners.length; index++) {
			listeners[index].actionPerformed(event);
		}
	}
	
	/**
	 * Update the UI to reflect the changes in the underlying model to keep them in synch.
	 */
	private void ModelActionPerformed(Change change, ActionEvent e) {
		switch (change) {
		case ModelActivation:
			setUIActive();
			break;
		case ModelDefaultPan:
			setUIDefaultPan();
			break;
		case ModelMinimum:
			setUIMinPan();
			break;
		case ModelMaximum:
			setUIMaxPan();
			break;
		case ModelPolarity:
			setUIPolarity();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Update the model to reflect the changes in the underlying UI to keep them in synch.
	 */
	private void UIActionPerformed(Change change, ActionEvent e) {
		switch(change) {
		case UIDefaultPan:
			setModelDefaultPan();
			break;
		case UIMinimum:
			setModelMinPan();
			break;
		case UIMaximum:
			setModelMaxPan();
			break;
		case UIPolarity:
			setModelPolarity();
			break;
		case UIActivation:
			setModelActive();
			break;
		default:
			break;
		}
	}

	/*--------------------------------------------------------------------------*/
	/*-------------------- Methods to Update UI/Model Values -------------------*/
	/*--------------------------------------------------------------------------*/
	
	//------------------------------
	// Activation Level
	//------------------------------
	
	private void setUIActive() {
		// The model's activation flag drives whether the whole composite is enabled.
		UI.setEnabledComposite(model.isPanActive());
	}
	
	private void setModelActive() {
		model.setPanActive(UI.isEnabledComposite());
	}

	//------------------------------
	// Default Pan
	//------------------------------

	private void setUIDefaultPan() {
		UI.setDefaultPan(model.getPanDefault());
	}
	
	private void setModelDefaultPan() {
		// The value is written to the model and then read back, so the slider shows whatever the
		// model stored.
		model.setPanDefault(UI.getDefaultPan());
		setUIDefaultPan();
	}
	
	//------------------------------
	// Minimum Pan
	//------------------------------

	private void setUIMinPan() {
		UI.setMinPan(model.getPanMin());
	}
	
	private void setModelMinPan() {
		// The model is written first and then read back, so the min slider shows the stored value.
		model.setPanMin(UI.getMinPan());
		setUIMinPan();
	}
	
	//------------------------------
	// Maximum Pan
	//------------------------------

	private void setUIMaxPan() {
		UI.setMaxPan(model.getPanMax());
	}

	private void setModelMaxPan() {
		// The model is written first and then read back, so the max slider shows the stored value.
		model.setPanMax(UI.getMaxPan());
		setUIMaxPan();
	}

	//------------------------------
	// Polarity
	//------------------------------
	
	private void setUIPolarity() {
		UI.setPolarity(model.getPanPolarity());
	}
	
	private void setModelPolarity() {
		// The model is written first and then read back, so the radio buttons show the stored
		// polarity.
		model.setPanPolarity(UI.isPolarityOn());
		setUIPolarity();
	}

	/*--------------------------------------------------------------------------*/
	
	/**
	 * Update the UI to reflect the actual values in the underlying model.
	 */
	private void updateUI() {
		//Mute the UI while updating...
		boolean old_sound_status = UI.areSoundsOn();
		// Sounds are muted only if they were on. The previous state is restored afterwards rather
		// than forced on.
		if(old_sound_status)
			UI.enableSounds(false);
		//Now update
		setUIActive();
		setUIDefaultPan();
		setUIMaxPan();
		setUIMinPan();
		setUIPolarity();
		//Unmute the UI
		UI.enableSounds(old_sound_status);
	}
	
	
	/**
	 * Change the mapping model for this pan mappings handler.
	 * @param model - a new set of mappings.
	 */
	public void setMappingsModel(ChannelMappings model) {
		// The new model replaces the old one with no listener changes. The refresh below pushes
		// every value into the UI.
		this.model = model;
		//Update the UI to reflect the new model
		updateUI();
	}
}

/*
 * Keeps a ChannelMappings model's time settings and a TimeMappingComposite in step by acting as
 * the composite's action listener and routing each action command to a copy in one direction.
 * UI-side commands write composite values into the model and then push them back to the composite,
 * while model-side commands only push model values to the composite. Every event it receives,
 * matched or not, is then passed on unchanged to its own registered listeners.
 */
package mappings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

import model.ChannelMappings;

public class TimeMappingsHandler implements ActionListener {
	public final static String MODEL_ACTIVATION_CHANGED = "model activation change";
	public final static String MODEL_START_CHANGED = "model start change";
	public final static String MODEL_END_CHANGED = "model end change";
	public final static String UI_START_CHANGED = "UI start change";
	public final static String UI_END_CHANGED = "UI end change";
	public final static String UI_MULTIPLIER_CHANGED = "UI multiplier change";
	
	/**
	 * Each factor is built from the one before; a day is 24 * 60 * 60 * 1000 = 86,400,000 ms, well
	 * within int range.
	 */
	public final static int MILLISECONDS_IN_SECONDS = 1000;
	public final static int MILLISECONDS_IN_MINUTES = 60 * MILLISECONDS_IN_SECONDS;
	public final static int MILLISECONDS_IN_HOURS = 60 * MILLISECONDS_IN_MINUTES;
	public final static int MILLISECONDS_IN_DAYS = 24 * MILLISECONDS_IN_HOURS;
	
	public final static String UI_TIME_UNIT_CHANGED = "UI Time Unit Changed";
	
	private ChannelMappings model;
	private TimeMappingComposite UI;
	
	EventListenerList listeners = new EventListenerList();
	
	public TimeMappingsHandler(ChannelMappings model,TimeMappingComposite UI) {
		this.model = model;
		this.UI = UI;
		// Registering before the first sync lets composite actions reach actionPerformed; updateUI
		// then needs a non-null model, since setUIActive reads it without a check.
		UI.addActionListener(this);
		updateUI();
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("activation command")) {
			setModelActive();
		}
		else if (command.equals(MODEL_ACTIVATION_CHANGED)) {
			setUIActive();
		}
		else if (command.equals(MODEL_START_CHANGED)) {
			setUIBeginTime();
		}
		else if (command.equals(MODEL_END_CHANGED)) {
			setUIEndTime();
		}
		else if (command.equals(UI_START_CHANGED)) {
			setModelBeginTime();
		}
		else if (command.equals(UI_END_CHANGED)) {
			setModelEndTime();
		}
		else if (command.equals(UI_TIME_UNIT_CHANGED)) {
			setModelEndTime();
		}
		fireActionPerformed(e);
	}
	
	public void addActionListener(ActionListener listener) {
		listeners.add(ActionListener.class,listener);
	}
	
	/**
	 * getListeners returns an array copy, so listeners added or removed during dispatch only take
	 * part in the next event.
	 */
	protected void fireActionPerformed(ActionEvent evt) {
		ActionListener[] listeners = this.listeners.getListeners(ActionListener.class);
		for (int i=0;i<listeners.length;i++) {
			listeners[i].actionPerformed(evt);
		}
	}
	
	private void setUIActive() {
		UI.setEnabledComposite(model.isTimeActive());
	}
	
	private void setModelActive() {
		model.setTimeActive(UI.isEnabledComposite());
	}
	
	public void setUIBeginTime() {
	}

	public void setUIEndTime() {
		if (model != null) {
			UI.setTimeInMilliseconds(model.getTimeEnd());
		}
	}
	
	public void setModelBeginTime() {
		if (model != null) {
			model.setTimeStart(0);
			setUIBeginTime();
		}
	}
	
	public void setModelEndTime() {
		if (model != null) {
			// Narrowed to int for the model, then read back so the composite shows the end time
			// the model holds.
			model.setTimeEnd((int)UI.getTimeInMilliseconds());
			setUIEndTime();
		}
	}
	
	private void updateUI() {
		setUIActive();
		setUIBeginTime();
		setUIEndTime();
	}

	/**
	 * Swapping the model re-pushes activation and times into the composite.
	 */
	public void setMappingsModel(ChannelMappings model) {
		this.model = model;
		updateUI();
	}

}

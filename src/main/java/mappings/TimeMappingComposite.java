package mappings;

import components.InteractorComposite;
import components.JFormattedTextFieldFocusAction;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import utilities.ClassUtilities;

/**
 * Panel with the channel's playing time as a number and a unit. The number field sends the
 * TimeMappingsHandler UI_END_CHANGED command and the unit box UI_TIME_UNIT_CHANGED; a new unit
 * reads the number shown in that unit.
 */
public class TimeMappingComposite extends InteractorComposite {

	private static final long serialVersionUID = 2684318027593150741L;

	/** Unit names, parallel to UNIT_MILLISECONDS. */
	static final String[] UNITS = {"seconds", "minutes", "hours", "days"};
	static final int[] UNIT_MILLISECONDS = {
		TimeMappingsHandler.MILLISECONDS_IN_SECONDS, TimeMappingsHandler.MILLISECONDS_IN_MINUTES,
		TimeMappingsHandler.MILLISECONDS_IN_HOURS, TimeMappingsHandler.MILLISECONDS_IN_DAYS};

	JFormattedTextFieldFocusAction timeValue;
	JComboBox timeUnit;

	public TimeMappingComposite() {
		super();
		this.setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		loadPanel();
		setListeners();
	}

	private void loadPanel() {
		loadDescription("");
		setTitle("Time - how long the graph plays");
		
		JLabel timeLabel = new JLabel("Play for ");
		timeValue = new JFormattedTextFieldFocusAction(Double.valueOf(10.0));
		timeValue.setColumns(8);
		timeUnit = new JComboBox(UNITS);
		timeLabel.setLabelFor(timeValue);
		ClassUtilities.improveAccessibility(timeValue, "The time the graph plays for");
		ClassUtilities.improveAccessibility(timeUnit, "The unit of the time the graph plays for");
		
		constraints.gridy = 0;
		constraints.gridx = 2;
		constraints.weightx = 0;
		add(timeLabel, constraints);
		constraints.gridx++;
		add(timeValue, constraints);
		constraints.gridx++;
		add(timeUnit, constraints);
		// Spacer with weight 1, so the controls stay packed to the left.
		constraints.gridx++;
		constraints.weightx = 1;
		add(new JLabel(""), constraints);
	}

	private void setListeners() {
		timeValue.addActionListener(this);
		timeUnit.addActionListener(this);
		timeValue.setActionCommand(TimeMappingsHandler.UI_END_CHANGED);
		timeUnit.setActionCommand(TimeMappingsHandler.UI_TIME_UNIT_CHANGED);
	}

	/**
	 * Shows the time in the unit now selected, e.g. 90000 ms as 1.5 minutes.
	 */
	public void setTimeInMilliseconds(int milliseconds) {
		timeValue.setValue(milliseconds / (double) UNIT_MILLISECONDS[timeUnit.getSelectedIndex()]);
	}

	/**
	 * @return the time shown, in milliseconds
	 */
	public long getTimeInMilliseconds() {
		double value = ((Number) timeValue.getValue()).doubleValue();
		return Math.round(value * UNIT_MILLISECONDS[timeUnit.getSelectedIndex()]);
	}
}

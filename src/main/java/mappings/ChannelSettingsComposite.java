package mappings;

import components.JTextFieldFocusAction;
import components.TitleBorderPanel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.AuditoryChannel;
import model.ChannelSettings;

import userInterface.AbstractSandboxUI;

import utilities.ClassUtilities;

/**
 * The settings of one channel: its name, type and active flag, written into the channel's settings
 * model as they change, and below them its time, volume and pan mappings, each kept in step with
 * the channel's mappings model by its handler.
 */
public class ChannelSettingsComposite extends TitleBorderPanel {

	private static final long serialVersionUID = -7317651069316209548L;

	private AuditoryChannel channel;
	private AbstractSandboxUI.Message message = null;
	private int percent_base;
	private int percent_range;

	JTextFieldFocusAction channelName;
	JComboBox channelType;
	JCheckBox channelActive;

	public ChannelSettingsComposite(AuditoryChannel c, AbstractSandboxUI.Message message, int percent, int range) {
		this.channel = c;
		setMessage(message);
		setPercentBaseAndRange(percent, range);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		
		sendMessage("Preparing channel settings", 0.0);
		add(loadSettings());
		
		sendMessage("Preparing time mappings", 0.25);
		TimeMappingComposite time = new TimeMappingComposite();
		new TimeMappingsHandler(c.getMappingModel(), time);
		add(time);
		
		sendMessage("Preparing volume mappings", 0.5);
		VolumeMappingComposite volume = new VolumeMappingComposite();
		new VolumeMappingsHandler(c.getMappingModel(), volume);
		add(volume);
		
		sendMessage("Preparing pan mappings", 0.75);
		PanMappingComposite pan = new PanMappingComposite();
		new PanMappingsHandler(c.getMappingModel(), pan);
		add(pan);
		sendMessage("Channel settings ready", 1.0);
	}

	private JPanel loadSettings() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		JLabel nameLabel = new JLabel("Name ");
		channelName = new JTextFieldFocusAction(15);
		JLabel typeLabel = new JLabel("Type ");
		channelType = new JComboBox(ChannelSettings.TYPES);
		channelActive = new JCheckBox("Active");
		
		nameLabel.setLabelFor(channelName);
		typeLabel.setLabelFor(channelType);
		ClassUtilities.improveAccessibility(channelName, "The channel's name");
		ClassUtilities.improveAccessibility(channelType, "The channel's type");
		ClassUtilities.improveAccessibility(channelActive, "Whether the channel plays");
		
		channelName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				channel.getSettingsModel().setChannelName(channelName.getText());
			}
		});
		channelType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				channel.getSettingsModel().setChannelType((String) channelType.getSelectedItem());
			}
		});
		channelActive.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				channel.getSettingsModel().setChannelActive(channelActive.isSelected());
			}
		});
		
		panel.add(nameLabel);
		panel.add(channelName);
		panel.add(typeLabel);
		panel.add(channelType);
		panel.add(channelActive);
		return panel;
	}

	public void setMessage(AbstractSandboxUI.Message message) {
		this.message = message;
	}

	/**
	 * Progress is reported from percent up to percent + range.
	 */
	public void setPercentBaseAndRange(int percent, int range) {
		percent_base = percent;
		percent_range = range;
	}

	/**
	 * Shows the name, type and active flag of the given settings.
	 */
	public void setAll(ChannelSettings settings) {
		channelName.setText(settings.getChannelName());
		setTypeSelection(settings.getChannelType());
		channelActive.setSelected(settings.isChannelActive());
	}

	/**
	 * Selects the type; the type box then writes it into the channel's settings.
	 */
	public void setTypeSelection(String type) {
		channelType.setSelectedItem(type);
	}

	/**
	 * The message travels as MappingsPanel's do: the percent in the event id, the text in the
	 * command.
	 */
	private void sendMessage(String text, double fraction) {
		if (message != null) {
			int percent = percent_base + (int) (fraction * percent_range);
			message.actionPerformed(new ActionEvent("status message", percent, text));
		}
	}
}

package model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * Passes every change of a channel's settings to the channel. It is saved with the settings, so it
 * is Serializable.
 */
public class ChannelSettingsHandler implements ActionListener, Serializable {

	private static final long serialVersionUID = 5047862517204316482L;

	AuditoryChannel channel;

	public ChannelSettingsHandler(AuditoryChannel channel) {
		this.channel = channel;
	}

	public void actionPerformed(ActionEvent e) {
		channel.settingsAction(e);
	}
}

/*
 * Checks the project model's rules. An AuditoryChannel tells its listeners once for each change,
 * including changes made inside a settings model attached to it. copy gives the copy settings and
 * mappings of its own. Serializing a SoundPoint leaves its value a formula that still evaluates.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import com.eteks.jeks.JeksExpression;

import org.junit.Test;

import utilities.NumberParameter;

/** The project model's rules that the tabs, the player and Save rest on. */
public class ProjectModelTest {

	@Test
	public void channelsTellOfEveryChangeAndCopiesKeepModelsOfTheirOwn() {
		AuditoryChannel channel = new AuditoryChannel();
		channel.addPoint(new SoundPoint(1));
		channel.addPoint(new SoundPoint(2));
		// A one-element array, so the listener lambda can count the calls.
		int[] heard = new int[1];
		channel.addChangeListener(e -> heard[0]++);

		// The count is reset before each change, so each assertion counts only the one change that
		// follows.
		heard[0] = 0;
		channel.removePointAt(0);
		assertEquals(1, heard[0]);

		ChannelSettings settings = new ChannelSettings();
		channel.setSettingsModel(settings);
		heard[0] = 0;
		settings.setChannelName("Speed");
		// A change made inside the attached settings reaches the channel's listener exactly once.
		assertEquals(1, heard[0]);

		AuditoryChannel copy = channel.copy();
		copy.getSettingsModel().setChannelName("Copy");
		copy.getMappingModel().setPitchMax(100);
		assertEquals("Speed", channel.getSettingsModel().getChannelName());
		// Changes to the copy leave the original's name and its default pitch maximum as they
		// were.
		assertEquals(ChannelMappings.DEFAULT_PITCH_MAX, channel.getMappingModel().getPitchMax());
	}

	@Test
	public void savingAPointKeepsItsFormula() throws Exception {
		JeksExpression formula = NumberParameter.stringToJeksExpression("1+2");
		SoundPoint point = new SoundPoint(formula);
		// Writes the point to a byte stream; afterwards it must still hold the expression and
		// evaluate 1+2 to 3.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(point);

		assertTrue(point.getValue() instanceof JeksExpression);
		assertEquals(3.0, point.getDoubleValue(), 0);
	}
}

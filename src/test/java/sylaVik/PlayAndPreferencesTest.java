/*
 * Exercises the play toolbar and the Play menu together: pressing a control in one selects or
 * clears the same control in the other, and the toolbar slider follows the player while it plays,
 * pauses, seeks and stops. The slider is read from this thread and polled with waitUntil or after
 * a sleep. The remaining tests cover the tool-tip preference, the About dialog and the Project
 * tab's Help window.
 */
package sylaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.button;
import static testsupport.Gui.find;
import static testsupport.Gui.onEdt;
import static testsupport.Gui.waitUntil;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.ToolTipManager;

import org.junit.Test;

import model.GraphFactory;
import org.jfree.ui.Layer;
import visualGraph.GraphPanel;
import testsupport.Gui;
import userInterface.AboutDialog;

/** Play controls, Preferences and Help of the main window. */
public class PlayAndPreferencesTest extends MainWindow {

	@Test
	public void playControlsOfToolbarAndMenuStayInStep() throws Exception {
		// The NewGraph preset gives the player something to play.
		newProject(GraphFactory.GraphTypes.NewGraph);
		PlayToolBar bar = find(ui.getFrame(), PlayToolBar.class, b -> true);
		JSlider slider = bar.getSlider();

		click(button(bar, "Play"));
		// A maximum above 0 shows that a sequence is loaded, and a value above 0 that play has
		// moved on.
		waitUntil(() -> slider.getMaximum() > 0 && slider.getValue() > 0);
		// The Graph tab marks the place being played.
		waitUntil(() -> ((GraphPanel) tab("Graph")).getPlot().getDomainMarkers(Layer.FOREGROUND).size() == 1);

		click(button(bar, "Pause"));
		// Pausing from the toolbar selects Pause in the menu too.
		assertTrue(menuItem("Play", "Pause").isSelected());
		// Positions already on their way arrive first; after them the slider stands still.
		Thread.sleep(500);
		// After a wait for positions already on their way, two readings half a second apart must
		// match.
		int paused = slider.getValue();
		Thread.sleep(500);
		assertEquals(paused, slider.getValue());

		// Moving the slider seeks; playing on from there moves it on.
		int seek = slider.getMaximum() / 2;
		onEdt(() -> slider.setValue(seek));
		// Pause in the menu toggles the pause off again, clearing the toolbar button.
		click(menuItem("Play", "Pause"));
		assertFalse(button(bar, "Pause").isSelected());
		waitUntil(() -> slider.getValue() > seek);

		// Looping keeps the player running while Hold is tried.
		click(menuItem("Play", "Loop"));
		assertTrue(button(bar, "Loop").isSelected());
		click(button(bar, "Hold"));
		assertTrue(menuItem("Play", "Hold").isSelected());
		click(menuItem("Play", "Hold"));
		assertFalse(button(bar, "Hold").isSelected());
		click(button(bar, "Loop"));
		assertFalse(menuItem("Play", "Loop").isSelected());

		click(menuItem("Play", "Stop"));
		// Stop returns the slider to 0.
		waitUntil(() -> slider.getValue() == 0);
	}

	@Test
	public void enableToolTipsTurnsToolTipsOffAndOn() {
		AbstractButton toolTips = menuItem("Preferences", "Enable Tool Tips");
		// ToolTipManager is shared by the whole JVM; the second click turns tool tips back on for
		// later tests.
		click(toolTips);
		assertFalse(ToolTipManager.sharedInstance().isEnabled());
		click(toolTips);
		assertTrue(ToolTipManager.sharedInstance().isEnabled());
	}

	@Test
	public void helpAboutOpensTheAboutDialog() {
		click(menuItem("Help", "About"));
		// Gui.frame is called with the About dialog's class and no title.
		Gui.frame(AboutDialog.class, null);
	}

	@Test
	public void projectTabHelpOpensTheHelpSet() {
		click(button(projectTab(), "Help"));
		java.awt.Frame help = Gui.frame(java.awt.Frame.class, "Sonification Sandbox Help");
		// Waits until a page of the help window has loaded a URL whose path ends in
		// helpset/index.html.
		Gui.waitUntil(() -> Gui.all(help, javax.swing.JEditorPane.class).stream()
				.anyMatch(page -> page.getPage() != null && page.getPage().getPath().endsWith("helpset/index.html")));
	}
}

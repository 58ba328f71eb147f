/*
 * Drives the Project tab. Its first two text fields set the project's name and author, and its
 * overview text and preview graph follow the current graph, including a channel added on the Data
 * tab. New on the tab and each preset in the File menu replace the project, and a driver opens the
 * panel in a frame of its own.
 */
package sylaVik;

import static org.junit.Assert.assertEquals;
import static testsupport.Gui.all;
import static testsupport.Gui.button;
import static testsupport.Gui.find;
import static testsupport.Gui.onEdt;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.Test;

import components.JTextFieldFocusAction;
import model.AuditoryGraph;
import model.GraphFactory;
import testsupport.Gui;
import visualGraph.GraphPanel;

/** The Project tab: name and author, New, and its driver. */
public class ProjectTabTest extends MainWindow {

	@Test
	public void projectTabFieldsChangeTheProjectAndItsOverviewFollows() {
		newProject(GraphFactory.GraphTypes.AccelerationGraph);
		// The first two fields are the project name and the author, in that order.
		List<JTextFieldFocusAction> fields = all(projectTab(), JTextFieldFocusAction.class);
		onEdt(() -> {
			fields.get(0).setText("Walk");
			fields.get(0).postActionEvent();
			fields.get(1).setText("Ada");
			fields.get(1).postActionEvent();
		});

		assertEquals("Walk", project().getProjectName());
		assertEquals("Ada", project().getAuthor());
		// The overview text counts the preset's four channels.
		find(projectTab(), JLabel.class, l -> l.getText().contains("There are 4 channels."));
		GraphPanel preview = find(projectTab(), GraphPanel.class, g -> true);
		// The preview draws three series for four channels, leaving the time channel out.
		assertEquals(3, preview.getPlot().getDataset().getSeriesCount());

		// A channel added on the Data tab shows in the overview at once.
		select("Project");
		click(button(tab("Data"), "Col +"));
		// The overview gains a line for the fifth channel and lays it out with a width.
		Gui.waitUntil(() -> find(projectTab(), JLabel.class, l -> l.getText().contains("5: ")).getWidth() > 0);
	}

	@Test
	public void newComesFromTheProjectTabAndFromEveryPresetOfTheFileMenu() {
		JMenu newMenu = find(ui.getFrame().getJMenuBar(), JMenu.class, j -> "New".equals(j.getText()));
		// The New menu has one item for each preset type.
		assertEquals(GraphFactory.GraphTypes.values().length, newMenu.getItemCount());

		newProject(GraphFactory.GraphTypes.PvsNP);
		assertEquals(3, graph().getChannelCount());
		// The heading of table column 2 is the third channel's name.
		assertEquals("NP (2^n)", table().getColumnName(2));

		// The tab's New gives one graph with two channels and two contexts.
		click(button(projectTab(), "New"));
		AuditoryGraph g = graph();
		assertEquals(2, g.getChannelCount());
		assertEquals(2, g.getContextCount());
		assertEquals(1, project().getGraphCount());

		// cos(0) is 1.
		newProject(GraphFactory.GraphTypes.Cosine);
		assertEquals(1.0, value(project(), 0, 1), 1e-9);
	}

	@Test
	public void projectPanelDriverShowsTheProjectPanel() {
		// The driver opens its own frame, titled "Panel Testing", holding a ProjectPanel.
		ProjectPanelDriver.main(new String[0]);
		find(Gui.frame(javax.swing.JFrame.class, "Panel Testing"), ProjectPanel.class, p -> true);
	}
}

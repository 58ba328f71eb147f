package sylaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.all;
import static testsupport.Gui.answerFileDialog;
import static testsupport.Gui.button;
import static testsupport.Gui.find;
import static testsupport.Gui.onEdt;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import components.JTextFieldFocusAction;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.GraphFactory;
import testsupport.Gui;
import visualGraph.GraphPanel;

/** The Project tab: name and author, New, Save and Open. */
public class ProjectTabTest extends MainWindow {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void projectTabFieldsChangeTheProjectAndItsOverviewFollows() {
		newProject(GraphFactory.GraphTypes.AccelerationGraph);
		List<JTextFieldFocusAction> fields = all(projectTab(), JTextFieldFocusAction.class);
		onEdt(() -> {
			fields.get(0).setText("Walk");
			fields.get(0).postActionEvent();
			fields.get(1).setText("Ada");
			fields.get(1).postActionEvent();
		});

		assertEquals("Walk", ui.getProject().getProjectName());
		assertEquals("Ada", ui.getProject().getAuthor());
		find(projectTab(), JLabel.class, l -> l.getText().contains("There are 4 channels."));
		GraphPanel preview = find(projectTab(), GraphPanel.class, g -> true);
		assertEquals(3, preview.getPlot().getDataset().getSeriesCount());
	}

	@Test
	public void newComesFromTheProjectTabAndFromEveryPresetOfTheFileMenu() {
		JMenu newMenu = find(ui.getFrame().getJMenuBar(), JMenu.class, j -> "New".equals(j.getText()));
		assertEquals(GraphFactory.GraphTypes.values().length, newMenu.getItemCount());

		newProject(GraphFactory.GraphTypes.PvsNP);
		assertEquals(3, ui.getProject().getGraphAt(0).getChannelCount());
		assertEquals("NP (2^n)", table().getColumnName(2));

		click(button(projectTab(), "New"));
		AuditoryGraph g = ui.getProject().getGraphAt(0);
		assertEquals(2, g.getChannelCount());
		assertEquals(2, g.getContextCount());
		assertEquals(1, ui.getProject().getGraphCount());
	}

	@Test
	public void saveAsThenOpenBringsTheProjectBackConnected() throws Exception {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		onEdt(() -> table().setValueAt(42.0, 1, 1));
		File file = new File(folder.getRoot(), "saved.ssp");
		answerFileDialog(file);
		click(menuItem("File", "Save As.."));
		assertTrue(file.exists());

		newProject(GraphFactory.GraphTypes.AccelerationGraph);
		answerFileDialog(file);
		click(button(projectTab(), "Open"));

		AuditoryGraphProject opened = ui.getProject();
		assertEquals(2, opened.getGraphAt(0).getChannelCount());
		assertEquals(3, opened.getGraphAt(0).getChannelAt(1).getPointCount());
		assertEquals("Value", opened.getGraphAt(0).getChannelAt(1).getSettingsModel().getChannelName());
		assertEquals(42.0, value(opened, 1, 1), 0);
		assertTrue(status().contains(file.getPath()));

		// An edit after opening still reaches the graph tab.
		onEdt(() -> table().setValueAt(7.0, 1, 1));
		assertEquals(7.0, graphTab().getYValue(0, 1), 0);
	}

	@Test
	public void projectTabSaveWritesAFileAndAnUnreadableFileKeepsTheProject() throws Exception {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		File file = new File(folder.getRoot(), "tab");
		answerFileDialog(file);
		click(button(projectTab(), "Save"));
		assertTrue(new File(folder.getRoot(), "tab.ssp").exists());

		File bad = folder.newFile("bad.ssp");
		Files.write(bad.toPath(), "not a project".getBytes());
		answerFileDialog(bad);
		click(menuItem("File", "Open"));

		assertTrue(status().contains("Could not open"));
		assertEquals(3, ui.getProject().getGraphAt(0).getChannelAt(0).getPointCount());
	}

	@Test
	public void projectPanelDriverShowsTheProjectPanel() {
		ProjectPanelDriver.main(new String[0]);
		find(Gui.frame(javax.swing.JFrame.class, "Panel Testing"), ProjectPanel.class, p -> true);
	}
}

package sylaVik;

import static testsupport.Gui.answerFileDialog;
import static testsupport.Gui.button;
import static testsupport.Gui.find;
import static testsupport.Gui.onEdt;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYDataset;
import org.junit.BeforeClass;

import belviTor.FrequencyTable;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.GraphFactory;
import visualGraph.GraphPanel;

/** Starts the main window as UIFactory builds it, and reaches its parts as a user would. */
public abstract class MainWindow {

	public static SylaVik ui;

	@BeforeClass
	public static void start() {
		ui = new SylaVik();
		ui.initialize();
		ui.getFrame().setVisible(true);
	}

	public static AbstractButton menuItem(String menu, String item) {
		JMenu m = find(ui.getFrame().getJMenuBar(), JMenu.class, j -> menu.equals(j.getText()));
		return button(m, item);
	}

	public static void click(AbstractButton b) {
		onEdt(b::doClick);
	}

	/** Writes the rows into the file and imports it through File > Import CSV. */
	public static void importCsv(File csv, String rows) throws IOException {
		Files.write(csv.toPath(), rows.getBytes());
		answerFileDialog(csv);
		click(menuItem("File", "Import CSV"));
	}

	public static void newProject(GraphFactory.GraphTypes type) {
		click(menuItem("File", type.name()));
	}

	public static ProjectPanel projectTab() {
		return find(ui.getFrame(), ProjectPanel.class, p -> true);
	}

	public static FrequencyTable table() {
		return find(ui.getFrame(), FrequencyTable.class, t -> true);
	}

	/** The component shown by the main window's tab of that title. */
	public static Component tab(String title) {
		JTabbedPane tabs = find(ui.getFrame(), JTabbedPane.class, t -> true);
		return tabs.getComponentAt(tabs.indexOfTab(title));
	}

	/** Shows the main window's tab of that title, as a click on it does. */
	public static void select(String title) {
		JTabbedPane tabs = find(ui.getFrame(), JTabbedPane.class, t -> true);
		onEdt(() -> tabs.setSelectedIndex(tabs.indexOfTab(title)));
	}

	public static XYDataset graphTab() {
		return ((GraphPanel) tab("Graph")).getPlot().getDataset();
	}

	public static String status() {
		return find(ui.getFrame(), JLabel.class, l -> l.getText().startsWith("Status:")).getText();
	}

	/**
	 * The current project, taken on the event thread: the window hands out a copy, and making it
	 * announces the copy to the window's listeners, which redraw.
	 */
	public static AuditoryGraphProject project() {
		if (SwingUtilities.isEventDispatchThread()) {
			return ui.getProject();
		}
		AuditoryGraphProject[] project = new AuditoryGraphProject[1];
		onEdt(() -> project[0] = ui.getProject());
		return project[0];
	}

	/** The current project's first graph. */
	public static AuditoryGraph graph() {
		return project().getGraphAt(0);
	}

	public static double value(AuditoryGraphProject p, int row, int column) {
		return p.getGraphAt(0).getChannelAt(column).getPointAt(row).getDoubleValue();
	}

}

/*
 * Starts the program through its main method and inspects the window it shows: its menus, its six
 * tabs, the play toolbar, the status label and the default graph. A second test checks how
 * command-line arguments choose an interface.
 */
package userInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.Gui.find;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;

import org.junit.Test;

import sylaVik.PlayToolBar;
import testsupport.Gui;
import visualGraph.GraphPanel;

/** The program's start. */
public class UILoaderTest {

	@Test
	public void startOpensTheMainWindowWithTheDefaultGraph() {
		UILoader.main(new String[0]);
		// Polls on the event thread until a showing frame with this title exists.
		JFrame frame = Gui.frame(JFrame.class, "Sonification Sandbox 4");

		List<String> menus = new ArrayList<>();
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			menus.add(bar.getMenu(i).getText());
		}
		assertEquals(List.of("File", "Play", "Preferences", "Table", "Help"), menus);
		// The first tabbed pane in component tree order is the one holding the six tabs.
		JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.add(tabs.getTitleAt(i));
		}
		assertEquals(List.of("Project", "Data", "Formula", "Graph", "Channels & Mappings", "Context"), titles);
		find(frame, PlayToolBar.class, b -> true);
		find(frame, JLabel.class, l -> "Status: Project opened.".equals(l.getText()));
		// Index 3 is the Graph tab, whose default dataset's first series is the Value column.
		GraphPanel graph = (GraphPanel) tabs.getComponentAt(3);
		assertEquals("Value", graph.getPlot().getDataset().getSeriesKey(0).toString());
	}

	@Test
	public void argumentsChooseTheInterface() {
		UILoader loader = new UILoader();
		assertEquals(UILoader.UIType.ResearchGUI, loader.determineUserInterface(new String[0]));
		// -C must be upper case: a lone lowercase -c, or a bare file name, gives no interface.
		assertEquals(UILoader.UIType.LanveLin, loader.determineUserInterface(new String[] {"-C", "data.csv"}));
		assertNull(loader.determineUserInterface(new String[] {"-c"}));
		assertNull(loader.determineUserInterface(new String[] {"data.csv"}));
		// A lone -c names no interface, and the start ends without one.
		UILoader.main(new String[] {"-c"});
	}
}

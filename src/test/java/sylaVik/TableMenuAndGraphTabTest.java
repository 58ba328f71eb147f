/*
 * Checks, through the inherited window helpers, that a new simple-graph project charts its value
 * columns as series and that the Table menu's items grow and shrink the table.
 */
package sylaVik;

import static org.junit.Assert.assertEquals;
import static testsupport.Gui.onEdt;

import org.jfree.data.xy.XYDataset;
import org.junit.Test;

import model.AuditoryGraph;
import model.GraphFactory;

/** The Table menu and the Graph tab. */
public class TableMenuAndGraphTabTest extends MainWindow {

	@Test
	public void graphTabChartsEveryValueChannelAgainstTheXChannel() {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		XYDataset chart = graphTab();
		// The new project starts with three points in one series; the second point is x 2.0, Value
		// 10.0.
		assertEquals(1, chart.getSeriesCount());
		assertEquals(3, chart.getItemCount(0));
		assertEquals(2.0, chart.getXValue(0, 1), 0);
		assertEquals(10.0, chart.getYValue(0, 1), 0);

		click(menuItem("Table", "Add Column"));
		// The added column becomes a second series, so the chart follows the table's columns.
		assertEquals(2, graphTab().getSeriesCount());
	}

	@Test
	public void tableMenuAddsAndDeletesRowsAndColumns() {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		click(menuItem("Table", "Add Row"));
		click(menuItem("Table", "Add Column"));
		AuditoryGraph g = graph();
		assertEquals(4, g.getRowCount());
		assertEquals(3, g.getColumnCount());

		// Cell 0,0 is selected on the event thread before each delete, so the first row and then
		// the first column are the ones removed.
		onEdt(() -> table().changeSelection(0, 0, false, false));
		click(menuItem("Table", "Delete Row"));
		onEdt(() -> table().changeSelection(0, 0, false, false));
		click(menuItem("Table", "Delete Column"));
		g = graph();
		assertEquals(3, g.getRowCount());
		assertEquals(2, g.getColumnCount());
		// From 3 rows and 2 columns, one of each is added and one of each deleted; 10.0, the
		// second starting row's Value, is expected at 0,0.
		assertEquals(10.0, value(project(), 0, 0), 0);
	}
}

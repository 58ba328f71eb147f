/*
 * Builds a SimpleGraph project in the main window, then edits its FrequencyTable through the cell
 * editor and the Col/Row buttons. It checks the graph, the project values, the chart and the
 * channel count that follow. The static type helper is shared with BelviTorDriverTest.
 */
package belviTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.button;
import static testsupport.Gui.find;
import static testsupport.Gui.onEdt;

import javax.swing.JLabel;
import javax.swing.JTextField;

import com.eteks.jeks.JeksExpression;

import mappings.MappingsPanel;
import model.GraphFactory;
import org.junit.Test;
import sylaVik.MainWindow;

/** The Data tab of the main window. */
public class DataTabTest extends MainWindow {

	/** Types text into a cell and leaves it, as a user would. */
	static void type(FrequencyTable table, int row, int column, String text) {
		onEdt(() -> {
			table.editCellAt(row, column);
			((JTextField) table.getEditorComponent()).setText(text);
			// Stopping the edit commits the typed text to the model, as leaving the cell would;
			// without it the text stays in the editor.
			table.getCellEditor().stopCellEditing();
		});
	}

	@Test
	public void typedNumbersAndFormulasAreStoredShownAndCharted() {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		FrequencyTable table = table();
		type(table, 0, 1, "5");
		type(table, 1, 1, "=A1*2");
		type(table, 2, 1, "=sin(A2)");
		// An unfinished formula typed over a filled cell is rejected, so the cell keeps the 5
		// checked below.
		type(table, 0, 1, "=A1*");

		assertEquals(5.0, table.getModel().getValueAt(0, 1));
		assertTrue(table.getModel().getValueAt(1, 1) instanceof JeksExpression);
		assertEquals("=A1*2", table.getModel().getValueAt(1, 1).toString());
		JLabel shown = (JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
		assertEquals("2.0", shown.getText());
		assertEquals(Math.sin(2), graphTab().getYValue(0, 2), 1e-9);
		assertEquals(5.0, graphTab().getYValue(0, 0), 0);
	}

	@Test
	public void dataTabButtonsChangeTheTable() {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		click(button(tab("Data"), "Col +"));
		click(button(tab("Data"), "Row +"));
		// One Col + and one Row + give 3 columns and 4 rows, and the mappings panel then shows 3
		// channels, matching the column count.
		assertEquals(3, graph().getColumnCount());
		assertEquals(4, graph().getRowCount());
		assertEquals(3, find(ui.getFrame(), MappingsPanel.class, p -> true).getChannelsCount());

		// Row - and Col - act on the selection: the last row goes first, then column 2, leaving 2
		// columns and 3 rows.
		onEdt(() -> table().changeSelection(3, 2, false, false));
		click(button(tab("Data"), "Row -"));
		onEdt(() -> table().changeSelection(0, 2, false, false));
		click(button(tab("Data"), "Col -"));
		assertEquals(2, graph().getColumnCount());
		assertEquals(3, graph().getRowCount());
	}

	@Test
	public void deletingRemovesJustTheSelectedColumnsAndRowsThoughApart() {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		click(button(tab("Data"), "Col +"));
		click(button(tab("Data"), "Col +"));
		click(button(tab("Data"), "Row +"));
		FrequencyTable table = table();
		onEdt(() -> {
			for (int row = 0; row < 4; row++) {
				for (int column = 0; column < 4; column++) {
					table.setValueAt(10.0 * row + column, row, column);
				}
			}
			// A click on column 1 and a control-click on column 3.
			table.changeSelection(0, 1, false, false);
			table.changeSelection(0, 3, true, false);
		});
		click(button(tab("Data"), "Col -"));
		onEdt(() -> {
			table.changeSelection(1, 0, false, false);
			table.changeSelection(3, 0, true, false);
		});
		click(button(tab("Data"), "Row -"));

		assertEquals(2, graph().getColumnCount());
		assertEquals(2, graph().getRowCount());
		// Columns 1 and 3 and rows 1 and 3 are removed, so new cell (1,1) is old (2,2), 10*2+2 =
		// 22, and new (1,0) is old (2,0), 20.
		assertEquals(22.0, value(project(), 1, 1), 0);
		assertEquals(20.0, value(project(), 1, 0), 0);
	}
}

package belviTor;

import static org.junit.Assert.assertEquals;
import static testsupport.Gui.all;
import static testsupport.Gui.button;
import static testsupport.Gui.find;
import static testsupport.Gui.leave;
import static testsupport.Gui.onEdt;
import static testsupport.Gui.waitUntil;

import java.util.List;

import components.JFormattedTextFieldFocusAction;
import components.JTextFieldFocusAction;
import mappings.MappingsPanel;
import model.GraphFactory;
import org.junit.Test;
import sylaVik.MainWindow;

/** The Formula tab of the main window. */
public class FormulaTabTest extends MainWindow {

	@Test
	public void formulaTabFillsAndDropsColumnsAndAnnouncesThem() {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		FormulaPanel formulas = (FormulaPanel) tab("Formula");
		List<JFormattedTextFieldFocusAction> axis = all(formulas, JFormattedTextFieldFocusAction.class);
		MappingsPanel mappings = find(ui.getFrame(), MappingsPanel.class, p -> true);

		// The typed value counts when the field is left. Each change is awaited up to its last
		// row, as a user waits for the table to show it.
		for (int to : new int[] {4, 7, 9}) {
			leave(axis.get(1), Integer.toString(to));
			waitUntil(() -> graph().getRowCount() == to + 1 && value(project(), to, 0) == to);
		}
		leave(axis.get(1), "2");
		waitUntil(() -> graph().getRowCount() == 3 && value(project(), 2, 0) == 2.0);
		leave(axis.get(2), "0.5");
		waitUntil(() -> graph().getRowCount() == 5 && value(project(), 4, 0) == 2.0);
		assertEquals(0.5, value(project(), 1, 0), 0);

		click(button(formulas, "Add Formula"));
		waitUntil(() -> value(project(), 4, 1) == 20.0);
		click(button(formulas, "Add Formula"));
		waitUntil(() -> graph().getColumnCount() == 3 && value(project(), 4, 2) == 20.0
				&& mappings.getChannelsCount() == 3);

		List<JTextFieldFocusAction> rows = all(formulas, JTextFieldFocusAction.class);
		onEdt(() -> {
			rows.get(1).setText("A^2");
			rows.get(1).postActionEvent();
		});
		waitUntil(() -> value(project(), 3, 2) == 2.25 && value(project(), 4, 2) == 4.0);
		onEdt(() -> {
			rows.get(0).setText("A+1");
			rows.get(0).postActionEvent();
		});
		waitUntil(() -> value(project(), 3, 1) == 2.5 && value(project(), 4, 1) == 3.0);

		click(all(formulas, javax.swing.JButton.class).stream().filter(b -> "Remove".equals(b.getText())).findFirst().get());
		waitUntil(() -> graph().getColumnCount() == 2 && mappings.getChannelsCount() == 2);
		assertEquals(4.0, value(project(), 4, 1), 0);
	}

	@Test
	public void xAxisKeepsItsEndAndEditsMadeTogetherEachReachTheirColumn() {
		newProject(GraphFactory.GraphTypes.SimpleGraph);
		FormulaPanel formulas = (FormulaPanel) tab("Formula");
		List<JFormattedTextFieldFocusAction> axis = all(formulas, JFormattedTextFieldFocusAction.class);
		// 0.3 / 0.1 falls a rounding error short of 3; the row of 0.3 stays.
		leave(axis.get(1), "0.3");
		leave(axis.get(2), "0.1");
		waitUntil(() -> graph().getRowCount() == 4 && Math.abs(value(project(), 3, 0) - 0.3) < 1e-9);

		click(button(formulas, "Add Formula"));
		click(button(formulas, "Add Formula"));
		waitUntil(() -> graph().getColumnCount() == 3);
		List<JTextFieldFocusAction> rows = all(formulas, JTextFieldFocusAction.class);
		// Both edits are made before either update runs; a function name in capitals stays a name.
		onEdt(() -> {
			rows.get(0).setText("SIN(A)");
			rows.get(0).postActionEvent();
			rows.get(1).setText("A*2");
			rows.get(1).postActionEvent();
		});
		waitUntil(() -> Math.abs(value(project(), 3, 2) - 0.6) < 1e-9);
		assertEquals(Math.sin(0.3), value(project(), 3, 1), 1e-9);

		// The formulas and the x axis are the tab's own, so they are put back for the other test.
		for (javax.swing.JButton remove : all(formulas, javax.swing.JButton.class)) {
			if ("Remove".equals(remove.getText())) {
				click(remove);
			}
		}
		leave(axis.get(1), "1");
		leave(axis.get(2), "1");
		waitUntil(() -> graph().getRowCount() == 2 && graph().getColumnCount() == 1);
	}
}

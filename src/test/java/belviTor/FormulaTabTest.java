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
}

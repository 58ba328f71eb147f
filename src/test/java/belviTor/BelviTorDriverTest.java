/*
 * Drives a standalone BelviTorDriver window through its buttons and table cell editor. Each Swing
 * step runs on the event thread through onEdt, and the results are read back from the table model
 * and the formula panel.
 */
package belviTor;

import static org.junit.Assert.assertEquals;
import static testsupport.Gui.button;
import static testsupport.Gui.find;
import static testsupport.Gui.onEdt;

import org.junit.Test;

import com.eteks.jeks.JeksExpression;

/** The BelviTor driver; its status strip keeps a thread busy, so it runs on its own. */
public class BelviTorDriverTest {

	@Test
	public void belviTorDriverEditsItsOwnTable() {
		BelviTorDriver driver = new BelviTorDriver("Value Manipulation Driver");
		onEdt(() -> {
			button(driver, "Col +").doClick();
			button(driver, "Row +").doClick();
		});
		FrequencyTable table = find(driver, FrequencyTable.class, t -> true);
		DataTabTest.type(table, 0, 0, "3");
		onEdt(() -> button(driver, "Col +").doClick());
		// The formula squares the 3 typed into A1, so its computed value is 9.0.
		DataTabTest.type(table, 0, 1, "=A1^2");

		assertEquals(9.0, ((JeksExpression) table.getModel().getValueAt(0, 1)).computeExpression(), 0);
	}

	@Test
	public void addsMadeBeforeTheButtonIsDisabledStopAtTheLastLetter() {
		BelviTorDriver driver = new BelviTorDriver("Value Manipulation Driver");
		FormulaPanel formulas = find(driver, FormulaPanel.class, f -> true);
		onEdt(() -> {
			// Two clicks past the letter count add nothing more, so there is one formula per
			// letter and the table is one column wider than that.
			for (int i = 0; i < FormulaPanel.letters.length + 2; i++) {
				formulas.addFormulaButton.doClick();
			}
		});
		// Runs after every add that the clicks queued.
		onEdt(() -> { });
		assertEquals(FormulaPanel.letters.length, formulas.formulae.size());
		assertEquals(FormulaPanel.letters.length + 1, find(driver, FrequencyTable.class, t -> true).getColumnCount());
	}
}

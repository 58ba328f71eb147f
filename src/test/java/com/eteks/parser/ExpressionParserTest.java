/*
 * Compiles and evaluates formulas with the expression parser of a JeksTable built over a shared 2
 * by 2 table model. compute compiles a formula and evaluates it against the current cell values.
 * refused expects the compiler itself to throw a CompilationException. uncomputable expects
 * compilation to succeed and evaluation to throw an IllegalArgumentException. Cell values set in
 * cells are read by formulas that name them.
 */
package com.eteks.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import com.eteks.jeks.JeksExpression;
import com.eteks.jeks.JeksTable;

/** The formula language of the data and formula tabs, and its error paths. */
public class ExpressionParserTest {

	/**
	 * Two rows by two columns, so the names A1 to B2 fall inside the table; A1 is row 0, column 0
	 * and B2 is row 1, column 1.
	 */
	DefaultTableModel cells = new DefaultTableModel(2, 2);
	JeksTable table = new JeksTable(cells);

	double compute(String formula) throws CompilationException {
		// The cast assumes the parser returns a JeksExpression, whose computeExpression reads the
		// cells at call time, not at compile time.
		return ((JeksExpression) table.getExpressionParser().compileExpression(formula)).computeExpression();
	}

	void refused(String formula) {
		try {
			table.getExpressionParser().compileExpression(formula);
			// fail throws an AssertionError, which the CompilationException catch below does not
			// swallow, so a formula that compiles ends the test.
			fail(formula + " compiled");
		} catch (CompilationException expected) {
		}
	}

	void uncomputable(String formula) throws CompilationException {
		try {
			compute(formula);
			// A CompilationException from compute is not caught here and fails the test, so this
			// helper accepts only formulas that compile but cannot be evaluated.
			fail(formula + " computed");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void operatorsBindAsInMathematics() throws Exception {
		// Powers first, then products: 3^2 = 9, 2*9 = 18, 1+18 = 19. The next formula also
		// compiles without a leading "=".
		assertEquals(19, compute("=1+2*3^2"), 0);
		assertEquals(9, compute("(1+2)*3"), 0);
		// Division groups to the left: (8/2)/2 = 2, where 8/(2/2) would give 8.
		assertEquals(2, compute("=8/2/2"), 0);
		assertEquals(1, compute("=5-3-1"), 0);
		// Powers group to the right: 2^(3^2) = 2^9 = 512, where (2^3)^2 would give 64.
		assertEquals(512, compute("=2^3^2"), 0);
		// Spaces are skipped and 1.5e2 reads as 150, so 150/3 = 50.
		assertEquals(50, compute("= 1.5e2 / 3"), 0);
	}

	@Test
	public void unaryMinusBindsBelowPowers() throws Exception {
		// -(2^2) = -4, where (-2)^2 would give 4.
		assertEquals(-4, compute("=-2^2"), 0);
		// A minus sign is accepted after ^, so 2^-1 is 2 to the power -1, which is 0.5.
		assertEquals(0.5, compute("=2^-1"), 0);
		assertEquals(3, compute("=- -3"), 0);
		assertEquals(-6, compute("=2*-3"), 0);
	}

	@Test
	public void namesAreCellsAndFunctionsComeFromMathWhateverTheirCase() throws Exception {
		cells.setValueAt(2.0, 0, 0);
		// A1 holds a Double and B2 an Integer; both are read as numbers.
		cells.setValueAt(4, 1, 1);
		// Lower-case b2 names the same cell as B2: 2 + 4 = 6.
		assertEquals(6, compute("=A1+b2"), 0);
		assertEquals(1, compute("=SIN(0)+cos(0)"), 0);
		// sqrt reads B2, which holds 4, and gives 2.
		assertEquals(2, compute("=sqrt(B2)"), 0);
	}

	@Test
	public void badSyntaxAndUnknownNamesAreNotCompiled() {
		refused("=1+");
		refused("=(1+2");
		refused("=1 2");
		// Nothing follows the "=", so there is no expression to compile.
		refused("=");
		refused("=A1*");
		// x is neither a cell name nor a function, so it is refused at compile time.
		refused("=x+1");
		refused("=nosuch(1)");
	}

	@Test
	public void missingTextualAndSelfReferringValuesAreNotComputed() throws Exception {
		// An empty cell compiles but fails when computed.
		uncomputable("=A1");
		// C9 lies outside the 2 by 2 table, yet it compiles as a cell name and fails only when
		// computed.
		uncomputable("=C9");
		cells.setValueAt("text", 0, 0);
		uncomputable("=A1");

		// A1 (row 0, column 0) refers to B1, and B1 (row 0, column 1) refers back to A1, so
		// computing B1 must fail instead of recursing without end.
		cells.setValueAt(table.getExpressionParser().compileExpression("=B1+1"), 0, 0);
		cells.setValueAt(table.getExpressionParser().compileExpression("=A1*2"), 0, 1);
		uncomputable("=B1");
	}
}

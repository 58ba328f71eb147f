// Stand-in for the spreadsheet table library that no registry serves here: a small working
// replacement written from this program's callers, with only the members they call.
package com.eteks.jeks;

import com.eteks.parser.CompiledExpression;

/**
 * A formula kept in a table cell. Its text form is its formula.
 */
public class JeksExpression extends CompiledExpression {

	/** The cell this formula was typed into, if any, so that it may not name itself. */
	Object cell;

	public JeksExpression(CompiledExpression expression) {
		super(expression);
	}

	/**
	 * Computes the formula now, from the current values of what it names.
	 * 
	 * @throws IllegalArgumentException when a named value is missing, is not a number, or names
	 *             this formula itself through other cells
	 */
	public Double computeExpression() {
		return compute(cell);
	}
}

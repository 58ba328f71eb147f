// Stand-in for the formula parser library that no registry serves here: a small working
// replacement written from this program's callers, with only the members they call.
package com.eteks.parser;

import java.util.HashSet;
import java.util.Set;

/**
 * A formula compiled by an ExpressionParser: its text, its tree, and the parameter that gives the
 * values of its names.
 */
public class CompiledExpression {

	/** A node of the compiled tree. */
	interface Node {
		double compute(CompiledExpression expression);
	}

	/** The keys whose values are being computed on this thread, to find a formula naming itself. */
	private static final ThreadLocal<Set<Object>> COMPUTING = ThreadLocal.withInitial(HashSet::new);

	private final String formula;
	private final Node root;
	private final ExpressionParameter parameter;

	CompiledExpression(String formula, Node root, ExpressionParameter parameter) {
		this.formula = formula;
		this.root = root;
		this.parameter = parameter;
	}

	/** Copies the compiled form of another expression. */
	protected CompiledExpression(CompiledExpression expression) {
		this(expression.formula, expression.root, expression.parameter);
	}

	/**
	 * Computes the formula from the current values of its names, counting the given key (or none,
	 * if null) as being computed meanwhile.
	 * 
	 * @throws IllegalArgumentException when a named value is missing, is not a number, or needs
	 *             the value being computed
	 */
	protected double compute(Object key) {
		if (key == null) {
			return root.compute(this);
		}
		Set<Object> computing = COMPUTING.get();
		if (!computing.add(key)) {
			throw new IllegalArgumentException(formula + " refers to itself");
		}
		try {
			return root.compute(this);
		} finally {
			computing.remove(key);
		}
	}

	/** The current value of a name, computing it when it is itself a formula. */
	double valueOf(Object key, String name) {
		Object value = parameter.getParameterValue(key);
		if (value instanceof CompiledExpression) {
			return ((CompiledExpression) value).compute(key);
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		throw new IllegalArgumentException(name + (value == null ? " has no value" : " is not a number"));
	}

	/** The formula's text. */
	public String toString() {
		return formula;
	}
}

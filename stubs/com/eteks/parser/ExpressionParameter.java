// Stand-in for the formula parser library that no registry serves here: a small working
// replacement written from this program's callers, with only the members they call.
package com.eteks.parser;

/**
 * Resolves the names used in a formula: a name becomes a key when the formula is compiled, and
 * the key gives the current value when the formula is computed.
 */
public interface ExpressionParameter {
	/** @return the key of the name, or null if the name is not known */
	public Object getParameterKey(String parameterName);

	/** @return the current value of the key, or null if it has none */
	public Object getParameterValue(Object parameterKey);
}

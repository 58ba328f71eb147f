// Stand-in for the formula parser library that no registry serves here: a small working
// replacement written from this program's callers, with only the members they call.
package com.eteks.parser;

/**
 * Thrown when a formula has bad syntax or uses a name that its parameter does not know.
 */
public class CompilationException extends Exception {
	private static final long serialVersionUID = 1L;

	public CompilationException(String message) {
		super(message);
	}
}

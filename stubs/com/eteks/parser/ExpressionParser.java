// Stand-in for the formula parser library that no registry serves here: a small working
// replacement written from this program's callers, with only the members they call.
package com.eteks.parser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Compiles formulas such as "=A1*2+sin(A2)": numbers (with decimals and exponents), the operators
 * + - * / ^ (^ binds tightest and groups from the right, then unary minus, then * and /, then + and
 * -), parentheses, names resolved through the parameter, and the one-argument functions of
 * java.lang.Math, whose names are matched without regard to case.
 */
public class ExpressionParser {

	private final ExpressionParameter parameter;

	public ExpressionParser(ExpressionParameter parameter) {
		this.parameter = parameter;
	}

	/**
	 * @param formula the formula, with or without its leading '='
	 * @throws CompilationException for bad syntax or a name the parameter does not know
	 */
	public CompiledExpression compileExpression(String formula) throws CompilationException {
		String text = formula.trim();
		Scanner scanner = new Scanner(text.startsWith("=") ? text.substring(1) : text);
		CompiledExpression.Node root = scanner.sum();
		if (scanner.peek() != 0) {
			throw scanner.error("unexpected '" + scanner.peek() + "'");
		}
		return new CompiledExpression(formula, root, parameter);
	}

	/** Reads one formula, building its tree. */
	private class Scanner {
		private final String text;
		private int position = 0;

		Scanner(String text) {
			this.text = text;
		}

		/** The next character that is not a space, or 0 at the end. */
		char peek() {
			while (position < text.length() && Character.isWhitespace(text.charAt(position))) {
				position++;
			}
			return position < text.length() ? text.charAt(position) : 0;
		}

		CompilationException error(String message) {
			return new CompilationException(message + " at " + position + " in " + text);
		}

		CompiledExpression.Node sum() throws CompilationException {
			CompiledExpression.Node left = product();
			while (peek() == '+' || peek() == '-') {
				char operator = text.charAt(position++);
				CompiledExpression.Node a = left, b = product();
				left = operator == '+' ? e -> a.compute(e) + b.compute(e) : e -> a.compute(e) - b.compute(e);
			}
			return left;
		}

		CompiledExpression.Node product() throws CompilationException {
			CompiledExpression.Node left = unary();
			while (peek() == '*' || peek() == '/') {
				char operator = text.charAt(position++);
				CompiledExpression.Node a = left, b = unary();
				left = operator == '*' ? e -> a.compute(e) * b.compute(e) : e -> a.compute(e) / b.compute(e);
			}
			return left;
		}

		CompiledExpression.Node unary() throws CompilationException {
			if (peek() == '-') {
				position++;
				CompiledExpression.Node a = unary();
				return e -> -a.compute(e);
			}
			if (peek() == '+') {
				position++;
				return unary();
			}
			return power();
		}

		CompiledExpression.Node power() throws CompilationException {
			CompiledExpression.Node base = primary();
			if (peek() == '^') {
				position++;
				CompiledExpression.Node exponent = unary();
				return e -> Math.pow(base.compute(e), exponent.compute(e));
			}
			return base;
		}

		CompiledExpression.Node primary() throws CompilationException {
			char c = peek();
			if (c == '(') {
				position++;
				CompiledExpression.Node inner = sum();
				expect(')');
				return inner;
			}
			if (Character.isDigit(c) || c == '.') {
				return number();
			}
			if (Character.isLetter(c)) {
				int start = position;
				while (position < text.length() && Character.isLetterOrDigit(text.charAt(position))) {
					position++;
				}
				String name = text.substring(start, position);
				return peek() == '(' ? function(name) : name(name);
			}
			throw error(c == 0 ? "formula ends too soon" : "unexpected '" + c + "'");
		}

		private CompiledExpression.Node number() throws CompilationException {
			int start = position;
			while (position < text.length() && (Character.isDigit(text.charAt(position)) || text.charAt(position) == '.')) {
				position++;
			}
			if (position < text.length() && Character.toLowerCase(text.charAt(position)) == 'e') {
				int mark = position++;
				if (position < text.length() && "+-".indexOf(text.charAt(position)) >= 0) {
					position++;
				}
				if (position == text.length() || !Character.isDigit(text.charAt(position))) {
					position = mark;
				}
				while (position < text.length() && Character.isDigit(text.charAt(position))) {
					position++;
				}
			}
			try {
				double value = Double.parseDouble(text.substring(start, position));
				return e -> value;
			} catch (NumberFormatException e) {
				throw error("bad number " + text.substring(start, position));
			}
		}

		private CompiledExpression.Node name(String name) throws CompilationException {
			Object key = parameter.getParameterKey(name);
			if (key == null) {
				throw error("unknown name " + name);
			}
			return e -> e.valueOf(key, name);
		}

		private CompiledExpression.Node function(String name) throws CompilationException {
			position++;
			CompiledExpression.Node argument = sum();
			expect(')');
			for (Method method : Math.class.getMethods()) {
				if (method.getName().equalsIgnoreCase(name) && Modifier.isStatic(method.getModifiers())
						&& method.getReturnType() == double.class
						&& method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0] == double.class) {
					return e -> {
						try {
							return (Double) method.invoke(null, argument.compute(e));
						} catch (ReflectiveOperationException ex) {
							throw new IllegalStateException(ex);
						}
					};
				}
			}
			throw error("unknown function " + name);
		}

		private void expect(char c) throws CompilationException {
			if (peek() != c) {
				throw error("'" + c + "' expected");
			}
			position++;
		}
	}
}

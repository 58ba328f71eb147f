// Stand-in for the spreadsheet table library that no registry serves here: a small working
// replacement written from this program's callers, with only the members they call.
package com.eteks.jeks;

import com.eteks.parser.CompilationException;
import com.eteks.parser.CompiledExpression;
import com.eteks.parser.ExpressionParameter;
import com.eteks.parser.ExpressionParser;

import java.awt.Component;
import java.awt.Point;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table whose cells may hold formulas. Formulas name cells as in a spreadsheet: column letters
 * from A for column 0, then the row from 1, so B3 is column 1, row 2 of the model. A cell that
 * holds a formula shows its computed value. Editing a cell hands the model a Double for a number,
 * a JeksExpression for text that starts with '=' and compiles, and the text itself otherwise.
 */
public class JeksTable extends JTable {
	private static final long serialVersionUID = 1L;

	private static final Pattern CELL = Pattern.compile("([A-Za-z]+)([1-9][0-9]*)");

	private final ExpressionParser parser = new ExpressionParser(new ExpressionParameter() {
		/** A cell reference gives the cell's column and row as a Point. */
		public Object getParameterKey(String name) {
			Matcher matcher = CELL.matcher(name);
			if (!matcher.matches()) {
				return null;
			}
			int column = 0;
			for (char letter : matcher.group(1).toUpperCase().toCharArray()) {
				column = column * 26 + (letter - 'A' + 1);
			}
			return new Point(column - 1, Integer.parseInt(matcher.group(2)) - 1);
		}

		public Object getParameterValue(Object key) {
			Point cell = (Point) key;
			TableModel model = getModel();
			if (cell.x >= model.getColumnCount() || cell.y >= model.getRowCount()) {
				return null;
			}
			return model.getValueAt(cell.y, cell.x);
		}
	}) {
		public CompiledExpression compileExpression(String formula) throws CompilationException {
			return new JeksExpression(super.compileExpression(formula));
		}
	};

	public JeksTable(TableModel model) {
		super(model);
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			protected void setValue(Object value) {
				if (value instanceof JeksExpression) {
					try {
						value = ((JeksExpression) value).computeExpression();
					} catch (IllegalArgumentException e) {
						// a formula that cannot be computed shows its text
					}
				}
				super.setValue(value);
			}
		});
		setDefaultEditor(Object.class, new DefaultCellEditor(new JTextField()) {
			private static final long serialVersionUID = 1L;
			private Point cell;

			public Component getTableCellEditorComponent(JTable table, Object value, boolean selected,
					int row, int column) {
				cell = new Point(convertColumnIndexToModel(column), convertRowIndexToModel(row));
				return super.getTableCellEditorComponent(table, value, selected, row, column);
			}

			public Object getCellEditorValue() {
				String text = super.getCellEditorValue().toString().trim();
				try {
					return Double.valueOf(text);
				} catch (NumberFormatException notNumber) {
					if (text.startsWith("=")) {
						try {
							JeksExpression expression = (JeksExpression) parser.compileExpression(text);
							expression.cell = cell;
							return expression;
						} catch (CompilationException badFormula) {
							// handed on as text, which the model refuses
						}
					}
					return text;
				}
			}
		});
	}

	/** The parser of formulas over this table's cells; it compiles them into JeksExpressions. */
	public ExpressionParser getExpressionParser() {
		return parser;
	}
}

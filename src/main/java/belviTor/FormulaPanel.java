package belviTor;

import com.eteks.jeks.JeksExpression;
import com.eteks.parser.CompilationException;

import components.JFormattedTextFieldFocusAction;
import components.JTextFieldFocusAction;
import components.TitleBorderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class FormulaPanel extends JPanel implements Runnable{

	/**
	 * Tells run which task the background thread should do; update stores it in runType before
	 * starting the thread.
	 */
	public enum RunType {XAxis, YAxis, AddFormula, RemoveFormula};
	private class XAxis {
		public double start = 0;
		public double end = 1;
		public double step = 1;
		
		/**
		 * The count truncates, so the end is reached only when (end - start) is a whole number of
		 * steps, a rounding error short of one included. Start 0, end 1, step 0.3 gives 3 points:
		 * 0, 0.3, 0.6. A negative span returns null, and a zero span gives an empty array.
		 */
		public Double[] generatePoints() {
			int count = (int)((end - start) / step + 1e-9);
			Double[] points;
			
			if (count < 0) {
				return null;
			}
			
			points = new Double[count];
			for (int i = 0; i < count; i++) {
				points[i] = start + step * i;
			}
			
			return points;
		}
		
		public JPanel generateDisplay() {
			JPanel panel = new JPanel();
			JLabel columnLabel = new JLabel("A. ");
			JLabel axisLabel = new JLabel("X axis information. ");
			JLabel 	startLabel = new JLabel("From "),
					endLabel = new JLabel("To "),
					rangeLabel = new JLabel("Step Size ");
			JFormattedTextFieldFocusAction 	startValue = new JFormattedTextFieldFocusAction(Double.valueOf(0.0)),
											endValue = new JFormattedTextFieldFocusAction(Double.valueOf(1.0)),
											rangeValue = new JFormattedTextFieldFocusAction(Double.valueOf(1.0));
			
			startValue.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					if (e.getSource() instanceof JFormattedTextFieldFocusAction) {
						JFormattedTextFieldFocusAction field = (JFormattedTextFieldFocusAction) e.getSource();
						Double	value = (Double) field.getValue();
						// Keeps start <= end; a rejected entry puts the previous start back in the
						// field.
						if (value <= end) {
							start = value;
							parentPanel.update(RunType.XAxis, 0);
						} else {
							field.setValue(start);
						}
					}
				}
			});

			endValue.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					if (e.getSource() instanceof JFormattedTextFieldFocusAction) {
						JFormattedTextFieldFocusAction field = (JFormattedTextFieldFocusAction) e.getSource();
						Double	value = (Double) field.getValue();
						if (value >= start) {
							end = value;
							parentPanel.update(RunType.XAxis, 0);
						} else {
							field.setValue(end);
						}
					}
				}
			});

			rangeValue.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					if (e.getSource() instanceof JFormattedTextFieldFocusAction) {
						JFormattedTextFieldFocusAction field = (JFormattedTextFieldFocusAction) e.getSource();
						Double	value = (Double) field.getValue();
						// Step must stay positive, since the row count divides the span by it.
						if (value > 0) {
							step = value;
							parentPanel.update(RunType.XAxis, 0);
						} else {
							field.setValue(step);
						}
					}
				}
			});
			
			startValue.setColumns(8);
			endValue.setColumns(8);
			rangeValue.setColumns(8);
			
			startValue.setMaximumSize(startValue.getPreferredSize());
			endValue.setMaximumSize(endValue.getPreferredSize());
			rangeValue.setMaximumSize(rangeValue.getPreferredSize());
			
			panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
			panel.add(columnLabel);
			panel.add(axisLabel);
			panel.add(Box.createRigidArea(new Dimension(10,3)));
			panel.add(startLabel);
			panel.add(startValue);
			panel.add(Box.createRigidArea(new Dimension(10,3)));
			panel.add(endLabel);
			panel.add(endValue);
			panel.add(Box.createRigidArea(new Dimension(10,3)));
			panel.add(rangeLabel);
			panel.add(rangeValue);
			panel.add(Box.createHorizontalGlue());

			return panel;
		}

		
	}
	
	private class Formula {
		public String formulaString;
		public int formulaIndex;
		
		private JLabel columnLabel;
		private Formula formula;
		
		public Formula() {
			formula = this;
			formulaString = "A*10";
			columnLabel = new JLabel("");
		}
		
		
		/**
		 * generateDisplay:
		 * 
		 * The output will be a JPanel with the column label,
		 *  a field for the formula and a button for removing it.
		 */
		public JPanel generateDisplay() {
			JPanel panel = new JPanel();
			JLabel formulaLabel = new JLabel("Formula ");
			JTextFieldFocusAction	formulaValue = new JTextFieldFocusAction(formulaString);
			JButton removeButton = new JButton("Remove");
			
			
			
			formulaValue.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (e.getSource() instanceof JTextFieldFocusAction) {
						formulaString = 
							((JTextFieldFocusAction)e.getSource()).getText()
						;
						// The index is found by matching the column label text, because each label
						// is set from letters at its formula's position.
						for (int k = 0; k < FormulaPanel.this.parentPanel.formulae.size(); k++) {
							if (parentPanel.formulae.get(k).columnLabel.getText().equals(formula.columnLabel.getText())) {
								parentPanel.update(RunType.YAxis, k);
							}
						}
					}
				}
			});
			
			removeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (e.getSource() instanceof JButton) {
						
						// The formula is passed through runFormula, which the background thread
						// reads in run.
						parentPanel.runFormula = formula;
						parentPanel.update(RunType.RemoveFormula, 0);
						parentPanel.validate();
					}
				}
			});
			

			panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
			panel.add(columnLabel);
			panel.add(formulaLabel);
			panel.add(formulaValue);
			panel.add(Box.createHorizontalGlue());
			panel.add(removeButton);
			
			JPanel pushUpPanel = new JPanel();
			pushUpPanel.setLayout(new BorderLayout());
			pushUpPanel.add(panel, BorderLayout.NORTH);
		
			
			return pushUpPanel;
		}
		
		public void setColumnLabel(String label) {
			columnLabel.setText(label);
		}
		
		public String getBasicFormula() {
			return formulaString;
		}
	}
	
	private static final long serialVersionUID = -8588369470695987760L;
	/**
	 * Column letters for formulas; column A is the x axis. There are twelve entries, which caps
	 * the number of formulas.
	 */
	static String letters[] = {"B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"};
	TableRowColumnHandler tableHandler;
	private FrequencyTable table;
	Vector<Formula> formulae = new Vector<Formula>();
	JButton addFormulaButton;
	FormulaPanel parentPanel = this;
	XAxis xAxis;
	TitleBorderPanel 
		xPanel	= new TitleBorderPanel("X Axis"),
		yPanel	= new TitleBorderPanel("Y Axis")
	;
	
	RunType runType = RunType.XAxis;
	int runColumn = -1;
	Formula runFormula = null;
	
	public FormulaPanel(FrequencyTable table, TableRowColumnHandler handler) {
		super();
		this.table = table;
		this.tableHandler = handler;
		initialize();
	}

	private void initialize() {
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		
		xAxis = new XAxis();
		
		addFormulaButton = new JButton("Add Formula");
		addFormulaButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				parentPanel.update(RunType.AddFormula, 0);
				parentPanel.validate();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.add(addFormulaButton);
		buttonPanel.add(Box.createHorizontalGlue());
		
		xPanel.setLayout(new BoxLayout(xPanel, BoxLayout.PAGE_AXIS));
		
		String formulaDescription = "<html>Note: Editing the formulas will change the data table, deleting your work there!<br>Save now if you're unsure.";
		JLabel formulaDescriptionLabel = new JLabel(formulaDescription);
		formulaDescriptionLabel.setForeground(Color.RED);
		JPanel
			northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		JPanel
			northNorthPanel = new JPanel();
		northNorthPanel.setLayout(new BorderLayout());
		northNorthPanel.add(formulaDescriptionLabel, BorderLayout.NORTH);
		northNorthPanel.add(xPanel, BorderLayout.CENTER);
		northNorthPanel.add(buttonPanel, BorderLayout.SOUTH);
		northPanel.add(northNorthPanel, BorderLayout.NORTH);

		yPanel.setLayout(new BoxLayout(yPanel, BoxLayout.PAGE_AXIS));
		northPanel.add(yPanel, BorderLayout.SOUTH);
		
		parentPanel.setLayout(new BorderLayout());
		parentPanel.add(northPanel, BorderLayout.NORTH);
		xPanel.add(xAxis.generateDisplay());
	}
	
	private void addFormula() {
		// Adds queued before the button was disabled stop at the last letter.
		if (table == null || formulae.size() >= letters.length) { return; }
		Formula formula = new Formula();
		formulae.add(formula);
		updateLabel(formulae.size() - 1);
		JPanel formulaPanel = formula.generateDisplay();
		yPanel.add(formulaPanel);
		
		// The table needs one column for x plus one per formula.
		while (table.getColumnCount() < (formulae.size()+1)) {
			changeColumns(TableRowColumnHandler.Commands.ADD_COLUMN);
		}
		updateTableColumn(formulae.size() - 1);
		parentPanel.validate();
		
		
		// No more formulas once every letter is in use.
		if (formulae.size() >= letters.length) {
			addFormulaButton.setEnabled(false);
		}
	}
	
	private void updateLabels(int start_index) {
		for (int index = start_index; index < formulae.size(); index++) {
			updateLabel(index);
		}
		parentPanel.validate();
	}

	private void updateLabel(int index) {
		formulae.get(index).
			setColumnLabel(letters[index] + ".  ");
	}

	
	private void removeFormula(Formula f) {
		if (table == null) { return; }
		int	index = formulae.indexOf(f);
		if (index < 0) { return; } 
		formulae.remove(index);
		// Each formula added exactly one panel to yPanel, so panel and list indices agree.
		yPanel.remove(index);
		// Later formulas moved up one place, so their letters are reassigned from here.
		updateLabels(index);

		// Column 0 holds the x axis, so the formula's column is one further. Its channel is
		// removed from the graph.
		table.setColumnSelectionInterval(index + 1, index + 1);
		changeColumns(TableRowColumnHandler.Commands.DELETE_COLUMN);
		
		if (formulae.size() < letters.length) {
			addFormulaButton.setEnabled(true);
		}
	}
	
	/**
	 * Each call queues run on the event thread, since run changes the table and the graphs that
	 * the window paints; run reads runType, runColumn and runFormula, which the queued task sets
	 * back to this call's values just before it. A
	 * RemoveFormula call with no runFormula set queues nothing, and column is used only for YAxis.
	 */
	public void update(RunType type, int column) {
		parentPanel.runType = type;
		switch (type) {
		case YAxis:
			if (column < 0) {
				return;
			} else {
				parentPanel.runColumn = column;
			}
			break;
		case RemoveFormula:
			if (parentPanel.runFormula == null) {
				return;
			}
		default:
			break;
		}
		// Each queued task keeps the values of its own call, so a later call does not change it.
		final RunType queued_type = type;
		final int queued_column = parentPanel.runColumn;
		final Formula queued_formula = parentPanel.runFormula;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				runType = queued_type;
				runColumn = queued_column;
				runFormula = queued_formula;
				FormulaPanel.this.run();
			}
		});
	}

	private void updateTableXAxis() {
		if (table == null) { return; }
		// Inclusive of the end: start 0, end 1, step 0.25 gives 5 rows (0, 0.25, 0.5, 0.75, 1). A
		// quotient a rounding error short of a whole number, such as 0.3 / 0.1, counts as that number.
		int	rows = (int) 
				((xAxis.end - xAxis.start)
				/ xAxis.step + 1e-9)
				+ 1;
		int old_row_count = table.getRowCount();
		
		if (rows < old_row_count) {
			// deleteRows removes the selected range, so the surplus rows are selected first.
			table.clearSelection();
			table.getSelectionModel().addSelectionInterval(
					rows,
					old_row_count - 1 
				);//Select the surplus rows.
			table.deleteRows();
		} else if (rows > old_row_count) {
			if (table.getColumnCount() == 0) {
				changeColumns(TableRowColumnHandler.Commands.ADD_COLUMN);
			}
			table.addRows(rows - old_row_count);
		}
		
		// Every x cell is rewritten, since start or step may have changed.
		for (int row = 0; row < rows; row++) {
			updateTableXAxisEntry(row);
		}
		
		// Only rows added here get formula cells; existing rows keep theirs.
		updateTableColumns(old_row_count, rows);
	}
	
	private void updateTableXAxisEntry(final int row) {
		// Builds, for start 0, step 0.5 and row 3, the text "=0.0+(0.5*3)".
		String x_value = "=";
		{
			x_value += 
				Double.toString(xAxis.start);
			x_value += "+";
			x_value += "(";
			x_value +=
				Double.toString(xAxis.step);
			x_value += "*";
			x_value += Integer.toString(row); // Note:  row indices begin at zero.
			x_value += ")";
				
		}
		JeksExpression expression = loadJeksExpression(x_value);
		
		table.setValueAt(expression, row, 0);
	}
	
	private void updateTableColumns(int start, int end) {
		for (int index = 0; index < formulae.size(); index++) {
			updateTableColumn(index, start, end);
		}
	}
	
	private void updateTableColumn(int column) {
		updateTableColumn(column, 0, table.getRowCount());
	}
	
	private void updateTableColumn(int column, int start, int end) {
		// End is clamped to the row count, and an empty range does nothing.
		if (end > table.getRowCount()) {
			end = table.getRowCount();
		}
		if (	(start > table.getRowCount()) 
			|| 	(start >= end)
			) { return; }
		if (column < 0 || column > formulae.size()) { return; }
		
		Formula formula = formulae.get(column);
		// Makes sure column + 1 exists, since column 0 holds x.
		while ((table.getColumnCount() - 1) < formulae.size()) {
			changeColumns(TableRowColumnHandler.Commands.ADD_COLUMN);
		}
		
		for (int row = start; row < end; row++) {
			updateTableYAxisEntry(formula, row, column);
		}
	}

	private void updateTableYAxisEntry(final Formula formula, final int row, final int column) {
		
		String basic_formula = formula.getBasicFormula();
		// Spreadsheet row references start at 1 while table rows start at 0, so row 0 refers to
		// A1.
		JeksExpression expression = loadJeksExpression(makeJeksFormula(basic_formula, row + 1));
		// A formula that does not compile leaves the cell as it was.
		if (expression == null) { return; }
		table.setValueAt(expression, row, column+1);
	}
	
	/**
	 * Returns null when the text does not compile; the error is printed.
	 */
	private JeksExpression loadJeksExpression(String formula) {
		JeksExpression expression = null;
		try {
			expression = (JeksExpression)
					table.getExpressionParser().compileExpression(formula);
		} catch (CompilationException except) {
			except.printStackTrace();
		}
		return expression;
	}
	
	public void setTable(FrequencyTable new_table) {
		this.table = new_table;
	}
	
	/**
	 * Appends the row number to every uppercase A to M that stands alone, not inside a name such
	 * as SIN. "A*10" with row 3 becomes "=A3*10". A is replaced separately because it is not in
	 * letters.
	 */
	private static String makeJeksFormula(String formula, int row) {
		String calc_formula = "=";
		{
			calc_formula += formula;
			
			calc_formula = calc_formula.replaceAll("(?<![A-Za-z])A(?![A-Za-z])", "A" + Integer.toString(row));
			for (int i = 0; i < letters.length; i++) {
				calc_formula = calc_formula.replaceAll("(?<![A-Za-z])" + letters[i] + "(?![A-Za-z])", letters[i] + Integer.toString(row));
			}
		}
		
		
		return calc_formula;
	}

	@Override
	public void run() {
		if ( 	runType == RunType.YAxis 
			&&	runColumn < 0 
			) {
			return;
		}

		switch (runType){
		case XAxis:
			updateTableXAxis();
			break;
		case YAxis:
			updateTableColumn(runColumn);
			break;
		case AddFormula:
			addFormula();
			break;
		case RemoveFormula:
			if (runFormula == null) {
				return;
			}
			removeFormula(runFormula);
			break;
		}

		// Cleared so a later run cannot act on a column or formula left over from this one.
		runColumn = -1;
		runFormula = null;
	}

	/**
	 * Column changes go through the data tab's handler, as its buttons do, so they are announced
	 * to the handler's listeners.
	 */
	private void changeColumns(TableRowColumnHandler.Commands command) {
		tableHandler.actionPerformed(new ActionEvent(this, 0, command.name()));
	}

	public void setTableHandler(TableRowColumnHandler tableHandler) {
		this.tableHandler = tableHandler;
	}
}

package belviTor;

import com.eteks.jeks.JeksTable;

import java.awt.Color;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import model.AuditoryGraph;

/**
 * FrequencyTable is a JeksTable that
 *  utilizes an AuditoryGraph model and has methods
 *  for the addition/removal of rows and columns.
 *
 */
public class FrequencyTable extends JeksTable {

	private static final long serialVersionUID = -4043163066304509350L;
	boolean isModelSet = false;
	AuditoryGraph graphModel;
	/**
	 * Scales the default row height, e.g. 16 becomes 19 after truncation.
	 */
	double height_modifier = 1.2;
	
	public FrequencyTable(AuditoryGraph g) {
		super(g);
		this.graphModel = g;
		initialize();
	}
	
	public boolean isModelSet() {
		return isModelSet;
	}
	
	private void initialize() {
		this.setRowMargin(3);
		this.setShowGrid(true);
		this.setShowHorizontalLines(true);
		this.setShowVerticalLines(true);
		this.setGridColor(Color.black);
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.getTableHeader().setReorderingAllowed(false);
		this.setColumnSelectionAllowed(true);
		this.getColumnModel().setColumnSelectionAllowed(true);
		this.setCellSelectionEnabled(true);
		this.clearSelection();
		
		// Commits or ends an open edit when the table loses focus instead of leaving the editor
		// open.
		this.closeEditOnFocusLoss(Boolean.TRUE);
		this.setRowHeight((int)(this.getRowHeight() * height_modifier));
	}
	
	
	
	public void addColumn() {
		TableModel tm = this.getModel();
		if (tm != null) {
			// The model is the AuditoryGraph given to the constructor; any other model type would
			// fail this cast.
			AuditoryGraph g = (AuditoryGraph) tm;
			g.addDefaultChannel();
		}
	}
	
	public void addRow() {
		TableModel tm = this.getModel();
		if (tm != null) {
			AuditoryGraph g = (AuditoryGraph) tm;
			g.addDefaultRow();
		}
	}
	
	
	/**
	 * deleteColumns:
	 * If there are selected columns, delete them.
	 * A simple implementation.
	 */
	public void deleteColumns() {
		
		// Every selected column goes, whether or not the selection is one contiguous block.
		int
			left_selected_column
				= this.getSelectedColumn(),
			selected_columns[]
				= this.getSelectedColumns();
		
		TableModel tm = this.getModel();
		CellEditor editor = this.getCellEditor();
		// Editing is cancelled first so the editor does not write back into a column being
		// removed.
		if (editor != null){
			this.getCellEditor().cancelCellEditing();
		}
		if ((left_selected_column < 0) || (tm == null) || tm.getColumnCount() <= 0) { return; }
		AuditoryGraph g = (AuditoryGraph) tm;
		for (int i = selected_columns.length - 1; i >= 0; i--) {
			// Each removal shifts the later columns left, so the columns are removed from the last.
			// A selection of columns 2 and 4 removes index 4, then index 2.
			g.removeChannelAt(selected_columns[i]);
		}
		return;
	}
	
	/**
	 * deleteRows:
	 * If there are selected rows, delete them.
	 */
	public void deleteRows() {
		
		int
			left_selected_row
				= this.getSelectedRow(),
			selected_rows[]
				= this.getSelectedRows();
		
		TableModel tm = this.getModel();
		CellEditor editor = this.getCellEditor();
		if (editor != null){
			editor.cancelCellEditing();
		}
		if ((left_selected_row < 0) || (tm == null) || tm.getColumnCount() <= 0) { return; }
		AuditoryGraph g = (AuditoryGraph) tm;
		for (int i = selected_rows.length - 1; i >= 0; i--) {
			// From the last selected row, since removing a row shifts the following rows up.
			g.removeRowAt(selected_rows[i]);
		}
		return;
	}

	public AuditoryGraph getGraphModel() {
		return graphModel;
	}

	public void addRows(int rows_added) {
		for (int i = 0; i < rows_added; i++) {
			addRow();
		}
	}
	
	 /*
     * Sets whether cell editing stops when the table loses focus.
     */
	private void closeEditOnFocusLoss(Boolean close) {
		// "terminateEditOnFocusLost" is a client property that Swing's JTable reads.
		this.putClientProperty("terminateEditOnFocusLost", close);
	}

}

/*
 * Holds the editable frequency table in a scroll pane, with a toolbar of four buttons above it
 * that add or delete rows and columns. All four buttons send their enum-named commands to one
 * shared TableRowColumnHandler, which edits whichever table it currently points at. setTableModel
 * swaps in a new table built from a graph, puts it in the scroll pane and repoints the handler.
 * Callers should fetch the table through getTable after a swap, because any reference they took
 * earlier still names the old table.
 */
package belviTor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.table.TableModel;

import model.AuditoryGraph;

public class GraphDataPanel extends JPanel 
{
	private static final long serialVersionUID = 3048473032317743365L;
	private FrequencyTable mainTable;
	private TableRowColumnHandler tableHandler;
	JScrollPane tableScrollPane;
	JPanel panel = new JPanel();
	
	/**
	 * builds the table, its scroll pane and the row/column toolbar
	 */
	public GraphDataPanel()
	{
		mainTable = new FrequencyTable(new AuditoryGraph());
		tableScrollPane = new JScrollPane( mainTable );
		tableScrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		tableScrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		
		//make a toolbar
		JToolBar tableModToolBar = new JToolBar();
		tableModToolBar.setFloatable( false );
		
		// The handler is built after the table so it starts with this instance; it has to be
		// repointed whenever mainTable is replaced.
		this.tableHandler = new TableRowColumnHandler( this.mainTable );
		
		//make buttons
		JButton addColumnButton = new JButton("Col +");
		JButton addRowButton = new JButton("Row +");
		JButton deleteColumnButton = new JButton("Col -");
		JButton deleteRowButton = new JButton("Row -");
		
		//add listeners to buttons
		addColumnButton.setActionCommand( TableRowColumnHandler.Commands.ADD_COLUMN.name() );
		addColumnButton.addActionListener( this.tableHandler );
		addRowButton.setActionCommand( TableRowColumnHandler.Commands.ADD_ROW.name() );
		addRowButton.addActionListener( this.tableHandler );
		deleteColumnButton.setActionCommand( TableRowColumnHandler.Commands.DELETE_COLUMN.name() );
		deleteColumnButton.addActionListener( this.tableHandler );
		deleteRowButton.setActionCommand( TableRowColumnHandler.Commands.DELETE_ROW.name() );
		deleteRowButton.addActionListener( this.tableHandler );
		
		//add items to toolbar
		tableModToolBar.add( addColumnButton );
		tableModToolBar.addSeparator();
		tableModToolBar.add( addRowButton );
		tableModToolBar.addSeparator();
		// Three separators in a row widen the gap between the add buttons and the delete buttons.
		tableModToolBar.addSeparator();
		tableModToolBar.addSeparator();
		tableModToolBar.add( deleteColumnButton );
		tableModToolBar.addSeparator();
		tableModToolBar.add( deleteRowButton );
		
		this.panel.setLayout( new GridBagLayout() );
		GridBagConstraints constraints = new GridBagConstraints();
		// Only one grid cell exists and it has no weight, so the toolbar keeps its preferred width
		// and sits centred in the strip.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		this.panel.add( tableModToolBar, constraints );
		
		this.setLayout( new BorderLayout() );
		this.add( panel, BorderLayout.NORTH );
		this.add( tableScrollPane, BorderLayout.CENTER );
	}
	
	public boolean setTableModel( AuditoryGraph g )
	{
		boolean is_table_set = true;
		this.mainTable = new FrequencyTable( g );
		// This replaces the old table as the scroll pane's view; without it, the new table would
		// never be displayed.
		this.tableScrollPane.setViewportView( mainTable );
		
		//update the tableHandler with the new reference
		this.tableHandler.setTable( this.mainTable );
		
		TableModel tm = this.mainTable.getModel();
		
		// The handler has already been repointed at this point, so it uses the new table even when
		// no model is reported. The same result is stored on the table and returned.
		if( tm == null )
		{
			is_table_set = false;
			this.mainTable.isModelSet = false;
		}
		else
		{
			is_table_set = true;
			this.mainTable.isModelSet = true;
		}
		
		return is_table_set;
	}
	
	public TableRowColumnHandler getTableHandler()
	{
			return this.tableHandler;
	}
	
	public FrequencyTable getTable()
	{
		return this.mainTable;
	}
}

/*
 * Creates the Table menu with four row and column items and their keyboard mnemonics. The items do
 * nothing until addTableHandler gives each one a command name from TableRowColumnHandler.Commands
 * and registers the handler as its listener.
 */
package sylaVik;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import utilities.ClassUtilities;

import belviTor.TableRowColumnHandler;

public class TableMenu extends JMenu {
	
	private static final long serialVersionUID = 4252394772133352723L;

	JMenuItem addColumnMenuItem;
	
	JMenuItem addRowMenuItem;
	
	JMenuItem deleteColumnMenuItem;
	
	JMenuItem deleteRowMenuItem;
	
	/**
	 * These labels are also the keys SandboxMenuBar uses to find and enable the items, so renaming
	 * one breaks that lookup.
	 */
	public TableMenu(String label){
		super();
		
		this.setText(label);
		
		this.addColumnMenuItem = new JMenuItem("Add Column");
		this.addRowMenuItem = new JMenuItem("Add Row");
		this.deleteColumnMenuItem = new JMenuItem("Delete Column");
		this.deleteRowMenuItem = new JMenuItem("Delete Row");
		
		this.add(addColumnMenuItem);
		this.add(addRowMenuItem);
		this.add(deleteColumnMenuItem);
		this.add(deleteRowMenuItem);
		
		setAccelerators();
		
		ClassUtilities.improveAccessibility(this, "Table row and column changes");
		
	}

	private void setAccelerators() {
		this.setMnemonic(KeyEvent.VK_T); // Table
		
		this.addColumnMenuItem.setMnemonic(KeyEvent.VK_C);
		this.addRowMenuItem.setMnemonic(KeyEvent.VK_R);
		this.deleteColumnMenuItem.setMnemonic(KeyEvent.VK_N);
		this.deleteRowMenuItem.setMnemonic(KeyEvent.VK_W);
	}

	/**
	 * Each item's action command is an enum name, so one handler can tell which item fired. A
	 * second call registers the handler again, and every click then reaches it twice.
	 */
	public void addTableHandler(TableRowColumnHandler tableHandler) {
		addColumnMenuItem.setActionCommand(TableRowColumnHandler.Commands.ADD_COLUMN.name());
		addColumnMenuItem.addActionListener(tableHandler);
		
		addRowMenuItem.setActionCommand(TableRowColumnHandler.Commands.ADD_ROW.name());
		addRowMenuItem.addActionListener(tableHandler);
		
		deleteColumnMenuItem.setActionCommand(TableRowColumnHandler.Commands.DELETE_COLUMN.name());
		deleteColumnMenuItem.addActionListener(tableHandler);
		
		deleteRowMenuItem.setActionCommand(TableRowColumnHandler.Commands.DELETE_ROW.name());
		deleteRowMenuItem.addActionListener(tableHandler);
	}
	
	

}

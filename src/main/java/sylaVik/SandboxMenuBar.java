/*
 * Builds the application's menu bar from five menus (File, Play, Preferences, Table, Help) in that
 * order, passing the project, frame and the frame's audio handler to the menus that need them.
 * Enabling and disabling works by finding menus and items by their visible text, not by
 * references. fileIsOpen uses this lookup to switch file-dependent items and the whole Play menu
 * on or off together. addTableHandler only forwards to the Table menu.
 */
package sylaVik;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import model.AuditoryGraphProject;

import belviTor.TableRowColumnHandler;

public class SandboxMenuBar extends JMenuBar{
	
	private static final long serialVersionUID = 264936142258917323L;
	
	private final String FILE_MENU_TEXT = "File";
	
	private final String PLAY_MENU_TEXT = "Play";
	
	private final String PREFERENCES_MENU_TEXT = "Preferences";
	
	private final String TABLE_MENU_TEXT = "Table";
	
	private final String HELP_MENU_TEXT = "Help";
	
	FileMenu fileMenu;
	
	PlayMenu playMenu;
	
	PreferencesMenu prefsMenu;
	
	TableMenu tableMenu;
	
	HelpMenu helpMenu;
	
	
	public SandboxMenuBar(AuditoryGraphProject project, SylaVik sFrame){
		super();
		
		fileMenu = new FileMenu(FILE_MENU_TEXT, project, sFrame);
		this.add(fileMenu);
		
		playMenu = new PlayMenu(PLAY_MENU_TEXT, sFrame.getAudioHandler());
		this.add(playMenu);
        
		prefsMenu = new PreferencesMenu(PREFERENCES_MENU_TEXT);
        this.add(prefsMenu);
        
        tableMenu = new TableMenu(TABLE_MENU_TEXT);
        this.add(tableMenu);
        
        helpMenu = new HelpMenu(HELP_MENU_TEXT);
        this.add(helpMenu);
		
	}
	
	/**
	 * Scans menus left to right and items top to bottom, comparing labels ignoring case, and
	 * changes only the first match; for example "add row" finds the Table menu's "Add Row". Null
	 * entries are skipped, and false means nothing matched.
	 */
	private boolean setMenuItemEnabled(boolean enabled, String itemName){
		boolean executed_changes = false;
		
		for (int i = 0; i < getMenuCount(); i++){
			JMenu menu = getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++){
				JMenuItem item = menu.getItem(j);
				if (item != null){
					if (item.getText().equalsIgnoreCase(itemName)){
						item.setEnabled(enabled);
						executed_changes = true;
						break;
					}
				}
			}
			if (executed_changes) { 
				break; 
			}
		}
		
		
		return executed_changes;
	}
	
	/**
	 * Enables or disables every item of the first menu whose title matches ignoring case, while
	 * the title itself stays clickable; false means no menu had that title.
	 */
	private boolean setMenuEnabled(boolean enabled, String menuName){
		boolean executed_changes = false;
		for (int i = 0; i < getMenuCount(); i++){
			JMenu menu = getMenu(i);
			if (menu.getText().equalsIgnoreCase(menuName)){
				for (int j = 0; j < menu.getItemCount(); j++){ 
					JMenuItem item = menu.getItem(j);
					item.setEnabled(enabled);
				}
				executed_changes = true; 
				break;
			}
		}
		return executed_changes;
	}
	
	private boolean setPlayerEnabled(boolean enabled){
		boolean executed_changes = setMenuEnabled(enabled, PLAY_MENU_TEXT);
		return executed_changes;
	}
	
	/**
	 * Each string must equal an existing item label ignoring case, since a name that matches
	 * nothing is ignored without any error.
	 */
	public void fileIsOpen(boolean enabled){
		setMenuItemEnabled(enabled, "Add Row");
		setMenuItemEnabled(enabled, "Delete Row");
		setMenuItemEnabled(enabled, "Add Column");
		setMenuItemEnabled(enabled, "Delete Column");
		setMenuItemEnabled(enabled, "Export CSV");
		setMenuItemEnabled(enabled, "Save As..");
    	setPlayerEnabled(enabled);
	}

	/**
	 * Relies on the constructor having created tableMenu.
	 */
	public void addTableHandler(TableRowColumnHandler tableHandler) {
		tableMenu.addTableHandler(tableHandler);
		
	}
	
}

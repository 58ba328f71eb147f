package sylaVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import model.AuditoryGraphProject;
import model.GraphFactory;

import translator.TranslationManager;

import utilities.ClassUtilities;

/**
 * File menu: New (one item for every GraphFactory.GraphTypes preset), Open, Save As.., Import CSV,
 * Export CSV, Export MIDI and Exit. SandboxMenuBar.fileIsOpen finds "Save As.." and "Export CSV" by
 * their text.
 */
public class FileMenu extends JMenu {

	private static final long serialVersionUID = -2785574693300733563L;

	private SylaVik frame;

	/**
	 * Open, New and Import replace the project given here, so every item asks the frame for its
	 * current project when it is clicked.
	 */
	public FileMenu(String label, AuditoryGraphProject project, SylaVik frame) {
		setText(label);
		this.frame = frame;
		
		JMenu newMenu = new JMenu("New");
		for (GraphFactory.GraphTypes type : GraphFactory.GraphTypes.values()) {
			JMenuItem item = new JMenuItem(type.name());
			item.setActionCommand(type.name());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new NewAction("New", FileMenu.this.frame.getProject()).actionPerformed(e);
				}
			});
			newMenu.add(item);
		}
		add(newMenu);
		
		add(new JMenuItem(new OpenAction("Open", frame)));
		add(new JMenuItem(new SaveAction("Save As..", frame)));
		addSeparator();
		add(conversionItem("Import CSV", TranslationManager.Conversions.CSVtoSSP));
		add(conversionItem("Export CSV", TranslationManager.Conversions.SSPtoCSV));
		add(conversionItem("Export MIDI", TranslationManager.Conversions.SSPtoMIDI));
		addSeparator();
		JMenuItem exitItem = new JMenuItem("Exit");
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		add(exitItem);
		
		ClassUtilities.improveAccessibility(this, "Project files, imports and exports");
		// Alt+F opens this menu; its items are reached by their first letters.
		setMnemonic(KeyEvent.VK_F);
		newMenu.setMnemonic(KeyEvent.VK_N);
		getItem(1).setMnemonic(KeyEvent.VK_O);
		getItem(2).setMnemonic(KeyEvent.VK_S);
		getItem(4).setMnemonic(KeyEvent.VK_I);
		getItem(5).setMnemonic(KeyEvent.VK_E);
		getItem(6).setMnemonic(KeyEvent.VK_M);
		exitItem.setMnemonic(KeyEvent.VK_X);
	}

	private JMenuItem conversionItem(String label, final TranslationManager.Conversions conversion) {
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TranslationManager.convert(frame, conversion);
			}
		});
		return item;
	}
}

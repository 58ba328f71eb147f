package sylaVik;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractAction;

import model.AuditoryGraphProject;

import userInterface.AbstractSandboxGraphicalUI;

/**
 * Reads a project that Saver wrote and makes it the UI's project.
 */
public class OpenAction extends AbstractAction {

	private static final long serialVersionUID = -4709931908224446707L;

	private AbstractSandboxGraphicalUI UI;

	public OpenAction(String label, AbstractSandboxGraphicalUI UI) {
		super(label);
		this.UI = UI;
	}

	public void actionPerformed(ActionEvent e) {
		FileDialog fileDialog = new FileDialog(UI.getFrame(), "Open Sonification Project", FileDialog.LOAD);
		fileDialog.setDirectory(null);
		fileDialog.setFile("*.ssp");
		fileDialog.setVisible(true);
		
		// A cancelled dialog gives no file and keeps the current project.
		if (fileDialog.getFile() != null) {
			open(fileDialog.getDirectory() + fileDialog.getFile());
		}
	}

	/**
	 * Reads the GZIP-compressed project at filepath. The handlers that pass channel and graph
	 * changes up to the project are not saved, so they are installed again before the project is
	 * announced. A file that cannot be read keeps the current project.
	 * 
	 * @return whether the project was opened
	 */
	boolean open(String filepath) {
		AuditoryGraphProject project;
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(filepath)))) {
			project = (AuditoryGraphProject) in.readObject();
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			e.printStackTrace();
			UI.setStatus("Could not open " + filepath + ". Keeping current project.");
			return false;
		}
		
		project.setUI(UI);
		for (int i = 0; i < project.getGraphCount(); i++) {
			project.getGraphAt(i).installListenersInChannels();
		}
		project.installListenersInGraphs();
		project.announceActiveProject();
		UI.setStatus("Project opened from: " + filepath);
		return true;
	}
}

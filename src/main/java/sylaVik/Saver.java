package sylaVik;

import java.awt.FileDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;

import model.AuditoryGraphProject;

import userInterface.AbstractSandboxGraphicalUI;
import userInterface.AbstractSandboxUI;

public class Saver {
	
	/** This function will attempt to save the project 
	 * out to a sonification file.
	 * 
	 * Returns success or failure 
	 * 
	 * @param project
	 * @return success
	 */
	public boolean save(AuditoryGraphProject project, AbstractSandboxUI UI){
		
		boolean success = false;
		String filename = null;
		FileDialog fileDialog = null;
		
		if (UI.isFrameBasedUI()){
			fileDialog = new FileDialog(((AbstractSandboxGraphicalUI)UI).getFrame(), "Save Sonification Project", FileDialog.SAVE);
			fileDialog.setDirectory(null);
			fileDialog.setVisible(true);
			filename = fileDialog.getFile();
		} //TODO: pop up text based agent  
		
		if (filename != null){			
		    // Append extension if needed (and we have frame support)
			if(!filename.endsWith(".ssp")) {
                filename = filename + ".ssp";
            }
		    String filepath = fileDialog.getDirectory()+filename;
		    // The file is closed on every path, and a file left part-written is removed.
		    try (FileOutputStream fos = new FileOutputStream(filepath)) {
				GZIPOutputStream gzos = new GZIPOutputStream(fos);
				ObjectOutputStream out = new ObjectOutputStream(gzos);
				
				// Create new copy of the project 
				AuditoryGraphProject saveProject = project.copy();
				saveProject.setUI(null);
				saveProject.clearListeners();
				
				out.writeObject(saveProject);
				
				out.flush();
				out.close();
				
				// An empty project still gets written and returns true; only the status text
				// differs.
				success = true;
				if (!project.hasNoData()){
					UI.setStatus("Project Saved to: "+filepath);
					} else {
				     UI.setStatus("Project not saved since it is empty");
				}
		    } catch(IOException ex) {
		        ex.printStackTrace();
		        new File(filepath).delete();
		        UI.setStatus("Program error while attempting save");
		    }
		}
		return success;
		
	}
 
}

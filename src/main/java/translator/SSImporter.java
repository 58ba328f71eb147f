/*
 * Importer contract: importToApplication takes a filename and a target project and returns a
 * boolean result. Implementations also list the file extensions they accept and take a status
 * messenger.
 */
package translator;

import java.util.List;

import model.AuditoryGraphProject;

import userInterface.StatusMessenger;

public interface SSImporter {
	public abstract boolean importToApplication( String filename,
			AuditoryGraphProject project);
	
	public abstract List<String> fileExtensions();
	
	public abstract void setStatusMessenger( StatusMessenger messanger);
}

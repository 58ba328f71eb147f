/*
 * Exporter contract: an implementation takes the target filename and project through
 * exportFromApplication and does the work in run. It reports progress through sendMessage and the
 * outcome through getSuccess.
 */
package translator;

import java.util.List;

import model.AuditoryGraphProject;

public interface SSExporter extends Runnable
{
	public abstract void exportFromApplication( String filename,
			AuditoryGraphProject project);
	
	public abstract List<String> fileExtensions();
	
	public abstract void setMessenger( ExportWizard.MessageAction messenger);
	
	public abstract void sendMessage( TranslationMessage message);
	
	public abstract boolean getSuccess();
}

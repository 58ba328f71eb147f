package translator;

import java.awt.event.ActionEvent;
import java.util.List;

import model.AuditoryGraphProject;

/**
 * Base for exporters: holds the target filename and project, a success flag that run is expected
 * to set, and an optional messenger.
 */
public abstract class AbstractExporter implements SSExporter{
	
	///Is initialized as false, but should be changed to true if exporter runs successfully 
	protected boolean success = false;
	
	///Filename to open or write to 
	protected String filename = null;
	
	//Project with settings to export 
	protected AuditoryGraphProject project = null ;
	
	protected ExportWizard.MessageAction messenger;  
	
	/**
	 * 
	 * @return boolean that is true if exporter was successful and false otherwise 
	 */
	public boolean getSuccess(){
		return success;
	}
	/**
	 * Signal to the application that the exporter has been added to the project. 
	 * @param filename String containing the filename to open 
	 * @param project {@link AuditoryGraphProject} containing information about elements to export  
	 */
	public void exportFromApplication(String filename, AuditoryGraphProject project){
		this.filename = filename ;
		this.project = project; 
	}
	
	public void setMessenger(ExportWizard.MessageAction messenger){
		this.messenger = messenger;
	}
	
	/**
	 * The message travels as the ActionEvent source with id 0 and command "message". Without a
	 * messenger, messages are dropped.
	 */
	public void sendMessage(TranslationMessage message){
		if (messenger != null){
			messenger.actionPerformed(new ActionEvent(message, 0, "message"));
		}
	}
	
	/**
	 * Should be overridden to provide details on the exporter, and return a list with all file extensions supported by this exporter. 
	 * For example, if the exporter has been created to save and read an .ssp file, then the following list should be returned: [".ssp"]
	 * @return list of supported file extensions
	 */
	public abstract List<String> fileExtensions();
	
	/**
	 * Run the exporter 
	 */
	public abstract void run();

}

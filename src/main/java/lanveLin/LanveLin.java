/*
 * Converts one CSV input file to a MIDI file from the command line, printing progress to standard
 * output instead of showing a window. The constructor only records the file names, initialize()
 * creates the project, and convert() imports into it, rebuilds it and exports it, so initialize()
 * must run before convert() or run().
 */
package lanveLin;

import model.AuditoryGraphProject;

import translator.CSVTranslator;
import translator.MIDIExporter;
import translator.ProjectBuilder;
import translator.SSExporter;
import translator.SSImporter;

import userInterface.AbstractSandboxUI;

public class LanveLin extends AbstractSandboxUI {
	
	String inputFile;
	String outputFile;
	
	public LanveLin(
			String inputFilename,
			String outputFilename
			) throws java.lang.NullPointerException {
		
		if( inputFilename == null )
			throw new java.lang.NullPointerException();
		
		// A missing output name is built from the whole input name, so "data.csv" becomes
		// "data.csv.midi".
		if( outputFilename == null )
			outputFilename = inputFilename + ".midi";
		
		inputFile = inputFilename;
		outputFile = outputFilename;
	}

	public void setStatus(String status) {
		System.out.println( "Status: " + status );
	}

	public void initialize() {
		project = new AuditoryGraphProject(this);
		setStatus("UI Initialization Complete.");
	}

	public boolean convert() {
		boolean success = false;
		SSImporter importer = new CSVTranslator();
		success = importer.importToApplication(inputFile, project);
		// A failed import returns before any exporter is created.
		if( !success ) {
		setStatus("Import failed.  Cancelling.");
			return success;
		}// end if

		ProjectBuilder.rebuildProject(project);
		
		SSExporter exporter = new MIDIExporter();
		exporter.exportFromApplication(outputFile, project);
		
		// Export runs on the calling thread, so success is read only after it finishes.
		exporter.run();
		success = exporter.getSuccess();
		
		if( !success ) {
		setStatus("Export failed.  Cancelling.");
			return success;
		}// end if

	setStatus( "SSP to MIDI conversion complete." );
		return success;
	}// end convert()

	public void announceProjectStatus(boolean is_loaded, AuditoryGraphProject data_source) {
		// No UI in command-line UI
	}// end announceProjectStatus()

	public void run() {
		// The exit status tells a calling script whether the conversion succeeded.
		System.exit(convert() ? 0 : 1);
	}

}// end LanveLin class

package translator;

import java.awt.FileDialog;

import model.AuditoryGraphProject;

import userInterface.AbstractSandboxGraphicalUI;
import userInterface.AbstractSandboxUI;

/**
 * This class acts as the interface between the Auditory Graphing application and
 * the translation system.
 * 
 */
public class TranslationManager {

	/**
	 * Each constant selects, in convert, the translator to use, the status texts, the dialog title
	 * and the file extension.
	 */
	public enum Conversions {
		/** Converts CSV data to SSP data*/
		CSVtoSSP, 
		/** Converts SSP data to CSV data */
		SSPtoCSV, SSPtoMIDI
	};

	public enum ExportVisual {
		PNG, JPEG
	}
	;

	public enum ExportAuditory {
		MIDI
	}
	;

	public enum ExportTextDescription {TXT};

	public enum ExportDataPoints {CSV, HTML};
	
	/** represents 'none' */
	public enum ExportNone{none};
	
	/** the packaging formats, including 'none' */
	public enum ExportPackaging{ none, htm, mov};
	
	/** the packaging formats without video, including 'none' */
	public enum ExportPackagingNoVideo{ none, htm};
	
	

	/**
	 * This method holds the logic for conversions that occur while
	 * answering import and export requests.
	 *
	 * @param UI
	 * @param type
	 * @return whether or not the conversion was successful
	 */
	public static boolean convert(AbstractSandboxGraphicalUI UI,
			Conversions type) {
		// The switch sets exactly one of these flags, so after it exactly one of importer or
		// exporter is non-null.
		boolean is_import = false;
		boolean is_export = false;
		boolean success = false;
		String successText = "";
		String failureText = "";
		String messageText = "";
		String dialogText = "";
		String extension = "";


		SSImporter importer = null;
		SSExporter exporter = null;

		// A null type throws NullPointerException here; the default branch returns false before
		// any dialog is shown.
		switch (type) {
		case CSVtoSSP:
			importer = new CSVTranslator();
			successText = "CSV import successful";
			failureText = "CSV import failed!  Keeping current project.";
			dialogText = "Import CSV";
			extension = CSVTranslator.Extensions.CSV.toString();
			is_import = true;
			break;
		case SSPtoCSV:
			exporter = new CSVTranslator();
			successText = "CSV export successful";
			failureText = "CSV export failed!  Save and try again.";
			dialogText = "Export CSV";
			extension = CSVTranslator.Extensions.CSV.toString();
			is_export = true;
			break;
		case SSPtoMIDI:
			exporter = new MIDIExporter();
			successText = "MIDI export successful.";
			failureText = "MIDI export failed!  Save and try again.";
			dialogText = "Export MIDI";
			extension = MIDIExporter.Extensions.MIDI.toString();
			is_export = true;

			break;
		default:
			return success;
		}

		// A null file name means the dialog was cancelled; nothing is translated or reported and
		// false is returned.
		String filename = showDialog(UI, dialogText, extension,
				is_import ? FileDialog.LOAD : FileDialog.SAVE);

		if (filename != null) {
			AuditoryGraphProject project = null;
			if (is_import) {
				// The import fills a fresh project, so a failed import leaves the UI's current
				// project in place, as the failure text says.
				project = prepareProject(UI);
				importer.setStatusMessenger( UI.createMessenger() );
				success = importer.importToApplication(filename, project);
			} else if (is_export) {
				// The export works on the copy returned by getProject.
				project = UI.getProject();
				success = export(exporter, project, filename);
			}

			if (success) {
				messageText = successText;
			} else {
				messageText = failureText;
			}

			// The status text is always set, but the project is announced only after a successful
			// import.
			setOutput(UI, project, success && is_import, messageText);
		}

		return success;
	}

	public static boolean export(
			SSExporter exporter, AuditoryGraphProject project, String filename) {

		boolean success = false;

		// A null project or one with no graphs fails without touching the exporter.
		if (project == null || project.getGraphCount() < 1) {
			success = false;
		} else {
			// The target and project must be handed over before run; success is only read after
			// run returns.
			exporter.exportFromApplication(filename, project);
			exporter.run();
			success = exporter.getSuccess();
		}

		return success;
	}

	public static boolean export(
			SSExporter exporter, AuditoryGraphProject project, String filename,
			ExportWizard.MessageAction messenger) {
		boolean success = false;

		// The messenger is attached before delegating, so it is in place while the exporter runs.
		exporter.setMessenger(messenger);
		success = export(exporter, project, filename);

		return success;
	}





	/**
	 * Updates the GUI if a successful import was completed.
	 * 
	 * @param UI  the Graphical UI to update
	 * @param project  the project to announce
	 * @param success  whether or not the conversion succeeded
	 * @param text  the text to send to the status bar
	 */
	private static void setOutput(AbstractSandboxUI UI, AuditoryGraphProject project, boolean success,
			String text) {

		if (success) {
			UI.announceProjectStatus(true, project);
		}

		UI.setStatus(text);
	}

	/**
	 * Creates a new empty project that is prepared for an import.
	 * 
	 * @param UI  the UI to connect to the new project
	 * @return a new AuditoryGraphProject for use in an import
	 */
	private static AuditoryGraphProject prepareProject(AbstractSandboxUI UI) {
		// Change listeners are carried over so that whatever observed the old project also
		// observes the imported one.
		AuditoryGraphProject oldProject = UI.getProject();
		AuditoryGraphProject project = new AuditoryGraphProject(UI);

		project.setChangeListeners(oldProject.getChangeListeners());

		return project;
	}

	/**
	 * Shows the dialog to receive a file.  If the dialog is canceled, null is returned.
	 *
	 * @param UI  the Sonification Sandbox GUI
	 * @param label  the FileDialog's title
	 * @param extension  the file extensiont to retrieve
	 * @param mode  FileDialog.LOAD to open a file, FileDialog.SAVE to name a file to write
	 * @return the whole filepath
	 */
	private static String showDialog(AbstractSandboxGraphicalUI UI, String label, String extension, int mode) {
		// Imports open a file and exports name one; the file field starts with a pattern such as
		// "*.csv".
		FileDialog fd = new FileDialog(UI.getFrame(), label, mode);
		fd.setDirectory(null);
		fd.setFile("*." + extension);
		fd.setVisible(true);

		String filepath = null;
		String filename = fd.getFile();

		// Cancelling gives a null name and an empty name is treated the same; the path is
		// directory and name joined with no separator added.
		if (filename != null && filename.length() > 0) {
			filepath = fd.getDirectory() + filename;
		}

		return filepath;
	}

	/**
	 * Returns the exporter that can export the identified
	 * export data type.
	 * 
	 * @param exportFormat  the requested format
	 * @return the exporter object
	 */
	public static SSExporter getExporter(String exportFormat) {
		// Matching is on constant names ignoring case, so "png" and "PNG" both give a PNG
		// exporter; unmatched names, "none" and "mov" return null, and a null name throws
		// NullPointerException.
		SSExporter exporter = null;

		//performs direct comparison with the property values  
		//to ensure the correct translators are received from the request
		if (exportFormat.equalsIgnoreCase(ExportAuditory.MIDI.name())) {
			exporter = new MIDIExporter();
		} else if (exportFormat.equalsIgnoreCase(ExportDataPoints.CSV.name())) {
			exporter = new CSVTranslator();
		} else if (exportFormat.equalsIgnoreCase(ExportVisual.PNG.name())) {
			exporter = new GraphImageExporter(GraphImageExporter.ImageType.PNG);
		} else if (exportFormat.equalsIgnoreCase(ExportVisual.JPEG.name())) {
			exporter = new GraphImageExporter(GraphImageExporter.ImageType.JPEG);
		} else if (exportFormat.equalsIgnoreCase(ExportDataPoints.HTML.name())) {
			exporter = new HTMLTableExporter();
		} else if (exportFormat.equalsIgnoreCase(ExportPackaging.htm.name())) {
			exporter = new HTMLPackageExporter();
		}
		return exporter;
	}
}

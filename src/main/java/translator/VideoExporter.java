package translator;

import java.util.Vector;

import quicktime.QTSession;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.movies.Movie;
import quicktime.std.qtcomponents.MovieExporter;
import quicktime.util.QTUtils;

import utilities.ClassUtilities;
import utilities.FileUtilities;

/**
 * This class maintains the list of QuickTime video export formats and
 * manages the export of these formats into the widest possible video support.
 * 
 */
public class VideoExporter {

	/** export type for AVI (OSType 'VfW ') */
	public static final int AVI_TYPE = 1449547552;

	/** this type will always be the video type after export (OSType 'MooV') */
	public static final int QT_TYPE = 1299148630;

	/** export type for MPEG4 on Macintosh computers */
	public static final int MP4_TYPE = QTUtils.toOSType("mpg4");

	/** defines the file types which are supported for export from the program */
	public static final int[] FILE_TYPES = {AVI_TYPE, QT_TYPE, MP4_TYPE};

	
	
	
	
	
	
	
	
	/**
	 * Performs the movie exporter function that is invoked
	 * from the Sonification Sandbox.
	 * 
	 * 
	 *
	 * @param invocation  the call to the export
	 */
	public static void export(FileUtilities.InvokeParameters invocation) {
		// Parameters are positional: target, sources, type name, extension; any other order fails
		// in the casts.
		Vector<Object> parameters = invocation.getParameters();

		String target = (String)parameters.get(0);
		Vector<String> sources = ClassUtilities.cast(parameters.get(1));
		String fileType = (String)parameters.get(2);
		String extension = (String)parameters.get(3);//the file extension

		//the method export in this class accepts types as actual OSTypes
		int file_type = VideoExporter.QT_TYPE;
		// Any name other than AVI or MP4 falls back to the QuickTime type.
		if (fileType.equalsIgnoreCase("AVI")) {
			file_type = VideoExporter.AVI_TYPE;
		} else if (fileType.equalsIgnoreCase("MP4")) {
			file_type = VideoExporter.MP4_TYPE;
		}

		boolean success = export(target, sources, file_type, extension);
		invocation.setSuccess(success);
	}

	
	
	
	
	
	/**
	 * This method converts the sources into the target
	 * and then leaves the exported file on the file system.
	 * 
	 *
	 * @param target  the target file
	 * @param sources  the target file sources
	 * @return success
	 */
	public static boolean export(String target, Vector<String> sources, 
			int file_type, String extension) {
		boolean success = false;

		//the file type must be one of the supported types
		boolean found = false;
		int index = 0;
		// Types outside FILE_TYPES are rejected before any file is written.
		for (; index < FILE_TYPES.length; index++) {
			if (FILE_TYPES[index] == file_type) {
				found = true;
				break;
			}
		}
		if (!found)
			return false;//no matching type was found

		//a new temporary target is created that will be converted
		//to the exported type that is desired
		target += "." + extension;
		String movie_target = (file_type == QT_TYPE) ? target : target + ".mov";
		success = QuickTimeExporter.export(movie_target, sources);

		//the exported version isn't QT
		if (file_type != QT_TYPE && success) {
			// For non-QuickTime types the temporary movie beside the target is converted into the
			// target, and then deleted whether or not conversion succeeded.
			success = convert(new QTFile(movie_target), file_type, target);
			FileUtilities.delete(movie_target);
		}

		return success;
	}


	/**
	 * Returns true only when every step through convertToFile completes; any exception is printed
	 * and reported as false.
	 */
	private static boolean convert(QTFile source, int file_type, String target) {
		boolean success = false;
			
		try {
			QTSession.open();
				OpenMovieFile sourceFile = OpenMovieFile.asRead(source);
				Movie movie = Movie.fromFile (sourceFile);
				MovieExporter exporter = new MovieExporter(file_type);
				QTFile destination = new QTFile(target);
				movie.setProgressProc();
				 //creator 'TVOD', system script, conversion flags
				 movie.convertToFile (null, destination
				 	, QT_TYPE, 1414942532
				 	, -1, 14, exporter); 
				 	sourceFile.close();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The session is closed whether or not the conversion succeeded.
			QTSession.close();
		}
		return success;
	}

}

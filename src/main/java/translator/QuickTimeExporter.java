package translator;

import java.io.File;
import java.util.Vector;

import quicktime.QTException;
import quicktime.QTSession;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.StdQTException;
import quicktime.std.movies.Movie;
import quicktime.std.movies.Track;
import quicktime.std.qtcomponents.MovieExporter;

import utilities.FileUtilities;

/**
 * Joins media files into one QuickTime movie, with all tracks scaled to a common duration, and
 * writes it out.
 */
public class QuickTimeExporter
{
	// Final Variables:
	public static final int QTMovieFileType = 1299148630; // 'MooV'
	
	// Variables:
	Movie movie;
	MovieExporter exporter;
	int max_play_time;

	// Functions:
	QuickTimeExporter() {
		// A QTSession is opened here, so each instance needs stop() to close it again.
		initialize();
	}
	
	private void initialize()
	{
		movie = null;
		exporter = null;
		max_play_time = 0;
		try {
			QTSession.open();
			exporter = new MovieExporter(QTMovieFileType);
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Easy Apple QuickTime exporter
	 * 
	 * @param targetFilename
	 * @param sourceFilenames
	 * @return success 
	 */
	public static boolean export( String targetFilename,
			Vector<String> sourceFilenames )
	{
		QuickTimeExporter exporter = new QuickTimeExporter();
		Vector<String> addedFilenames = new Vector<String>();
		for (int index = 0;
				index < sourceFilenames.size();
				index++)
		{
			if (exporter.addMedia(sourceFilenames.get(index)))
				addedFilenames.add(sourceFilenames.get(index));
		}
		boolean success = exporter.export( targetFilename );
		exporter.stop();
		if ( success )
		{
			 // Sources are deleted only after a successful export, and only those in the movie,
			 // so failed runs and files that failed to load keep their data.
			 FileUtilities.delete( addedFilenames );
		}
		return success;
	}
	
	public static boolean export( String basePath, String targetFilename,
			Vector<String> sourceFilenames )
	{
		Vector<String> newSourceFilenames = new Vector<String>(); 
		String newTargetFilename = "";
		// With a null basePath, the target is "" and the source list is empty.
		if (basePath != null)
		{
			newTargetFilename = basePath
				+ targetFilename;
			for (int index = 0;
					index < sourceFilenames.size();
					index++)
			{
				newSourceFilenames.add( basePath
						+ sourceFilenames.get(index) );
			}
		}
		boolean success = export( newTargetFilename, newSourceFilenames );
		return success;
	}
	
	/**
	 * Reset QuickTime Exporter
	 */
	public void reset()
	{
		// The session is closed before being reopened, and the movie and duration are cleared.
		stop();
		initialize();
	}
	
	/**
	 * Stop QuickTime and release 
	 */
	public void stop()
	{
		QTSession.close();
	}
	
	/**
	 * Add a base media file
	 * 
	 * @param filename
	 * @return success;
	 */
	public boolean addMedia( String filename )
	{
		boolean success = false;
		try {
			QTFile file = new QTFile( filename );
			Movie slice = Movie.fromFile( OpenMovieFile.asRead(file) );
			addMovieSlice(slice);
			success = true;
		} catch ( Exception e ) {
			e.printStackTrace();
			return false; 
		}
		return success;
	}
	
	/**
	 * Returns movie duration if media added 
	 * 
	 * @return duration of movie, or -1 if none is available
	 */
	public int getDuration()
	{
		try {
			// Integer arithmetic, multiplied before dividing: a duration of 900 gives 900 * 1000 /
			// 300 = 3000.
			return (movie.getDuration() * 1000 / 300);
		} catch (StdQTException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Add a movie slice to move 
	 * 
	 * @param slice
	 * @throws Exception
	 */
	public void addMovieSlice( Movie slice ) throws Exception {
		// The first slice becomes the movie, and later slices are added onto it.
		if (movie != null)
		{
			movie.addSelection(slice);
		} else {
			movie = slice;
		}
		// Only the most recently added slice sets the target duration; QuickTime track indices
		// start at 1.
		max_play_time = slice.getTrack(1).getDuration();
	}
	
	/**
	 * Export movie base to target filename
	 * 
	 * @param filename
	 * @return success
	 */
	public boolean export( String filename ) {
		boolean success = false;
		QTFile file = new QTFile( new File( filename ) );
		// Export file; 1414942532 is the creator code 'TVOD'
		try {
			// Scaling runs before the file is written, so the output uses the scaled durations.
			maximizeDuration();
			file.createMovieFile( 1414942532, 
							Integer.MIN_VALUE );
			OpenMovieFile outStream = OpenMovieFile.asWrite(file);
			try {
				movie.addResource( outStream, -1,
						file.getName() );
			} finally {
				outStream.close();
			}
			movie.flatten( 0, file,
					1414942532, -1,
					Integer.MIN_VALUE,
					-1,
					file.getName() );
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	private void maximizeDuration() {
		try {
			// Scale all tracks to fit max_play_time
			for (int i = 1; i <= movie.getTrackCount(); ++i) {
				Track track = movie.getTrack(i);
				track.scaleSegment(0, track.getDuration(), max_play_time);
			}
		} catch (StdQTException e) {
			e.printStackTrace();
		} catch (QTException e) {
			e.printStackTrace();
		}
	}
}

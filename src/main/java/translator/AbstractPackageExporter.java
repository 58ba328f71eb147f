package translator;

/**
 * Classes that derive from this abstract classes need to be able to handle a
 * package of files, rather than just a single file
 */
public abstract class AbstractPackageExporter extends AbstractExporter {
	
	/** Image file element of package
	 * 
	 */
	protected String imageFilename = null;
	
	/** Data file element of package
	 * 
	 */
	protected String dataFilename = null;
	
	/** Audio file element of package
	 * 
	 */
	protected String audioFilename = null;
	
	/**
	 * The filename for the text 
	 */
	protected String textFilename = null;
	
	
	/**
	 * The package import/export tool allows for the following items
	 * Text
	 * Image
	 * Audio
	 * Data
	 */
	
	/**
	 * Sets the file path for the text file that this Exporter should handle
	 * @param text: the file path
	 */
	public void setTextFilename(String text){
		// Paths are stored as given; pass null or "" to mark an item as unset.
		textFilename = text;
	}
	
	/**
	 * Sets the file path for the image file that this Exporter should handle
	 * @param image: the file path
	 */
	public void setImageFilename(String image){
		imageFilename = image;
	}
	
	/**
	 * Sets the file path for the data file (CSV) that this Exporter should handle
	 * @param data: the file path
	 */
	public void setDataFilename(String data){
		dataFilename = data;
	}
	
	/**
	 * Sets the file path for the audio file that this Exporter should handle
	 * @param audio: the file path
	 */
	public void setAudioFilename(String audio){
		audioFilename = audio;
	}
	/**
	 * Returns Boolean indicating whether the text filename for this instance is empty
	 * @return
	 */
	public boolean isTextEmpty(){
		// Null and "" both count as unset; a whitespace-only name such as " " counts as set.
		if ((textFilename == null) || textFilename.equals("")){
			return true;
		}
		else return false;
	}
	
	/**
	 * Returns Boolean indicating whether the data filename for this instance is empty
	 * @return
	 */
	public boolean isDataEmpty(){
		if ((dataFilename == null) || dataFilename.equals("")){
			return true;
		}
		else return false;
	}
	
	/**
	 * Returns Boolean indicating whether the audio filename for this instance is empty
	 * @return
	 */
	public boolean isAudioEmpty(){
		if ((audioFilename == null) || audioFilename.equals("")){
			return true;
		}
		else return false;
	}
	
	/**
	 * Returns Boolean indicating whether the image filename for this instance is empty
	 * @return
	 */
	public boolean isImageEmpty(){
		if ((imageFilename == null) || imageFilename.equals("")){
			return true;
		}
		else return false;
	}
	
	/**
	 * Returns Boolean indicating whether the image filename for this instance is empty
	 * @return
	 */
	public boolean isVisualEmpty() {
		// Only the image filename is checked, so this always agrees with isImageEmpty.
		return isImageEmpty();
	}
	
	/** 
	 * @return true if none of the package filenames is set
	 */
	public boolean isAllEmpty(){
		// True only when all four filenames are unset; a single set filename makes it false.
		if (isTextEmpty() && isDataEmpty() && isAudioEmpty() && isImageEmpty()){
			return true;
		}
		else return false;
	}

	
	
	
	
	

}

package translator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.SoundPoint;

import userInterface.StatusMessenger;

import utilities.LineCounter;

/** This Importer/Exporter class takes CSV values files and 
 * converts them to auditory graph projects and vice versa
 */
	public class CSVTranslator implements SSTranslator{
	
	//TODO: set messenger somewhere 
	private StatusMessenger messenger = null; 
	
	//TODO: set these values somehow 
	boolean success = false;
	/**
	 * Set by exportFromApplication and used by run. importToApplication works from its own
	 * arguments and a local success flag.
	 */
	AuditoryGraphProject project = null;
	String filename = null; 
	
	private static final String COMMA_STRING = ",";
	private static final String TAB_STRING = "\t";
	private static final String NEWLINE_STRING = "\n";
	
	/**
	 * Stage shares of the progress value. After each stage the running total is 0.2, 0.5, 0.8 and
	 * then 1.0.
	 */
	double percent_base = 0;
	double percent_multiplier_file = .2;
	double percent_multiplier_float_conversion = .3;
	double percent_multiplier_project_conversion = .3;
	double percent_multiplier_project_rebuild = .2;
	
	/**
	 * This file will import given file to 
	 * the project specified.  If the project
	 * already has a graph, the imported channels
	 * replace that graph's channels.
	 * 
	 * Returns success or failure 
	 * 
	 * @param project
	 * @return success
	 */
	public boolean importToApplication(String filename, AuditoryGraphProject project){
		boolean success = false;
		String input = "";
		double percent = 0;
		
		percent_base = 0;
		
		sendMessage(new TranslationMessage(percent_base + 0, "CSV Import: starting"));
		
		sendMessage(new TranslationMessage(percent_base + 0, "CSV Import: reading file"));
		// The file is closed on every path.
		try (BufferedReader in = new BufferedReader(
				    new FileReader(filename))){
			String currentLine;
			input = "";
			
			// An empty file gives a line count of 0, but the loop body never runs then, so no
			// division by zero happens.
			double line_count = LineCounter.countLines(new File(filename));
			double line_index = 0;
			while ((currentLine = in.readLine()) != null){
				line_index++;
				// For a 50-line file, line 25 reports 0 + (25 / 50) * 0.2 = 0.1.
				percent = percent_base + ((line_index / line_count)*percent_multiplier_file);
				sendMessage(new TranslationMessage(percent, "CSV Import: reading file"));
				input += currentLine + NEWLINE_STRING;
			}
		} catch (IOException e){
			e.printStackTrace();
			return success;
		}
		
		percent_base += percent_multiplier_file;
		percent = percent_base;
		sendMessage(new TranslationMessage(percent, "CSV Import: Conversion 1 of 2"));
		
		Double[][] CSVdata = getDouble2DArray(input);
		// A file with no rows of numbers has nothing to import.
		if (CSVdata.length == 0) {
			return success;
		}
		percent_base += percent_multiplier_float_conversion;
		percent = percent_base;
		sendMessage(new TranslationMessage(percent, "CSV Import: Conversion 2 of 2"));
		
		convertArrayToProject(CSVdata, project);
		percent_base += percent_multiplier_project_conversion;
		percent = percent_base;
		sendMessage(new TranslationMessage(percent, "CSV Import: Cleaning up"));
		
		
		 ProjectBuilder.rebuildProject(project);
		 percent_base += percent_multiplier_project_rebuild;
		 percent = percent_base;
		 sendMessage(new TranslationMessage(percent, "CSV Import: Done"));
    
		 
		 success = true;
		 return success;
	}
	
	public void exportFromApplication(String filename, AuditoryGraphProject project){
		this.filename = filename;
		this.project = project;
	}
	
	
	/**
	 * Each non-empty line becomes one row; blank lines are skipped because the pattern needs at
	 * least one character. Rows shorter than the longest end in null cells, e.g. "1,2\n3\n" gives
	 * [[1.0, 2.0], [3.0, null]].
	 */
	private Double[][] getDouble2DArray(String input) {
		Double[][] valuesArray = null;
		Vector<Vector<Double>> valuesVector = new Vector<Vector<Double>>();
		
		Vector<Double> rowVector = new Vector<Double>();
		String lineExpression = "[^\\r" + "^\\n]+";// one or more of anything but carriage return or newline
		Pattern pattern = Pattern.compile(lineExpression);
		Matcher matcher = pattern.matcher(input);
		
		int max_row_size = 0;
		while (matcher.find()) {
			// Valid token is found here with matcher.group()
			rowVector = getDouble1DVector(matcher.group());
			valuesVector.add(rowVector);
			max_row_size = Math.max(max_row_size, rowVector.size());
		}
		//TODO: What do we do for uneven rows?
		valuesArray = new Double[valuesVector.size()][max_row_size];
		
		for (int row_index = 0; row_index < valuesVector.size(); row_index++){
			rowVector = valuesVector.get(row_index);
			for (int column_index = 0; column_index < rowVector.size(); column_index++){
				Double value = rowVector.elementAt(column_index);
				valuesArray[row_index][column_index] = value; // TODO: Is this what we want? Row major order?
			}
		}
		return valuesArray;
		
	}

	/**
	 * Splits on whitespace and commas, so tab-separated input works too. Only the first numeric
	 * match in each piece is kept, and pieces with no digits are dropped, e.g. "1, x, -2.5e3"
	 * gives [1.0, -2500.0].
	 */
	private Vector<Double> getDouble1DVector(String input) {
		Vector<Double> valuesVector = new Vector<Double>();
		
		String basicBite = "[\\S&&[^"+COMMA_STRING+"]]+";// one or more, but not a comma
		Pattern basicPattern = Pattern.compile(basicBite);
		Matcher basicMatcher = basicPattern.matcher(input);
		
		String oneOrMoreNumbers = "\\d+";
		String zeroOrOneMinusSigns = "-?";
		String decimal = "\\.";
		String exponent = "[e,E]{1}" +zeroOrOneMinusSigns +oneOrMoreNumbers;
		
		String targetPattern = "";
		targetPattern += zeroOrOneMinusSigns;
		targetPattern += oneOrMoreNumbers;
		targetPattern += "(" +decimal +oneOrMoreNumbers +"){0,1}";
		targetPattern += "(" +exponent +"){0,1}";
		
		Pattern pattern = Pattern.compile(targetPattern);
		while (basicMatcher.find()) {
			String bite = basicMatcher.group();
			// Valid token is found here with matcher.group()
			Matcher matcher = pattern.matcher(bite);
			if (matcher.find()){
				String currentValue = matcher.group();
				Double currentNumber = Double.valueOf(currentValue);
				valuesVector.add(currentNumber);
			}
		}
		return valuesVector;
		
	}
	
	/**
	 * Prepares numeric arrays of datapoint values for saving
	 * into CSV format
	 * @param values
	 * @param delineation
	 * @return
	 */
	private String saveToCSVPrep(Float[][] values, Delineation delineation){
		// Output is transposed: values[j] is a column, and output line i takes element i of every
		// column. The line count comes from values[0], so there must be at least one column and no
		// column may be shorter. Example: {{1, 2}, {3, 4}} with COMMA gives "1.0,3.0\n2.0,4.0\n".
		String output = "";
		String extra = "";
		for (int i=0; i < values[0].length; i++){
			// Each line
			for (int j=0; j < values.length; j++){
				// Each item in a line
				output += values[j][i].toString();
				extra = "";
				if (j < values.length-1){
					// Only TAB changes the separator; every other delineation writes commas.
					switch (delineation){
					case TAB:
						extra = TAB_STRING;
						break;
					default:
						extra = COMMA_STRING;
						break;
					}
				}
				else{
					extra = NEWLINE_STRING;
				}
				output += extra;
			}
		}
		return output;
	}
	
	
	/**
	 * The raw data comes in as double arrays
	 * This function arranges the data as an
	 * auditory graph project by using the first graph
	 * (or creating one) and replacing its channels 
	 * 
	 * @param CSVdata
	 */
	private void convertArrayToProject(Double[][] CSVdata, AuditoryGraphProject project){
		// Each CSV column becomes one channel holding one point per row. CSVdata needs at least
		// one row, since the column count is read from CSVdata[0].
		AuditoryChannel channel;
		SoundPoint point;
		AuditoryGraph graph;
		
		
		if (project.getGraphCount() > 0){
			graph = project.getGraphAt(0);
		} else {
			graph = new AuditoryGraph();
			project.addGraph(graph);
		}
		
		// New channels are appended first and the old ones are then removed from the front, so the
		// graph never becomes empty midway. With 2 old and 3 new channels, index 0 is removed
		// twice, leaving the 3 new ones.
		int original_count = graph.getChannelCount();
		
		for (int i = 0; i < CSVdata[0].length; i++){ //TODO: [0].length? 
			channel = new AuditoryChannel();
			for (int j = 0; j < CSVdata.length; j++){
				point = new SoundPoint(CSVdata[j][i]);
				channel.addPoint(point);
			}
			graph.addChannel(channel);
		}
		
		
		for (int i = 0; i < original_count; i++){
			graph.removeChannelAt(0);
			
		}
		// Listeners are notified once, after all channel changes.
		project.graphChanged();
		
		return;
	}
	
	
	
	
	/**
	 * Returns the file extensions handled by this translator
	 */
	public Vector<String> fileExtensions(){
		Vector<String> fileExtensions = new Vector<String>();
		
		// Returns ["CSV", "csv"] in enum order, without dots.
		for (Extensions extension: Extensions.values()){
			fileExtensions.add(extension.toString());
		}
		
		return fileExtensions;
	}
	
	public void sendMessage(TranslationMessage message){
		if (messenger != null){
			messenger.setStatus(message);
		}
	}
	
	enum Extensions {
		CSV,
		csv
	}
	
	enum Delineation {
		TAB,
		COMMA,
	}
	
	//TODO: what is direction here? 
	enum Direction {
		Export, 
	}
	

	/**
	 * Writes comma-separated data to the filename set by exportFromApplication. An IOException is
	 * swallowed and leaves success false. getBytes uses the platform default charset.
	 */
	@Override
	public void run() {
		success = false; 
		try (FileOutputStream fos = new FileOutputStream(filename)){
			//TODO: where does filename and file type come from? how's this set?  
			String output = saveToCSVPrep(project.getArray(),
					Delineation.COMMA);
			fos.write(output.getBytes());
			fos.flush();
			success = true; 
		} catch (IOException e){
			
		}
	}

	/**
	 * Reports only the result of run; importToApplication returns its result directly.
	 */
	@Override
	public boolean getSuccess() {
		return success;
	}
	
	/**
	 * Sets this translator's messenger
	 * 
	 * Needs to be set from the controller 
	 *TODO: should there be a flag to always set this first? 
	 * 
	 * @param messenger
	 */
	public void setStatusMessenger(StatusMessenger messenger){
		this.messenger = messenger;
	}

	// Intentionally does nothing; this translator reports through its StatusMessenger
	@Override
	public void setMessenger(ExportWizard.MessageAction messenger) {
		
	}

}

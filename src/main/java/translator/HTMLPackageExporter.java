/*
 * Builds one HTML page for a project and writes it to the export filename. run assembles the
 * header, a centred block of image and audio links, a data table and the footer, in that order,
 * then writes the bytes. The table markup comes from HTMLTableExporter, and filename, project,
 * imageFilename and audioFilename are inherited fields read here.
 */
package translator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class HTMLPackageExporter extends AbstractPackageExporter {

	// Enumerations
	public enum Extensions
	{
		HTML,
		HTM,
		html,
		htm
			
	}
	
	// Functions
	@Override
	public void run() {
		success = false;
		
		String output = prepareHTML();
		
		try (FileOutputStream fos = new FileOutputStream(this.filename))
		{
			// getBytes() encodes with the JVM's default charset, so a project name or path outside
			// ASCII is stored in that encoding.
			fos.write(output.getBytes());
			fos.flush();
		}
		catch (IOException e)
		{
			success = false;
			return;
		}
		success = true;
	}
	
	private String prepareHTML()
	{
		String HTMLText = "";
		HTMLText += loadHeader();
		HTMLText += loadImageAndAudio();
		HTMLText += loadTable();
		HTMLText += loadFooter();
				
		return HTMLText;
	}
	
	private String loadImageAndAudio()
	{
		String HTML = "";
		String audioPathLinkStart = "";
		String audioPathLinkEnd = "";
		
		HTML += "<div align=\"center\">\r\n";
		
		// One anchor wraps both the image and the play text, so clicking either opens the audio
		// file. With no audio, the prefix and suffix stay empty and the image is not linked.
		if (audioFilename != null)
		{
			audioPathLinkStart = "<a href=\"" + audioFilename + "\">";
			audioPathLinkEnd = "</a>";
		}
		
		if (imageFilename != null)
		{
			// Add link to audio graph here
			HTML += audioPathLinkStart;
			HTML +=	"<img src=\"" + imageFilename + "\">";
			HTML += audioPathLinkEnd + "\r\n";
			HTML += "<br clear=\"all\">\r\n";
		}
		
		if (audioFilename != null)
		{
			HTML += audioPathLinkStart;
			HTML += "Play the auditory graph.";
			HTML += audioPathLinkEnd;
		}
		
		HTML += "</div>\r\n";
		
		return HTML;
	}
	
	private String loadTable()
	{
		String table = "";
		
		// Only prepareHTMLTable is used on the table exporter and its run is never called. The
		// table is left out when isDataEmpty reports true.
		if (!isDataEmpty())
		{
			HTMLTableExporter tableExporter = new HTMLTableExporter();
			tableExporter.exportFromApplication(filename, project);
			table = tableExporter.prepareHTMLTable();
		}
		return table;
	}
	
	private String loadFooter()
	{
		String footer = "";
		
		footer += "\t</body>\r\n";
		footer += "</html>\r\n";
		return footer;
	}
	
	private String loadHeader()
	{
		String header = "";
		
		header += "<html>\r\n";
		header += "\t<head>\r\n";
		header += "\t\t<title>" + project.getProjectName() + "</title>" + "\r\n";
		header += "\t</head>\r\n";
		header += "\t<body>\r\n";
		
		return header;
	}

	@Override
	public List<String> fileExtensions() {
		Vector<String> fileExtensions = new Vector<String>();
		for (Extensions extension : Extensions.values())
		{
			fileExtensions.add(extension.toString());
		}
		return fileExtensions;
	}
	
}

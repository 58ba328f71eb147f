/*
 * Renders the project's value array as an HTML table with one header row of channel names. run
 * writes the table to the export filename and leaves success false on any IOException.
 */
package translator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class HTMLTableExporter extends AbstractExporter
{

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
		
		String output = prepareHTMLTable();
		
		try (FileOutputStream fos = new FileOutputStream(this.filename))
		{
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
	
	/**
	 * Package-private so HTMLPackageExporter can embed the same markup in its page.
	 */
	String prepareHTMLTable()
	{
		Float[][] values = this.project.getArray();
		String HTMLText = "", rowText = "", columnHeader = "";
		String newline = "\r\n";
		String tab = "\t";
		
		// Header Row
		HTMLText += "<table border=\"1\">" + newline;
		rowText = tab + "<tr>" + newline;
		// Header cells come from graph 0's channel names, so graph 0 must exist and have one
		// channel per data column.
		for (int channel_number = 0; channel_number < this.project.getGraphAt(0).getChannelCount();
			 channel_number++)
		{
			columnHeader = this.project.getGraphAt(0).getChannelAt(channel_number)
				.getSettingsModel().getChannelName();
			rowText += tab + tab + "<th>";
			rowText += columnHeader;
			rowText += "</th>" + newline;
		}
		rowText += tab + "</tr>" + newline;
		HTMLText += rowText;
				
		
		// values is indexed [column][row], so rows run over values[0].length and cells over
		// values.length. For example, a 2 by 3 array gives three tr rows of two td cells each.
		// values must hold at least one column.
		for (int row = 0; row < values[0].length; row++)
		{
			rowText = tab + "<tr>" + newline;
			for (int column = 0; column < values.length; column++)
			{
				rowText += tab + tab + "<td>";
				rowText += values[column][row].toString();
				rowText += "</td>"+ newline;
			}
			rowText += tab + "</tr>"+ newline;
			HTMLText += rowText;
		}
		
		HTMLText += "</table>" + newline;
		
		return HTMLText;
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

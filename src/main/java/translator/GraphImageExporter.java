package translator;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import utilities.RenderUtilities;

/**
 * Exporter that saves a snapshot of the project's chart as an image, in the format picked by the
 * ImageType given at construction.
 */
public class GraphImageExporter extends AbstractPackageExporter {
	
	// Types
	public enum ImageType
	{
		PNG,	JPEG
	}

	// final variables
	public enum GIFExtensions
	{
		GIF,
		gif;
	}
	public enum JPGExtensions
	{
		JPEG,
		JPG,
		jpeg,
		jpg;
	}
	
	ImageType type = null;

	// Functions
	public GraphImageExporter ( ImageType type )
	{
		init( type);
	}
	
	private void init( ImageType type )
	{
		this.type = type;
	}
	
	/**
	 * A PNG exporter lists the PNG names. Otherwise the GIF names come first, then the JPG names,
	 * each in enum declaration order, with both letter cases kept.
	 */
	public List<String> fileExtensions()
	{
		Vector<String> fileExtensions = new Vector<String>();
		if (type == ImageType.PNG)
		{
			fileExtensions.add(ImageType.PNG.name());
			fileExtensions.add(ImageType.PNG.name().toLowerCase());
			return fileExtensions;
		}
		fileExtensions.addAll(fileExtensionsGIF());
		fileExtensions.addAll(fileExtensionsJPG());
		return fileExtensions;
	}
	
	public List<String> fileExtensionsGIF()
	{
		Vector<String> fileExtensions = new Vector<String>();
		for (GIFExtensions extension : GIFExtensions.values())
		{
			fileExtensions.add(extension.toString());
		}
		return fileExtensions;
	}
	
	public List<String> fileExtensionsJPG()
	{
		Vector<String> fileExtensions = new Vector<String>();
		for (JPGExtensions extension : JPGExtensions.values())
		{
			fileExtensions.add(extension.toString());
		}
		return fileExtensions;
	}
	
	/**
	 * success stays false unless the chosen writer completes; the snapshot is taken once and then
	 * handed to that writer.
	 */
	public void run()
	{
		success  = false;
		BufferedImage buffer =
			RenderUtilities.ChartSnapshot( project );
		switch ( type)
		{
		case PNG:
			writeToPNG( buffer);
			break;
		case JPEG:
			writeToJPEG( buffer);
			break;
		}
	}
	
	private void writeToPNG( BufferedImage buffer)
	{
		try
		{
			// A failed write leaves success false, since the flag is set only after ImageIO
			// returns.
			ImageIO.write( buffer, "png",
						   new File( this.filename) );
			success = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	private void writeToJPEG( BufferedImage buffer)
	{
		// JPEG has no alpha channel and ImageIO writes nothing for the chart's ARGB snapshot, so
		// the snapshot is drawn onto an RGB image first.
		BufferedImage rgb = new BufferedImage( buffer.getWidth(), buffer.getHeight(), BufferedImage.TYPE_INT_RGB);
		rgb.createGraphics().drawImage( buffer, 0, 0, null);
		try {
			success = ImageIO.write( rgb, "jpg",
						   new File( this.filename) );
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

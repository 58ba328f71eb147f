package utilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.image.BufferedImage;

import model.AuditoryGraphProject;

import org.jfree.chart.renderer.xy.XYItemRenderer;

import visualGraph.GraphPanel;

public class RenderUtilities {

	
	//macros for visualGraph formatting 
	public static final short FORMAT_LINE = 20;// line 
	public static final short FORMAT_DOTS = 21; //dots
	public static final short FORMAT_DASH = 22; // dash
	public static final short FORMAT_NONE = 23; // none

	//for default render settings
	public static final short FORMAT_DEFAULT = RenderUtilities.FORMAT_LINE;
	/**
	 * setColor wraps the series index round these twelve colours.
	 */
	public static final Color[] COLORS = {Color.RED, Color.BLUE, Color.GREEN, Color.ORANGE,
		Color.BLACK, Color.MAGENTA, Color.YELLOW, Color.PINK, Color.LIGHT_GRAY,Color.GRAY,
		Color.DARK_GRAY, Color.CYAN};
	
	/**
	 * Parallel to FORMAT_TYPES_STRING: the same index must name the same format. FORMAT_NONE is
	 * not offered.
	 */
	public static final short[] FORMAT_TYPES = {FORMAT_LINE, FORMAT_DOTS, FORMAT_DASH};			
	public static final String[] FORMAT_TYPES_STRING = {"Line", "Dot", "Dash"};
	public static final Color[] COLOR_OPTIONS = {Color.black, Color.blue, Color.green, Color.yellow, Color.orange, Color.red};

	/**
	 * getColorFromString returns null for "auto".
	 */
	public static final String DEFAULT_COLOR = "auto"; //default config setting if none is set.
	public static final String DEFAULT_FORMAT = "Line";

	/**
	 * Sets the visibility of a certain set of data points on a chart rendered by the 
	 * XYItemRenderer object.
	 * 
	 * @param renderer
	 * The XYItemRenderer that indicates visibility.
	 * @param index
	 * The index of the series to set visibility.
	 * @param visible
	 * True if the series is visible, false otherwise.
	 * @return
	 * True if the series was modified, or false if it is already set to the indicated parameter.
	 */
	public static boolean setVisible(XYItemRenderer renderer, int index, boolean visible)
	{
		boolean success = false;
		// The renderer is touched only on a change, so false means a null renderer or no change.
		if (renderer != null && renderer.isSeriesVisible(index) != visible){
			renderer.setSeriesVisible(index, visible);
			success = true;
		}
		
		return success;
	}

	/**
	 * Sets the color of a certain set of data points on a chart rendered by the 
	 * XYItemRenderer object.
	 * 
	 * @param renderer
	 * The XYItemRenderer that indicates visibility.
	 * @param i
	 * The index of the series to set color.
	 * @param c
	 * The color to set.
	 * @param auto_color
	 * Indicates whether to use the predefined colors instead of the given one.
	 * 
	 * @return sucess False if no color was set
	 */
	public static boolean setColor(XYItemRenderer renderer, int i, Color c, boolean auto_color)
	{
		boolean success = false;
		
		if (auto_color)
		{
			// E.g. series 13 gets index 1, blue; i must not be negative here.
			int color_index = i % COLORS.length;
			c = COLORS[color_index]; // pre-defined colors
		}
		// With auto_color set, c is never null, so only a null renderer returns false.
		if (c != null && renderer != null)
		{
			renderer.setSeriesPaint(i, c);
			success = true;
		}		
		
		return success;
	}
	
	/**
	 * Maps a FORMAT_ constant to a stroke; FORMAT_NONE gives null and unknown values a solid line.
	 */
	public static BasicStroke loadStroke(int width,int strokestyle) {
		
		//dash and dot patterns used for line rendering; the dot pattern
		//uses very short dashes.
		final float[] dash = new float[] {5.0f};
	    // A one-entry dash array serves for both on and off lengths: 5 on, 5 off for dashes, 0.2
	    // each for dots.
	    final float[] dot = { 0.2f }; 
	    
		
	        
		BasicStroke bs;
		switch(strokestyle)
		{
		case FORMAT_LINE:
			bs=new BasicStroke(width); 
			break;
		case FORMAT_DOTS: 
			bs=new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2.0f, dot, 0.0f);
			break;
		case FORMAT_DASH: 
			bs= new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
			break;
		case FORMAT_NONE:
			bs = null;
			break;
		default:
			bs=new BasicStroke(width); 
			break;
		}
		return bs;
	}
	
	/**
	 * Sets the format of a certain set of data points on a chart rendered by the 
	 * XYItemRenderer object.
	 * 
	 * @param renderer
	 * The XYItemRenderer that indicates visibility.
	 * @param i
	 * The index of the series to set visibility.
	 * @param Width
	 * Width of the format.
	 * @param strokestyle
	 * The style of the line format.
	 * @return sucess False in the case of non-existent stroke
	 */
	public static boolean setFormat(XYItemRenderer renderer, int i, int Width,int strokestyle ) 
	{
		BasicStroke bs;
		
		
		boolean success = false;
		
		bs = loadStroke(Width, strokestyle);
		// FORMAT_NONE keeps the series' current stroke and returns false.
		if (renderer != null && bs!=null)
		{
			success=true;
			renderer.setSeriesStroke(i, bs);
		}
		return(success);
	}
	
	
	/**
	 *Gets java.awt.Color for given string.
	 *The acceptable string entries: "black", "blue", "green", "orange", "red", "yellow";
	 *any other string gives null.
	 *
	 *@param color String
	 */
	public static Color getColorFromString(String color)
	{
		Color c=null;
		
		// Case-insensitive; a null color throws. These six names match COLOR_OPTIONS.
		if (color.equalsIgnoreCase("black"))
			c=Color.BLACK;
		else if (color.equalsIgnoreCase("blue"))
			c=Color.BLUE;
		else if (color.equalsIgnoreCase("green"))
			c=Color.GREEN;
		else if (color.equalsIgnoreCase("orange"))
			c=Color.ORANGE;
		else if (color.equalsIgnoreCase("red"))
			c=Color.RED;
		else if (color.equalsIgnoreCase("yellow"))
			c=Color.YELLOW;


		return c;
	}
	
	/**
	 * The image is always 800 by 600, drawn by a panel never added to a window.
	 */
	public static BufferedImage ChartSnapshot(AuditoryGraphProject auditoryGraphProject) throws java.lang.NullPointerException
	{
		BufferedImage bf = null;
		int width=800;
		int height=600;
		
		GraphPanel gp = new GraphPanel(); //The all important GraphPanel
        gp.setVisible(false);
		gp.setDataset(auditoryGraphProject);
		
		bf = gp.getBufferedImage(width,height);

		return bf;
	}
}

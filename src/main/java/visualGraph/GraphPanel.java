package visualGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.general.SeriesException;
import org.jfree.data.xy.DefaultTableXYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.ui.Layer;

import sylaVik.ProjectChangedHandler;

/**
 * Line chart of a project's first graph, with one series per non-x channel plotted against the x
 * channel's values.
 */
public class GraphPanel extends JPanel 
{
	private static final long serialVersionUID = -961589222483664269L;
	public static final String STYLE_LINE = "line";
	public static final String STYLE_DASH = "dash";
	public static final String STYLE_DOT = "dot";
	private ChartPanel panel;
	DefaultTableXYDataset dataset = new DefaultTableXYDataset();
	JFreeChart chart;
	ProjectChangedHandler projectChangeHandler = new ProjectChangedHandler( this );
	GraphLineSettingsHandler graphLineSettingsHandler;
	
	public GraphPanel() 
	{
        this.chart = ChartFactory.createXYLineChart(    "Sonification Graph Visualization",
        												"Time",
        												"Frequency",
        												this.dataset,
        												PlotOrientation.VERTICAL,
        												true,
        												true,
        												false);
        this.panel = new ChartPanel( this.chart );
        this.setLayout( new BorderLayout() );
        this.add( panel, BorderLayout.CENTER );
        
    	// The handler holds the renderer the plot has at this point and styles that instance.
    	this.graphLineSettingsHandler = new GraphLineSettingsHandler( this.chart.getXYPlot().getRenderer() );
    	
        this.displayXAndYCoordinateAxes();

	}
	
	/**
	 * rebuilds the chart series from the first graph of the project
	 * 
	 * @param p
	 */
	public void setDataset( AuditoryGraphProject p )
	{
		AuditoryGraph g = p.getGraphAt( 0 );
		
		// Series are cleared before the null check, so a missing graph leaves the chart empty.
		this.dataset.removeAllSeries();
		
		//just return if no graphs are present, although this is not a
		//scenario that should be encountered
		if( g == null )
		{
			return;
		}
		
		String channelName = null;
		XYSeries series;
		AuditoryChannel xAxis = null;
		
		//get x axis channel
		for( int i = 0; i < g.getChannelCount(); i++ )
		{
			AuditoryChannel c = g.getChannelAt( i );
			if( c.isXAxis() )
			{
				xAxis = c;
				break;
			}
		}
		
		for( int i = 0; i < g.getChannelCount(); i++ )
		{
			AuditoryChannel c = g.getChannelAt( i );
			channelName = c.getSettingsModel().getChannelName();
			
			//skip xAxis series
			if( c.isXAxis() )
			{
				continue;
			}
			
			// DefaultTableXYDataset accepts only series that disallow duplicate x values. A
			// repeated x within a channel throws SeriesException, and only its first point is
			// kept. Each series has a key of its own that reads as the channel's name: the chart
			// finds series by key when it fits the range axis, and channels may share a name.
			series = new XYSeries( new StringBuilder( channelName ), true, false );
			for( int j = 0; j < c.getPointCount(); j++ )
			{
				double frequency;
				double x;
				// Points are paired by index with the x channel, so point 3 plots at the x
				// channel's point 3. A missing point in either channel, or no x channel at all,
				// skips that index.
				try
				{
					frequency = c.getPointAt( j ).getDoubleValue();
					x = xAxis.getPointAt( j ).getDoubleValue();
				}
				catch( NullPointerException e )
				{
					continue;
				}
				
				try
				{
					series.add( x, frequency );
				}
				catch( SeriesException e )
				{
					//ignore duplicates
				}
			}
			this.dataset.addSeries( series );
		}
		
		this.chart.fireChartChanged(); //do this to reset data redrawing
		this.updateTitles( p );
		// Styling is reapplied after each data rebuild.
		this.setLineProperties();
	}
	
	private void updateTitles( AuditoryGraphProject p )
	{
		this.chart.setTitle( p.getProjectName() );
	}
	
	public ProjectChangedHandler getProjectHandler()
	{
		return this.projectChangeHandler;
	}
	
	public GraphLineSettingsHandler getGraphLineSettingsHandler()
	{
		return this.graphLineSettingsHandler;
	}

	private void setLineProperties()
	{
		final XYPlot plot = (XYPlot) this.chart.getPlot();
		
		plot.setBackgroundAlpha( 1f );
		plot.setRangeGridlinePaint( Color.LIGHT_GRAY );
		final NumberAxis numberAxis = (NumberAxis) plot.getRangeAxis();
		// Frequency axis ticks fall on whole numbers only.
		numberAxis.setStandardTickUnits( NumberAxis.createIntegerTickUnits() );
		
		//custom renderer
		final XYLineAndShapeRenderer lineAndShapeRenderer = (XYLineAndShapeRenderer)
		plot.getRenderer();
		lineAndShapeRenderer.setShapesVisible(true);
		lineAndShapeRenderer.setDrawOutlines(true);
		lineAndShapeRenderer.setUseFillPaint(true);
		lineAndShapeRenderer.setFillPaint(Color.white);  
	}
	
	public XYPlot getPlot()
	{
		return chart.getXYPlot();
	}
	
	public XYItemRenderer getPlotRenderer()
	{
		return this.chart.getXYPlot().getRenderer();
	}
	
	public BufferedImage getBufferedImage( int width, int height )
	{
		return this.chart.createBufferedImage( width, height );
	}
	
	public void displayXAndYCoordinateAxes()
	{
		// A zero-width interval at 0, drawn behind the data on both axes, marks the lines x = 0
		// and y = 0.
		IntervalMarker marker = new IntervalMarker( 0d, 0d );
		marker.setPaint( Color.BLACK );
		this.chart.getXYPlot().addDomainMarker( marker, Layer.BACKGROUND);
		this.chart.getXYPlot().addRangeMarker( marker, Layer.BACKGROUND);
	}
	
	/**
	 * Hides the title, the legend and both axes, leaving only the plot area.
	 */
	public void stripExtras()
	{
		//strip title
		this.chart.setTitle("");
		
		//strip legend
		this.chart.removeLegend();
		
		//strip axis
		this.chart.getXYPlot().getDomainAxis().setVisible( false );
		this.chart.getXYPlot().getRangeAxis().setVisible( false );
	}
	
	public void displayLinesOnly()
	{
		this.stripExtras();
		
		//conceal grid
		XYPlot plot = this.chart.getXYPlot();
		
		//0 alpha for transparency
		this.panel.setBackground( new Color( 255,  0, 0, 0 ) );
		this.chart.setBackgroundPaint( new Color( 0,  255, 0, 0 ) );
		this.chart.setBorderPaint( new Color( 255, 255, 0, 0 ) );
		plot.setBackgroundPaint( new Color( 0,  0, 255, 0 ) );
		plot.setDomainGridlinesVisible( false );
		plot.setRangeGridlinesVisible( false );
		this.chart.setTitle( "" );
	}
	
	public ChartPanel getPanel()
	{
		return this.panel;
	}
	
}

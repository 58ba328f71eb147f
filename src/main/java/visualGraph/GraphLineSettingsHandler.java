package visualGraph;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.ChannelMappings;

import org.jfree.chart.renderer.xy.XYItemRenderer;

import utilities.RenderUtilities;

/**
 * Applies each channel's graph line settings to the renderer when an event arrives with an
 * AuditoryGraph as its source.
 */
public class GraphLineSettingsHandler implements ActionListener
{
	XYItemRenderer renderer = null;
	
	public GraphLineSettingsHandler( XYItemRenderer itemRenderer )
	{
		this.renderer = itemRenderer;
	}
	
	public void actionPerformed(ActionEvent e) 
	{		
		AuditoryGraph g = null;
		
		// Events from any other source are ignored.
		if( e.getSource() instanceof AuditoryGraph )
		{
			g = (AuditoryGraph) e.getSource();
		}
		else
		{
			return;
		}
		
		//loop graph in order to apply settings
		//also keep an index in consideration of the X axis
		int non_x_count = 0;
		// Renderer series indexes count only non-x channels, matching the series order built in
		// GraphPanel.setDataset. For example, channels [x, a, b] map a to 0 and b to 1.
		for( int i = 0; i < g.getChannelCount(); i++ )
		{
			AuditoryChannel c = g.getChannelAt( i );
			ChannelMappings cmm = g.getChannelAt( i ).getMappingModel();
			boolean channel_line_shown = cmm.isGraphActive();
			
			if( !c.isXAxis() )
			{
				//set visibility of channel lines
				RenderUtilities.setVisible( this.renderer, non_x_count, channel_line_shown );
				
				//if the line is visible, set line color for graph
				if( channel_line_shown )
				{
					// Color and format are set only for shown lines, so hidden lines keep their
					// earlier settings.
					Color channelLineColor = cmm.getGraphLineColor();
					boolean channelColorAuto = cmm.getGraphLineAutocolor();
					int channel_line_thickness = cmm.getGraphLineThickness();
					short channel_line_format = cmm.getGraphStrokeType( true );
					RenderUtilities.setColor( this.renderer, non_x_count, channelLineColor, channelColorAuto );
					RenderUtilities.setFormat( this.renderer, non_x_count, channel_line_thickness, channel_line_format );
				}
				
				//increment non_x counter
				non_x_count++;
			}
		}
	}
}

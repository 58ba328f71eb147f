/*
 * Prepares every graph of a project for sound. It makes sure one channel acts as the x-axis, gives
 * the other channels distinct instruments from a fixed list of six, and turns on full-range
 * panning for them. rebuildProject runs the three passes on each graph in that order, so the
 * instrument and pan passes see the x-axis channel chosen by the first pass.
 */
package translator;

import java.util.Vector;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ChannelMappings;

public class ProjectBuilder {
	
	// Enumerations:
	enum Instruments
	{
		Piano,
		Xylophone,
		Trombone,
		Clarinet,
		Harpsichord,
		Flute;
	}

	
	public static void rebuildProject( AuditoryGraphProject project )
	{
		// Nothing is changed unless graph 0 has at least one channel; only graph 0 is checked.
		if( !canCheck( project) ) {
			return;
		}
		
		for ( int graph_number = 0;
				 graph_number < project.getGraphCount();
				 graph_number++)
		{
			AuditoryGraph graph =
				project.getGraphAt( graph_number);
			rebuildChannelTypes( graph);
			rebuildChannelInstruments( graph);
			rebuildChannelPan( graph);
		}
	}
	
	private static boolean canCheck( AuditoryGraphProject project )
	{
		boolean can_check = true;
		if (   project.getGraphCount() < 1
			|| project.getGraphAt(0).getChannelCount() < 1)
		{
			can_check = false;
		}
		return can_check;
	}
	
	private static void rebuildChannelTypes( AuditoryGraph graph )
	{
		   
		int x_axis_count = 0;
		for (int channel_number = 0;
				channel_number < graph.getChannelCount();
				channel_number++)
		{
			AuditoryChannel channel =
				graph.getChannelAt(channel_number);
			if (channel.isXAxis())
			{
				x_axis_count++;
			}
		}
		// Existing x-axis channels, one or several, are left alone. Only when none exists does
		// channel 0 become the time axis.
		if (x_axis_count < 1)
		{
			AuditoryChannel channel = graph.getChannelAt(0);
			channel.getSettingsModel().setChannelType("Time (x-axis)");
		}
	}
	
	private static void rebuildChannelInstruments( AuditoryGraph graph )
	{
		Vector<String> instruments = new Vector<String>();
		String channelInstrument = "";
		boolean instrument_found = false;
		
		// The pool holds the six instrument names in declaration order. Each name a channel claims
		// is removed, so no two channels in a graph end up with the same one.
		for (Instruments instrument : Instruments.values())
		{
			instruments.add(instrument.toString());
		}
		
		for (int channel_number = 0;
			 channel_number < graph.getChannelCount();
			 channel_number++)
		{
			AuditoryChannel channel = graph.getChannelAt( channel_number );
			if (!channel.isXAxis())
			{
				channelInstrument = channel.getMappingModel()
				   .getTimbreSelection();
			   
				instrument_found = false;
				for (int index = 0; index < instruments.size(); index++)
				{
					if (instruments.get(index).equalsIgnoreCase(channelInstrument))
					{
						instrument_found = true;
						instruments.remove(index);
						break;
					}
				}
				
				// A timbre that is not in the pool, or was already claimed, is replaced by the
				// first name left. Example: timbres Organ then Piano give the first channel Piano,
				// as the first unclaimed name, and the second channel Xylophone, since Piano is
				// gone.
				if (!instrument_found)
				{
					channelInstrument = instruments.get(0);
					instruments.remove(0);
					channel.getMappingModel()
					    .setTimbreSelection( channelInstrument );
				}
				
				// Once all six names are used the pass stops, leaving the timbres of any later
				// channels unchanged.
				if (instruments.size() < 1)
				{
					return;
				}
			}
		}
	}
	
	private static void rebuildChannelPan( AuditoryGraph graph )
	{
		for (int index = 0;
			 index < graph.getChannelCount();
			 index++)
		{
			AuditoryChannel channel = graph.getChannelAt(index);
			// X-axis channels keep their pan settings. Every other channel gets panning on,
			// polarity true and the full MINIMUM_PAN to MAXIMUM_PAN range.
			if (!channel.isXAxis())
			{
				ChannelMappings mappings = channel.getMappingModel();
				mappings.setPanActive(true);
				mappings.setPanPolarity(true);
				mappings.setPanMin(ChannelMappings.MINIMUM_PAN);
				mappings.setPanMax(ChannelMappings.MAXIMUM_PAN);
			}
		}
	}
}

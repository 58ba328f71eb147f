package belviTor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

import model.AuditoryGraph;

/**
 * this class handles ActionEvents from the table modification buttons.
 * if the event is one that modifies the contents of the table x or y axis, 
 * then the corresponding method will be fired in the FrequencyTable; the
 * command is then rebroadcast to the registered listeners with the graph as source
 */
public class TableRowColumnHandler implements ActionListener
{
	/**
	 * These names must match the action commands set on the toolbar buttons.
	 */
	public enum Commands
	{
		ADD_ROW, ADD_COLUMN, DELETE_ROW, DELETE_COLUMN
	}
	EventListenerList listeners = new EventListenerList();
	FrequencyTable table;
	
	public TableRowColumnHandler( FrequencyTable table )
	{
		this.table = table;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		String actionCommand = e.getActionCommand();
		// valueOf throws IllegalArgumentException for any command that is not an exact enum name,
		// before the table is touched.
		Commands command = Commands.valueOf( actionCommand );
		
		switch( command )
		{
			case ADD_ROW:
				this.table.addRow();
				break;
			case ADD_COLUMN:
				this.table.addColumn();
				break;
			case DELETE_ROW:
				this.table.deleteRows();
				break;
			case DELETE_COLUMN:
				this.table.deleteColumns();
				break;
			default:
				break;
		}
		
		// The change is rebroadcast after the table is updated, with the table model cast to
		// AuditoryGraph as the source, so the model must be an AuditoryGraph.
		AuditoryGraph g = (AuditoryGraph) this.table.getModel();
		ActionEvent event = new ActionEvent( g, 0, actionCommand );
		this.fireActionEvent(event);
	}
	
	protected void fireActionEvent(ActionEvent event)
	{
		ActionListener[] listeners = this.listeners.getListeners( ActionListener.class );
		for( int index = 0; index < listeners.length; index++ )
		{
			//trigger the listener
			listeners[ index ].actionPerformed( event );
		}
	}
	
	/**
	 * A null table is ignored and the previous one stays in use.
	 */
	public void setTable( FrequencyTable table )
	{
		if( table != null )
		{
			this.table = table;
		}
	}
	
	public void addActionListener( ActionListener listener )
	{
		listeners.add( ActionListener.class, listener );
	}
	
	public void removeActionListener( ActionListener listener )
	{
		listeners.remove( ActionListener.class, listener );
	}

}

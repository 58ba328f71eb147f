package components;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import utilities.ClassUtilities;

/** This abstract class represents a processor of sorts that interacts with the user
 * and may be enabled or disabled as needed.
 * 
 * This class uses a Titled Border to give more description of its fields.
 * 
 * */
public abstract class InteractorComposite extends TitleBorderPanel implements ActionListener, ChangeListener, SoundContainer {
	/**
	 * This command is used for the checkbox and for label clicks, so listeners can tell an enable
	 * toggle from other actions.
	 */
	static final public String ACTIVE_COMMAND = "activation command";
	
	//////////////////////////////
	// Class Member Variables
	//////////////////////////////
	InteractorComposite composite = this;
	
	protected boolean sound_on = true;
	
	/**
	 * This starts false while the checkbox starts selected. The two agree only once
	 * setEnabledComposite has run.
	 */
	protected boolean enabled_composite = false;
	protected GridBagConstraints constraints = new GridBagConstraints();
	protected JCheckBox activeCheckBox;
	JLabel interactorLabel;
	
	// always on list
	private Vector<JComponent> alwaysOnComponents = new Vector<JComponent>();
	
	MouseAdapter labelListener;
	
	public InteractorComposite() {}
	public InteractorComposite(String title) { super(title); }

	//////////////////////////////
	// Listener Registration
	//////////////////////////////
	protected void loadDescription( String label ) {
		labelListener = new MouseAdapter() {
			// adding a mouse listener to this component will allow the user to toggle this panel
			// independent of the checkbox control
			public void mouseClicked(MouseEvent e) {
				// A label click flips the flag itself. setPartsEnabled then moves the checkbox to
				// match.
				composite.setEnabledComposite( ! composite.isEnabledComposite() );
				// The event source here is the mouse adapter, not this panel.
				composite.fireActionPerformed(new ActionEvent(this, 0, ACTIVE_COMMAND));
			}
		};// end labelListener class
				
		activeCheckBox = new JCheckBox();
		activeCheckBox.setSelected( true );
		activeCheckBox.setToolTipText("Enable/Disable this setting.");
		activeCheckBox.getAccessibleContext().setAccessibleDescription("Enable or disable this group of options.");
		activeCheckBox.setActionCommand( ACTIVE_COMMAND );
		interactorLabel = new JLabel();
		setLabel( label );
		
		// loadDescription must run before any other child is added, because setPartsEnabled skips
		// exactly the first two components. The default gridy is RELATIVE (-1), so the first call
		// puts the checkbox and label in row 0.
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.weightx = .1;
		add( activeCheckBox, constraints );
		constraints.gridx++;
		constraints.weightx = 0;
		add( interactorLabel, constraints );
		constraints.weightx = 0;
		
		// listen to the active checkbox
		ActionListener activateListener = new ActionListener() {
			// define a new ActionListener class just for the enabling and disabling
			public void actionPerformed( ActionEvent e ) {
				JCheckBox checkbox = (JCheckBox) e.getSource();
				boolean b = checkbox.isSelected();
				composite.setEnabledComposite( b );
			}
		};
		
		// Swing notifies button listeners last-added first. activateListener therefore updates the
		// enabled state before this panel forwards the event outward.
		activeCheckBox.addActionListener(this);
		activeCheckBox.addActionListener( activateListener );
		
		// listen for mouse clicks on the interactor label just like the checkbox
		// because the label should be double-functional.
		interactorLabel.addMouseListener(labelListener);
		
	}// end loadDescription()
	
	//////////////////////////////
	// Attribute Control
	//////////////////////////////
	public boolean isEnabledComposite() {
		return this.enabled_composite;
	}// end isEnabledComposite()
	
	public void enableComposite() {
		setEnabledComposite( true );
	}// end enableComposite()
	
	public void disableComposite() {
		setEnabledComposite( false );
	}// end disableComposite()
	
	public void setEnabledComposite( boolean b ) {
		enabled_composite = b;
		setPartsEnabled( b );
	}// end setEnabledComposite()
	
	public void enableCheckBox( boolean b ) {
		activeCheckBox.setEnabled(b);
	}// end enableCheckBox()
	
	public boolean isCheckBoxEnabled() {
		return activeCheckBox.isEnabled();
	}// end isCheckBoxEnabled()
	
	/**
	 * Keeps the checkbox selection equal to the enabled state and applies the state to every child
	 * after the checkbox and label.
	 */
	private void setPartsEnabled( boolean b ) {
		activeCheckBox.setSelected( b );
		// skip the checkbox and the label, which are the first two components
		Component component;
		
		for( int i=2; i < this.getComponentCount(); ++i ) {
			component = this.getComponent(i);
			
			setComponentEnabled(component, b);
			
		}// end for()
		
		/* always on components may appear in a hierarchy beyond the view of this method.
		 * Recall that elements are added to the top level iteratively
		 */
		if( ! b ) {
			// Always-on components are re-enabled only when disabling. This covers nested ones
			// that the recursion has just turned off.
			for( int i=0; i < alwaysOnComponents.size(); ++i ) {
				alwaysOnComponents.get(i).setEnabled(true);
				
			}// end for()
			
		}// end if()
		
	}// end setPartsEnabled()

	/** Given a component, set its enabled attribute.
	 * If the component is a JPanel, recurse by giving its
	 * components to this method */
	protected void setComponentEnabled(
			Component component,
			boolean component_enabled
			) {
		
		component.setEnabled( component_enabled );
		
		// A nested InteractorComposite gets only its own setEnabled call; its children and flag
		// keep their state. Containers other than JPanel are not descended into.
		if( component instanceof JPanel && ! (component instanceof InteractorComposite) ) {
			JPanel panel = (JPanel) component;
			
			Component[] components = panel.getComponents();
			
			for( int i=0; i < components.length; ++i ) {
				this.setComponentEnabled( components[i], component_enabled );
				
			}// end for()
			
		}// end if()
		
	}// end setComponentEnabled()
	
	//////////////////////////////
	// General Control
	//////////////////////////////
	public String getLabel() {
		return interactorLabel.getText();
	}
	
	public void setLabel( String label ) {
		interactorLabel.setText( label );
		ClassUtilities.improveAccessibility( interactorLabel, label );
		setTitle( label );
		
	}// end setLabel();
	
	public void addAlwaysOnComponent( JComponent component ) {
		alwaysOnComponents.add(component);
		
	}// end addAlwaysOnComponent();
	
	public void clearAlwaysOnComponents() {
		alwaysOnComponents.clear();
		
	}// end clearAlwaysOnComponents();
	
	//////////////////////////////
	// Listening
	//////////////////////////////
	public void addChangeListener( ChangeListener l ) {
		// Adding a listener immediately sends a ChangeEvent to every registered change listener,
		// including the new one.
		listenerList.add( ChangeListener.class, l );
		fireStateChanged();
		
	}// end addChangeListener()
	
	public void removeChangeListener( ChangeListener l ) {
		listenerList.remove( ChangeListener.class, l );
		
	}// end removeChangeListener()
	
	public void clearListeners() {
		// This replaces the whole list, so action listeners and every other listener kept in
		// listenerList are dropped too.
		listenerList = new EventListenerList();
		
	}// end clearListeners()
	
	//////////////////////////////
	// Listening
	//////////////////////////////
	public void addActionListener( ActionListener l ) {
		listenerList.add( ActionListener.class, l );
		// This fires a ChangeEvent, not an ActionEvent.
		fireStateChanged();
		
	}// end addActionListener()
	
	public void removeActionListener( ActionListener l ) {
		listenerList.remove( ActionListener.class, l );
		
	}// end removeActionListener()
	
	public void clearActionListeners() {
		// Like clearListeners, this also drops the change listeners.
		listenerList = new EventListenerList();
		
	}// end clearActionListeners()
	
	//////////////////////////////
	// Listener Notification
	//////////////////////////////
	
	/** Fire single ChangeEvent to all ChangeListeners. */
	protected void fireStateChanged() {
		
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		ChangeEvent e = new ChangeEvent( this );

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			// The list holds (class, listener) pairs, so it steps by 2, from the last registered
			// to the first.
			if ( listeners[i] == ChangeListener.class) {
				((ChangeListener)listeners[i+1]).stateChanged(e);
			}
		}	          

	}// end fireStateChanged()
	
	/** Fire ActionEvent to all listeners */
	protected void fireActionPerformed( ActionEvent e ) {
		
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		
		for (int i = listeners.length-2; i>=0; i-=2) {
			if ( listeners[i] == ActionListener.class) {
				((ActionListener)listeners[i+1]).actionPerformed(e);
			}
		}	          

	}// end fireActionPerformed()
	
	//////////////////////////////
	// Child Element Listener
	//////////////////////////////
	public void stateChanged( ChangeEvent e ) {
		// Relays a child's change outward with this panel as the source.
		fireStateChanged();
		
	}// end stateChanged()

	public void actionPerformed( ActionEvent e ) {
		// Forwards a child's event unchanged, so its source stays the child.
		fireActionPerformed(e);
		
	}// end actionPerformed()
	
	//////////////////////////////
	// SoundContainer interface
	//////////////////////////////
	public void enableSounds( boolean sound_on ) { this.sound_on = sound_on; }
	/**
	 * Only the flag is stored here; subclasses decide what it affects.
	 */
	public boolean areSoundsOn() { return sound_on; }
	
}// end InteractorComposite panel class

package components;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import utilities.ClassUtilities;

/** This class extends JPanel and embeds a slider and a label.
 * The label updates as the slider changes.  This class improves
 * accessibility to blind users. */
public class LabeledSlider extends JPanel
	implements Accessible, ChangeListener	{
	private static final long serialVersionUID = 9172885932244066151L;
	protected JSlider slider = new JSlider();
	protected JLabel label = new JLabel();
	/** A single event that is re-fired any time the value in the
	 * slider changes.  It's kept as a protected member variable so that
	 * it isn't fired repeatedly.
	 */
	protected transient ChangeEvent changeEvent = null;
	/** ChangeEvent Listeners */
	protected EventListenerList changeListeners = new EventListenerList();
	/** A single event that is re-fired any time the value
	 * in the slider changes.  It's kept as a protected member variable so that
	 * it isn't created repeatedly.
	 */
	protected transient ActionEvent actionEvent = null;
	/** ActionEvent Listeners */
	protected EventListenerList actionListeners = new EventListenerList();
	 
	/** The strings shown for each slider position.  The widest of them
	 * is used to size the label.
	 */
	Vector<String> labels;
	/** The label for the current slider position. */
	String currentLabel;
	
	/**
	 * The action command is captured when actionEvent is first built. A later setActionCommand
	 * does not reach the cached event.
	 */
	String actionCommand = "";
	

	/** Loads a list of strings, one per slider position, and displays the selected
	 * text in the label.  'initialOffset' selects the starting position. */
	public LabeledSlider(
		Vector<String> labels,
		int initialOffset
	) {
		this.setLayout(new BorderLayout());
			this.add(slider, BorderLayout.CENTER);
			this.add(label, BorderLayout.WEST);
		
		// The listener is registered before setLabels, so range changes made there already reach
		// stateChanged.
		slider.addChangeListener(this);
		this.setLabels(labels);
		
		// An offset of -1 or past the end leaves the slider where setLabels put it.
		if(initialOffset > -1 && initialOffset<labels.size()) {
			// The label is set directly, because setValue fires no change when the slider already
			// sits at initialOffset.
			currentLabel = labels.get(initialOffset);
			label.setText(currentLabel);
			slider.setValue(initialOffset);
			
		}// end if()
		
		slider.setSnapToTicks(true);
		ClassUtilities.improveAccessibility(slider, "A sliding value.  Currently set to " + slider.getValue());
		
	}// end constructor
	
	public void setLabels(Vector<String> labels) {
		// labels is assigned before the range changes. setMaximum can pull the value down and call
		// stateChanged, which indexes labels.
		this.labels = labels;
		currentLabel = "";
		slider.setMinimum(0);
		// With an empty list the slider has the one position 0, and the label width is not
		// recomputed.
		if(labels.size()<1) { slider.setMaximum(0); return; }//fail-fast
		// Slider positions map one-to-one onto labels, e.g. 3 labels give positions 0 to 2.
		slider.setMaximum(labels.size()-1);
		
		maximizeLabelSize();
		
	}// end setLabels()
	
	public String getCurrentLabel() { return currentLabel; }
	public int getValue() { return slider.getValue(); }
	public void setValue(int value) {
		slider.setValue(value);
		// The accessible description follows in stateChanged too, when the user drags the slider.
		slider.getAccessibleContext()
				.setAccessibleDescription(
								"A sliding value.  Currently set to " + slider.getValue() );
	}// end setValue()
	/** Set the slider and label enabled to the given parameter */
	public void setEnabled(boolean enabled) {
		// The panel's own enabled flag is left unchanged.
		slider.setEnabled(enabled);
		label.setEnabled(enabled);
	}// end setEnabled()
	/** Get the enabled of the slider and the label but synch first in case a change was made
	 * to the underlying slider.  Returns true if and only if the slider and label are both enabled. */
	public boolean getEnabled() {
		this.synchEnabled();
		if(slider.isEnabled()) { return true; }
		else { return false; }
	}// end getEnabled();
	/** Force the slider and label to have equal enabled conditions. */
	private void synchEnabled() {
		// If the two disagree, both end up disabled, so the result is true only when both were
		// enabled.
		if(slider.isEnabled()!=label.isEnabled()) {
			slider.setEnabled(false);
			label.setEnabled(false);
		}// end if()
	}// end synchEnabled()
	
	/** Did the underlying slider change? */
	public void stateChanged(ChangeEvent e) {
		int index = slider.getValue();
		// The label follows every move, but listeners are told only once dragging stops. An empty
		// list has no label for the one position.
		currentLabel = index < labels.size() ? labels.get(index) : "";
		label.setText(currentLabel);
		slider.getAccessibleContext()
				.setAccessibleDescription(
								"A sliding value.  Currently set to " + index );
		if(!slider.getValueIsAdjusting()) {
			fireChange();
		}// end if()
		
	}// end stateChanged()
	/** Add the given listener to the listener list */
	public void addChangeListener(ChangeListener cl) {
		changeListeners.add(ChangeListener.class, cl);
	}// end addChangeListener()
	/** Remove the given listener from the listener list */
	public void removeChangeListener(ChangeListener cl) {
		changeListeners.remove(ChangeListener.class, cl);
	}// end removeChangeListener()
	/** Get the array of change listeners */
	public ChangeListener[] getChangeListeners() {
		return changeListeners.getListeners(ChangeListener.class);
	}// end getListeners()
	public void addActionListener(ActionListener l) {
		actionListeners.add(ActionListener.class, l);
	}// end addActionListener()
	/** Remove the given listener from the listener list */
	public void removeActionListener(ActionListener l) {
		actionListeners.remove(ActionListener.class, l);
	}// end removeActionListener()
	/** Get the array of action listeners */
	public ActionListener[] getActionListeners() {
		return actionListeners.getListeners(ActionListener.class);
	}// end getListeners()
	
	/** Respond to a slider-change action by firing all ChangeListeners and ActionListeners */
	protected void fireChange() {
		// Iterate the array in reverse order (like JSlider.java)
		Object[] listeners = changeListeners.getListenerList();
		for (int i = listeners.length-2; i >= 0; i -= 2) {
			if (listeners[i]==ChangeListener.class) {
				if(changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}// end if()

				((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
				
			}// end if()
			
		}// end for()
		// Iterate the array in reverse order (like JSlider.java)
		listeners = actionListeners.getListenerList();
		for (int i = listeners.length-2; i >= 0; i -= 2) {
			if (listeners[i]==ActionListener.class) {
				if(actionEvent == null) {
					actionEvent = new ActionEvent(this, 0, actionCommand);
				}// end if()

				((ActionListener)listeners[i+1]).actionPerformed(actionEvent);
				
			}// end if()
			
		}// end for()
		
	}// end fireChange()
	
	public String getActionCommand() { return actionCommand; }
	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}// end setActionCommand()
	
	public void setToolTipText(String tipText) {
		slider.setToolTipText(tipText);
		label.setToolTipText(tipText);
		
	}// end setToolTipText()
	
	/** Delegate the getting of the accessible context to the slider. */
	public AccessibleContext getAccessibleContext() {
		// Screen readers see this panel as the slider itself.
		return slider.getAccessibleContext();
	}// end getAccessibleContext()
	
	private void maximizeLabelSize() {
		int width = 0;
		// The height is kept as is, which is 0 before the label has been laid out.
		int height = label.getSize().height;
		FontMetrics metric = label.getFontMetrics(label.getFont());
		
		for(int i=0; i<labels.size(); ++i) {
			// The width fits the widest string, e.g. "Low" and "Medium" give the width of
			// "Medium".
			width = Math.max(width, getLabelWidth(metric, labels.get(i)));
		}// end for()
		Dimension size = new Dimension(width, height);
		label.setMinimumSize(size);
		label.setPreferredSize(size);
	}// end maximizeLabelSize()
	
	/** Get the current width of the label, or its minimum width if it
	 * has not been laid out yet.
	 */
	public int getLabelWidth() {
		int width = label.getSize().width;
		// Before layout the size is 0, so the minimum width stands in.
		if(width==0) { width = label.getMinimumSize().width; }
		
		return width;
		
	}// end getLabelWidth()
	
	/** setLabelWidth( label_width ) sets the minimum, preferred and maximum dimension to the given width
	 * and the height to the label's minimum height.  This update will be made regardless of whether the string
	 * representation of the current label value will fit in the given width */
	public void setLabelWidth( int label_width ) {
		Dimension labelSize = label.getMinimumSize();
		// Only the width is replaced; the minimum height is kept.
		labelSize.width = label_width;
		label.setMinimumSize(labelSize);
		label.setPreferredSize(labelSize);
		label.setMaximumSize(labelSize);
		
	}// end setLabelWidth()
	
	/** getLabelWidth(metric, label ) returns the width for the given
	 * string value.  It is overloaded so that this method can be called repeatedly
	 * without creating a new FontMetric instance.  This statement is more flexible because
	 * it can be used to find the width of the longest string.
	 */
	private int getLabelWidth(FontMetrics metric, String label) {
		return metric.stringWidth(label);
		
	}// end getLabelWidth( metric, string )
	
}// end LabeledSlider class

package components;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.Format;
import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * 
 * The project code doesn't respond to an 'enter' key press but rather
 * when the focus is lost.  It made sense to just define a new
 * class incorporating this behavior.
 * 
 */
public class JFormattedTextFieldFocusAction extends JFormattedTextField
	implements FocusListener {

	private static final long serialVersionUID = -6885293046246501942L;
	
	/**
	 * Text that matches this is not fired again. An initial empty field therefore fires nothing.
	 */
	private String lastTextFired = "";
	
	public JFormattedTextFieldFocusAction() {
		super(); initialize();
	}
	public JFormattedTextFieldFocusAction(Format format) {
		super(format); initialize();
	}
	public JFormattedTextFieldFocusAction(AbstractFormatter formatter) {
		super(formatter); initialize();
	}
	public JFormattedTextFieldFocusAction(AbstractFormatterFactory factory) {
		super(factory); initialize();
	}
	public JFormattedTextFieldFocusAction(AbstractFormatterFactory factory,
			Object currentValue) {
		super(factory, currentValue); initialize();
	}
	public JFormattedTextFieldFocusAction(Object value) {
		super(value); initialize();
	}

	private void initialize() {
		addFocusListener(this);
	}// end initialize()
	
	/**
	 * Firing on focus gain also reports text that was set in code while the field had no focus.
	 */
	public void focusGained(FocusEvent event) {
		fireActionPerformed();
	}// end focusGained()

	/**
	 * The typed text is committed first, so listeners read the new value.
	 */
	public void focusLost(FocusEvent event) {
		try {
			commitEdit();
		} catch (ParseException e) {
			// text that does not parse is not fired
		}
		fireActionPerformed();
	}// end focusLost()
	
	/**
	 * Fires only when the text differs from the last recorded text and currently parses.
	 */
	public void fireActionPerformed() {
		String text = this.getText();
		if( (! text.equals(lastTextFired)) && isEditValid() ) {
			lastTextFired = text;
			
			super.fireActionPerformed();
			
		}// end if()
		
		// Invalid text is recorded without firing, so it is not retried on every focus change.
		// Text changed by a listener during firing is also recorded silently.
		text = this.getText();
		if( (! text.equals(lastTextFired)) ) {
			lastTextFired = text;
			
		}// end if()
		 
	}// end fireActionPerformed()

}// end JFormattedTextFieldFocusAction class

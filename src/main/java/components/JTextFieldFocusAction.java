package components;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * 
 * The project code doesn't respond to an 'enter' key press but rather
 * when the focus is lost.  It made sense to just define a new
 * class incorporating this behavior.
 * 
 */
public class JTextFieldFocusAction extends JTextField
	implements FocusListener {

	private static final long serialVersionUID = 5806647473094550936L;
	
	/**
	 * Matching text is never refired, so an initially empty field fires nothing.
	 */
	private String lastTextFired = "";
	
	public JTextFieldFocusAction() {
		super(); initialize();
	}
	public JTextFieldFocusAction(Document document, String text, int columns) {
		super(document, text, columns); initialize();
	}
	public JTextFieldFocusAction(int columns) {
		super(columns); initialize();
	}
	public JTextFieldFocusAction(String text) {
		super(text); initialize();
	}
	public JTextFieldFocusAction(String text, int columns) {
		super(text, columns); initialize();
	}

	private void initialize() {
		this.addFocusListener(this);
	}// end initialize()
	
	/**
	 * Firing on focus gain also reports text that was set in code while the field had no focus.
	 */
	public void focusGained(FocusEvent event) {
		this.fireActionPerformed();
	}// end focusGained()

	public void focusLost(FocusEvent event) {
		this.fireActionPerformed();
	}// end focusLost()
	
	/**
	 * Fires only when the text differs from the last recorded text; no format check applies here.
	 */
	public void fireActionPerformed() {
		String text = this.getText();
		if( (! text.equals(lastTextFired)) ) {
			lastTextFired = text;
			
			super.fireActionPerformed();
			
		}// end if()
		
		// Text changed by a listener during firing is recorded without firing again.
		text = this.getText();
		if( (! text.equals(lastTextFired)) ) {
			lastTextFired = text;
			
		}// end if()
		 
	}// end fireActionPerformed()

}// end JTextFieldFocusAction class

package components;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * Just make a subclass of JPanel so that I can change the title
 */

public class TitleBorderPanel extends JPanel {
		
	private static final long serialVersionUID = 3518056305427176209L;
	/**
	 * The titled part is kept so setTitle can change its text later.
	 */
	private TitledBorder border;
	
	public TitleBorderPanel() {initialize("");}
	public TitleBorderPanel(String title) { initialize(title); }
	
	private void initialize(String title) {
		border = BorderFactory.createTitledBorder(title);
		// The 5-pixel empty border pads the content inside the title line.
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		CompoundBorder compoundBorder =
				BorderFactory.createCompoundBorder( border, emptyBorder );
		this.setBorder(compoundBorder);
	}// end initialize()
	
	public void setTitle( String title ) {
		// The new text shows on the panel's next repaint.
		border.setTitle( title );
	}// end setTitle()
	
}// end TitleBorderPanel class

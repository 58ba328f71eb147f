/*
 * Builds a fixed-size window with a logo image across the top and three text labels stacked in one
 * left-aligned grid column beneath it, then centers it on the screen. The constructor sets the
 * title and runs initialize, but the window stays hidden until a caller makes it visible.
 */
package userInterface;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utilities.ResourceLoader;

public class AboutDialog extends JFrame 
{
	private static final long serialVersionUID = -8625691357119261012L;

	/**
	 * One constraints object is reused for each label; GridBagLayout copies the constraints when a
	 * component is added, so changing gridy and insets afterwards does not affect labels already
	 * placed.
	 */
	GridBagConstraints c = new GridBagConstraints();
	
	public AboutDialog() 
	{
		super("Sonification Sandbox 4");

		initialize();
	}

	private void initialize() 
	{
		JLabel name;
		JLabel version;
		JLabel SonLab;

		// Create all of the UI elements
		name = new JLabel("Sonification Sandbox ");
		version = new JLabel("version 4.3.1");
		SonLab = new JLabel("http://lab.example/research");
		
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		Image soniLabShield = ResourceLoader.loadImage("Sonification Sandbox resources/images/SonLabLogo.png");
		JLabel splash = new JLabel(new ImageIcon(soniLabShield));
		
		
		int left = 20;
		int right = 20;
		int none = 0;
		int some = 30;
		
		// Only the first label gets 30 pixels of space above it and only the last gets 30 below,
		// so the padding sits at the outer ends of the stack; every label gets 20 pixels on each
		// side.
		Insets startInsets = new Insets(some, left, none, right);
		Insets internalInsets = new Insets(none, left, none, right);
		Insets endInsets = new Insets(none, left, some, right);
		
		c.gridx = 0;
		c.gridy = 0;
		c.insets = startInsets;
		c.anchor = GridBagConstraints.WEST;
		pane.add(name, c);
		c.gridy++;
		c.insets = internalInsets;
		pane.add(version, c);
		c.gridy++;
		c.insets = endInsets;
		pane.add(SonLab, c);
		
		contentPane.add(splash, BorderLayout.NORTH);
		contentPane.add(pane, BorderLayout.CENTER);
		

		this.setResizable(false);
		// The window must be packed before its size is read for centering; for example, a
		// 1920-pixel-wide screen and a 400-pixel frame give x = 760.
		this.pack();

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}
}

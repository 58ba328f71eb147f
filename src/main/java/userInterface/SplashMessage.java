/*
 * Holds an image or a text for the startup splash and shows it either in a new SplashGUI window or
 * on standard output. The display mode is fixed when the object is constructed, and dispose closes
 * any window that was created and flushes the image.
 */
package userInterface;

import java.awt.Image;

public class SplashMessage {

	private SplashType type = null;
	private Image image = null;
	private String text = null;
	
	SplashGUI GUI = null;
	
	
	public SplashMessage(Image image) {
		initialize(image, null);
	}
	
	public SplashMessage(String text) {
		initialize(null, text);
	}
	
	public SplashMessage(Image image, String text) {
		initialize(image, text);
	}
	
	
	private void initialize(Image image, String text) {
		// With neither an image nor a text, the error is printed and nothing is stored, so no
		// display mode is set.
		if (image == null && text == null) {
			String message = "There must be at least an image or text";
			Exception e = new Exception(message);
			e.printStackTrace();
			this.dispose();
			return;
		}
		this.image = image;
		this.text = text;

		// The image takes precedence: when both are given, the mode is Image and the text is kept
		// but never shown.
		if (image == null) {
			type = SplashType.Text;
		} else {
			type = SplashType.Image;
		}
	}
	
	
	public void display() {
		switch(type) {
		case Image:
			displayImage();
			break;
		case Text:
			displayText();
			break;
		}
	}
	
	
	private void displayText() {
		System.out.println(text);
	}
	
	
	private void displayImage() {
		GUI = new SplashGUI();
		GUI.initialize(image);
	}
	
	public void dispose() {
		if (GUI != null)
			GUI.dispose();
		
		if (image != null) {
			image.flush();
		}
	}
	
	/**
	 * Returns null until display has created the window, which is never the case for text
	 * splashes.
	 */
	public AbstractSandboxUI.Message getSplashGUIMessage() {
		if (GUI != null) {
			return GUI.message;
		}
		return null;
	}
	
	
	/**
	 * Identifies how the splash message should be displayed.
	 *
	 */
	private enum SplashType {
		Image, Text
	}
}

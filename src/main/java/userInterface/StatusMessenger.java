package userInterface;

import translator.TranslationMessage;

public class StatusMessenger {

	
	AbstractSandboxUI UI;
	String status;
	
	public StatusMessenger(AbstractSandboxUI UI) {
		this.UI = UI;
	}
	
	
	/**
	 * Sets the messenger's status from the TranslationMessage.
	 *
	 * @param translationMessage the updated status
	 */
	public void setStatus(TranslationMessage translationMessage) {
		// The fraction is scaled and appended directly, e.g. "Exporting " with 0.25 becomes
		// "Exporting 25.0%".
		setStatus(translationMessage.getMessage() + (translationMessage.getPercent() * 100.0) + "%");
	}

	/**
	 * Sends the status text to the GUI.
	 * 
	 * @param status
	 */
	public void setStatus(String status) {
		// The text is kept for getStatus and forwarded to the UI on every call.
		this.status = status;
		UI.setStatus(status);
	}
	
	/**
	 * Returns the status text of this messenger, or null if the status
	 * has not been set before.
	 *
	 * @return the messenger status
	 */
	public String getStatus() {
		return status;
	}
	
}

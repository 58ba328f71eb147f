package translator;

/**
 * A progress report from an importer or exporter: the fraction done, from 0.0 to 1.0, and a
 * description of the step.
 */
public class TranslationMessage {

	private double percent;
	private String message;

	public TranslationMessage(double percent, String message) {
		this.percent = percent;
		this.message = message;
	}

	public double getPercent() {
		return percent;
	}

	public String getMessage() {
		return message;
	}
}

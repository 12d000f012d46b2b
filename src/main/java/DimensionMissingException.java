/**
 * Checked exception that only passes its message string on to Exception.
 */
public class DimensionMissingException extends Exception{

	/**
	 * Konstruktor
	 * @param message Nachricht, die die Exception begleitet
	 */
	public DimensionMissingException(String message) {
		super(message);
	}

}

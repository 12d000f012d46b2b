/*
 * Checked exception that holds only a message, which it passes straight to Exception.
 */
package gameserver;

public class AlreadyMovingException extends Exception {

	/**
	 * Constructor for AlreadyMovingException.
	 * @param message
	 */
	public AlreadyMovingException(String message) {
		super(message);
	}

}

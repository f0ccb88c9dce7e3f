/*
 * Thrown by Market when the goods or the bidders list is null.
 */
package structures.exceptions;

public class MarketCreationException extends Exception {
	public MarketCreationException(String message) {
		super(message);
	}
}

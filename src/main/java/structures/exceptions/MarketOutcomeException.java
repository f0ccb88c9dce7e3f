/*
 * Thrown by MarketOutcome when any market good lacks a price.
 */
package structures.exceptions;

public class MarketOutcomeException extends Exception {
	public MarketOutcomeException(String message) {
		super(message);
	}
}

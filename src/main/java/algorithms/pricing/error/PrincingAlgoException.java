/*
 * A checked exception with just a message; RevMaxHeuristic throws it when it finds no outcome.
 */
package algorithms.pricing.error;

public class PrincingAlgoException extends Exception {
	public PrincingAlgoException(String message) {
		super(message);
	}
}

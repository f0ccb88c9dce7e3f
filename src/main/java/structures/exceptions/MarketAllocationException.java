/*
 * Thrown by MarketAllocation when a good's units exceed its supply.
 */
package structures.exceptions;

public class MarketAllocationException extends Exception {
	public MarketAllocationException(String message) {
		super(message);
	}
}

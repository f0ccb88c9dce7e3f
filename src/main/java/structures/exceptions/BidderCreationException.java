/*
 * Checked exception Bidder throws for a demand of 0 or less or a negative reward.
 */
package structures.exceptions;

public class BidderCreationException extends Exception {
	public BidderCreationException(String message) {
		super(message);
	}
}

/*
 * Checked base of GoodsCreationException, carrying only a message.
 */
package structures.exceptions;

public class GoodsException extends Exception {
	public GoodsException(String message) {
		super(message);
	}
}

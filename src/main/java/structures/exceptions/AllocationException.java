/*
 * Checked exception that carries only a message.
 */
package structures.exceptions;

public class AllocationException extends Exception {
	public AllocationException(String message) {
		super(message);
	}
}

/*
 * Checked exception SQLDBLogger throws when it cannot connect, carrying the cause's message.
 */
package log;

public class LogException extends Exception {
	public LogException(String message) {
		super(message);
	}
}

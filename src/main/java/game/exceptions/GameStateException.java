/*
 * A checked exception that carries just a message and no cause.
 */
package game.exceptions;

public class GameStateException extends Exception {
	public GameStateException(String message) {
		super(message);
	}
}

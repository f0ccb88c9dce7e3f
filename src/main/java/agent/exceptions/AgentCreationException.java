/*
 * A checked exception that carries just a message and no cause.
 */
package agent.exceptions;

public class AgentCreationException extends Exception {
	public AgentCreationException(String message) {
		super(message);
	}
}

package se.sics.tasim.aw;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): a message delivered to the agent. */
public class Message {
	/**
	 * Only the content is kept; the agent-ware Message also carries a sender and a receiver.
	 */
	private final Transportable content;

	public Message(Transportable content) {
		this.content = content;
	}

	public Transportable getContent() {
		return content;
	}
}

package se.sics.tasim.aw;

import java.util.function.BiConsumer;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the base class of an agent that the host drives. */
public abstract class Agent {
	private BiConsumer<String, Transportable> outbox;

	protected abstract void messageReceived(Message message);

	protected abstract void simulationSetup();

	protected abstract void simulationFinished();

	/**
	 * Goes to the outbox from start, not over a server connection as in the agent-ware Agent.
	 */
	protected void sendMessage(String receiver, Transportable content) {
		outbox.accept(receiver, content);
	}

	/** Called by the host: a game starts, and what the agent sends goes to outbox. */
	public final void start(BiConsumer<String, Transportable> outbox) {
		this.outbox = outbox;
		simulationSetup();
	}

	/** Called by the host for each message of a game. */
	public final void deliver(Transportable content) {
		messageReceived(new Message(content));
	}

	/** Called by the host when a game ends. */
	public final void finish() {
		simulationFinished();
	}
}

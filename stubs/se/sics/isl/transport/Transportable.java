package se.sics.isl.transport;

/** Stand-in for the game's agent-ware client and server (see README): content that the host and the agent exchange. */
public interface Transportable {
}

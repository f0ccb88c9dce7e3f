package se.sics.tasim.props;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the last message of a day, answered by the day's ad bids. */
public class SimulationStatus implements Transportable {
}

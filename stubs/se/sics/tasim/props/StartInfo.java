package se.sics.tasim.props;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the start of a game. */
public class StartInfo implements Transportable {
	private final int simulationID;

	public StartInfo(int simulationID) {
		this.simulationID = simulationID;
	}

	public int getSimulationID() {
		return simulationID;
	}
}

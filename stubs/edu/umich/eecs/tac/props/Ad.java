package edu.umich.eecs.tac.props;

/** Stand-in for the game's agent-ware client and server (see README): an ad, with the product it shows (none for a generic ad). */
public class Ad {
	/**
	 * The product is dropped, unlike the agent-ware Ad, which keeps it.
	 */
	public Ad(Object product) {
	}
}

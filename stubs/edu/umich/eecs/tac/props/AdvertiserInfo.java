package edu.umich.eecs.tac.props;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the advertiser's information at the start of a game. */
public class AdvertiserInfo implements Transportable {
}

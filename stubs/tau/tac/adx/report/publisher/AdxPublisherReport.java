package tau.tac.adx.report.publisher;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the publishers' daily report. */
public class AdxPublisherReport implements Transportable {
}

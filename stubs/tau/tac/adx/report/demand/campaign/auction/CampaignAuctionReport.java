package tau.tac.adx.report.demand.campaign.auction;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the report of a campaign auction. */
public class CampaignAuctionReport implements Transportable {
}

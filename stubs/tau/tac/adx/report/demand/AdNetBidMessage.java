package tau.tac.adx.report.demand;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the agent's bid for a campaign opportunity and for the user classification service. */
public class AdNetBidMessage implements Transportable {
	private final double ucsBid;
	private final int campaignId;
	private final long campaignBudget;

	public AdNetBidMessage(double ucsBid, int campaignId, long campaignBudget) {
		this.ucsBid = ucsBid;
		this.campaignId = campaignId;
		this.campaignBudget = campaignBudget;
	}

	public double getUcsBid() {
		return ucsBid;
	}

	public int getCampaignId() {
		return campaignId;
	}

	public long getCampaignBudget() {
		return campaignBudget;
	}
}

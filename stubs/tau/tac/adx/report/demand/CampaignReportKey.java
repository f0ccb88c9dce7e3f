package tau.tac.adx.report.demand;

/** Stand-in for the game's agent-ware client and server (see README): the key of a campaign in a campaign report. */
public class CampaignReportKey {
	private final int campaignId;

	public CampaignReportKey(int campaignId) {
		this.campaignId = campaignId;
	}

	public int getCampaignId() {
		return campaignId;
	}
}

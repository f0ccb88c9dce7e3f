package tau.tac.adx.report.demand;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the outcome of yesterday's campaign auction and service level auction. */
public class AdNetworkDailyNotification implements Transportable {
	private final int campaignId;
	private final long costMillis;
	private final double qualityScore;
	private final double serviceLevel;
	private final double price;

	public AdNetworkDailyNotification(int campaignId, long costMillis, double qualityScore, double serviceLevel, double price) {
		this.campaignId = campaignId;
		this.costMillis = costMillis;
		this.qualityScore = qualityScore;
		this.serviceLevel = serviceLevel;
		this.price = price;
	}

	public int getCampaignId() {
		return campaignId;
	}

	public long getCostMillis() {
		return costMillis;
	}

	public double getQualityScore() {
		return qualityScore;
	}

	public double getServiceLevel() {
		return serviceLevel;
	}

	public double getPrice() {
		return price;
	}
}

package tau.tac.adx.demand;

/** Stand-in for the game's agent-ware client and server (see README): the cumulative reach and cost of a campaign. */
public class CampaignStats {
	private final double targetedImps;
	private final double cost;

	/**
	 * Has no count of untargeted impressions, unlike the agent-ware CampaignStats.
	 */
	public CampaignStats(double targetedImps, double cost) {
		this.targetedImps = targetedImps;
		this.cost = cost;
	}

	public double getTargetedImps() {
		return targetedImps;
	}

	public double getCost() {
		return cost;
	}
}

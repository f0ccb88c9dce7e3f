package tau.tac.adx.report.demand;

import java.util.Set;

import tau.tac.adx.report.adn.MarketSegment;

/** Stand-in for the game's agent-ware client and server (see README): the campaign that each agent is given at the start, with the addresses it sends to. */
public class InitialCampaignMessage extends CampaignOpportunityMessage {
	private final long budgetMillis;
	private final String demandAgentAddress;
	private final String adxAgentAddress;

	public InitialCampaignMessage(int id, long reachLimit, int dayStart, int dayEnd, Set<MarketSegment> targetSegment, double videoCoef, double mobileCoef,
			long budgetMillis, String demandAgentAddress, String adxAgentAddress) {
		super(id, reachLimit, dayStart, dayEnd, targetSegment, videoCoef, mobileCoef);
		this.budgetMillis = budgetMillis;
		this.demandAgentAddress = demandAgentAddress;
		this.adxAgentAddress = adxAgentAddress;
	}

	public long getBudgetMillis() {
		return budgetMillis;
	}

	public String getDemandAgentAddress() {
		return demandAgentAddress;
	}

	public String getAdxAgentAddress() {
		return adxAgentAddress;
	}
}

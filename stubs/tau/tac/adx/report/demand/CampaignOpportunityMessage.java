package tau.tac.adx.report.demand;

import java.util.Set;

import se.sics.isl.transport.Transportable;
import tau.tac.adx.report.adn.MarketSegment;

/** Stand-in for the game's agent-ware client and server (see README): a campaign put up for auction among the agents. */
public class CampaignOpportunityMessage implements Transportable {
	private final int id;
	private final long reachLimit;
	private final int dayStart;
	private final int dayEnd;
	private final Set<MarketSegment> targetSegment;
	private final double videoCoef;
	private final double mobileCoef;

	public CampaignOpportunityMessage(int id, long reachLimit, int dayStart, int dayEnd, Set<MarketSegment> targetSegment, double videoCoef, double mobileCoef) {
		this.id = id;
		this.reachLimit = reachLimit;
		this.dayStart = dayStart;
		this.dayEnd = dayEnd;
		this.targetSegment = targetSegment;
		this.videoCoef = videoCoef;
		this.mobileCoef = mobileCoef;
	}

	public int getId() {
		return id;
	}

	public long getReachLimit() {
		return reachLimit;
	}

	public int getDayStart() {
		return dayStart;
	}

	public int getDayEnd() {
		return dayEnd;
	}

	public Set<MarketSegment> getTargetSegment() {
		return targetSegment;
	}

	public double getVideoCoef() {
		return videoCoef;
	}

	public double getMobileCoef() {
		return mobileCoef;
	}
}

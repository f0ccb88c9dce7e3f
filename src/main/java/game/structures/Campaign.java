/*
 * Turns a campaign message into a Bidder: the reach limit becomes the demand, the budget the
 * reward, and the demand set holds every given segment whose attributes contain all of the
 * campaign's targets. Days, targets and coefficients are copied from the message, while reach and
 * cost so far are replaced by report totals. GameState uses the days and the reach against the
 * demand to decide whether a campaign is still active.
 */
package game.structures;

import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import structures.Bidder;
import structures.exceptions.BidderCreationException;

import tau.tac.adx.report.adn.MarketSegment;
import tau.tac.adx.report.demand.CampaignOpportunityMessage;
import tau.tac.adx.report.demand.InitialCampaignMessage;

/**
 * A campaign of the game as a bidder: its demand is the reach and its reward the budget in millis.
 * It demands each segment whose attributes include all of its target's.
 */
public class Campaign extends Bidder<GameMarketSegment> {
	private final int id;
	private final int startDay;
	private final int endDay;
	private final Set<MarketSegment> targetSegments;
	private final double mobileCoef;
	private final double videoCoef;
	private int reachSoFar;
	private double costSoFar;

	public Campaign(InitialCampaignMessage message, ImmutableList<GameMarketSegment> segments, List<String> publisherNames) throws BidderCreationException {
		// The initial campaign carries its own budget in millis, which becomes the reward.
		this(message, segments, message.getBudgetMillis(), publisherNames);
	}

	public Campaign(CampaignOpportunityMessage message, ImmutableList<GameMarketSegment> segments, long budget, List<String> publisherNames) throws BidderCreationException {
		// The reach limit is cast to int; Bidder throws when that is not positive or the budget is
		// negative.
		super((int) message.getReachLimit(), budget, demandedSegments(message.getTargetSegment(), segments));
		this.id = message.getId();
		this.startDay = message.getDayStart();
		this.endDay = message.getDayEnd();
		this.targetSegments = message.getTargetSegment();
		this.mobileCoef = message.getMobileCoef();
		this.videoCoef = message.getVideoCoef();
	}

	/**
	 * A target of MALE matches a segment of MALE, YOUNG and LOW_INCOME but no female segment; an
	 * empty target matches every segment, and null segments give an empty set.
	 */
	private static Set<GameMarketSegment> demandedSegments(Set<MarketSegment> target, ImmutableList<GameMarketSegment> segments) {
		Set<GameMarketSegment> demanded = new HashSet<GameMarketSegment>();
		if (segments != null)
			for (GameMarketSegment segment : segments)
				if (segment.getMarketSegment().containsAll(target))
					demanded.add(segment);
		return demanded;
	}

	public int getId() {
		return id;
	}

	public int getStartDay() {
		return startDay;
	}

	public int getEndDay() {
		return endDay;
	}

	public Set<MarketSegment> getTargetSegments() {
		return targetSegments;
	}

	public double getMobileCoef() {
		return mobileCoef;
	}

	public double getVideoCoef() {
		return videoCoef;
	}

	public int getReachSoFar() {
		return reachSoFar;
	}

	/**
	 * Takes the report's cumulative reach, not a daily increment.
	 */
	public void updateReachSoFar(double reachSoFar) {
		// The cast truncates: 999.7 becomes 999, which stays below a demand of 1000, so the
		// campaign is still active.
		this.reachSoFar = (int) reachSoFar;
	}

	/**
	 * Takes the report's cumulative cost, not a daily increment.
	 */
	public void updateCostSoFar(double costSoFar) {
		this.costSoFar = costSoFar;
	}

	@Override
	public String toString() {
		return "Campaign " + id + " " + targetSegments + " reach " + demand + " budget " + reward + " days " + startDay + "-" + endDay
				+ " reachSoFar " + reachSoFar + " costSoFar " + costSoFar;
	}
}

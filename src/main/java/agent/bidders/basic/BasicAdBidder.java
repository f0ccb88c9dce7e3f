/*
 * Builds the day's ad bids for each of our active campaigns at one price per unit of demand: its
 * reward over its demand. getAdBid walks the campaigns and their demand segments. addQueries
 * expands each segment into a query for every publisher, device and ad type, and asks getQueryBid
 * for each query's price. Subclasses vary prices through getQueryBid, or reuse addQueries with
 * their own limits.
 */
package agent.bidders.basic;

import agent.interfaces.AdBidder;

import edu.umich.eecs.tac.props.Ad;

import game.state.GameState;
import game.structures.Campaign;
import game.structures.GameMarketSegment;

import tau.tac.adx.ads.properties.AdType;
import tau.tac.adx.devices.Device;
import tau.tac.adx.props.AdxBidBundle;
import tau.tac.adx.props.AdxQuery;

public class BasicAdBidder implements AdBidder {
	@Override
	public AdxBidBundle getAdBid(GameState gameState) {
		AdxBidBundle bidBundle = new AdxBidBundle();
		for (Campaign campaign : gameState.getOurActiveCampaigns()) {
			double bid = campaign.getReward() / campaign.getDemand();
			// Clamped at zero, so a campaign already past its demand bids for no more units and
			// gets a zero budget; demand 1000 with 1200 reached gives 0.
			int remainingReach = Math.max(0, campaign.getDemand() - campaign.getReachSoFar());
			for (GameMarketSegment segment : campaign.getDemandSet())
				addQueries(bidBundle, gameState, campaign, segment, bid, remainingReach);
			// Caps the campaign at its remaining reach, priced at the bid: reward 3000, demand
			// 1000 and 400 reached give a bid of 3, 600 units and a budget of 1800.
			bidBundle.setCampaignDailyLimit(campaign.getId(), remainingReach, remainingReach * bid);
		}
		return bidBundle;
	}

	/**
	 * Bids on the segment at each publisher, device and ad type, each query limited to units at
	 * its bid. Returns the highest bid.
	 */
	protected double addQueries(AdxBidBundle bidBundle, GameState gameState, Campaign campaign, GameMarketSegment segment, double bid, int units) {
		double highestBid = 0;
		for (String publisherName : gameState.getPublisherNames())
			for (Device device : Device.values())
				for (AdType adType : AdType.values()) {
					AdxQuery query = new AdxQuery(publisherName, segment.getMarketSegment(), device, adType);
					double queryBid = getQueryBid(gameState, query, bid);
					bidBundle.addQuery(query, queryBid, new Ad(null), campaign.getId(), 1, units * queryBid);
					// The maximum lets a caller price units at the dearest query; it stays 0 when
					// there are no publishers.
					highestBid = Math.max(highestBid, queryBid);
				}
		return highestBid;
	}

	/**
	 * Hook for per-query prices; here every query gets the campaign's bid unchanged.
	 */
	protected double getQueryBid(GameState gameState, AdxQuery query, double bid) {
		return bid;
	}
}

/*
 * Bids only for the units that the game state's allocation algorithm gives our campaigns in a
 * market of every active campaign. Each of our campaigns bids on each segment allotted to it, with
 * per-query limits of those units. Its daily reach and budget are summed over those segments. Any
 * exception is printed and yields null, so no bids go out.
 */
package agent.bidders.experiments;

import agent.bidders.basic.BasicAdBidder;

import game.state.GameState;
import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketSegment;

import structures.MarketAllocation;

import tau.tac.adx.props.AdxBidBundle;

public class Agent1AdBidder extends BasicAdBidder {
	@Override
	public AdxBidBundle getAdBid(GameState gameState) {
		try {
			GameMarket gameMarket = new GameMarket(gameState.getGameMarketSegments(), gameState.getAllActiveCampaigns());
			MarketAllocation<GameMarket, GameMarketSegment, Campaign> allocation = gameState.getAllocationAlgo().Solve(gameMarket);
			AdxBidBundle bidBundle = new AdxBidBundle();
			for (Campaign campaign : gameState.getOurActiveCampaigns()) {
				int dailyReachLimit = 0;
				double dailyBudgetLimit = 0;
				for (GameMarketSegment segment : gameMarket.getGoods()) {
					int units = allocation.getAllocation(segment, campaign);
					if (units > 0) {
						dailyReachLimit += units;
						// A segment's units are priced at its dearest query: 200 units whose
						// highest bid is 3 add 600.
						dailyBudgetLimit += units * addQueries(bidBundle, gameState, campaign, segment, campaign.getReward() / campaign.getDemand(), units);
					}
				}
				bidBundle.setCampaignDailyLimit(campaign.getId(), dailyReachLimit, dailyBudgetLimit);
			}
			return bidBundle;
		} catch (Exception e) {
			System.out.println("An exception occured in " + getClass().getSimpleName() + "! " + e);
			e.printStackTrace();
			return null;
		}
	}
}

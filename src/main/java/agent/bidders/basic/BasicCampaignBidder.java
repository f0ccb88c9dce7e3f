/*
 * Bids for each pending campaign a budget of 0.55 times its reach limit, rounded to the nearest
 * milli.
 */
package agent.bidders.basic;

import agent.interfaces.CampaignBidder;

import game.state.GameState;

/**
 * The middle of the game's bounds, 0.1 to 1 milli per impression of reach.
 */
public class BasicCampaignBidder implements CampaignBidder {
	@Override
	public long getCampaignBid(GameState gameState) {
		// A reach limit of 1000 bids 550.
		return Math.round(0.55 * gameState.getPendingCampaignMessageOpportunity().getReachLimit());
	}
}

/*
 * Bids for each pending campaign a budget of a tenth of its reach limit.
 */
package agent.bidders.experiments;

import agent.interfaces.CampaignBidder;

import game.state.GameState;

/**
 * The game's lowest bound, 0.1 milli per impression of reach, rounded up.
 */
public class TestCampaignBidder implements CampaignBidder {
	@Override
	public long getCampaignBid(GameState gameState) {
		// Adding 9 before the integer division rounds up: 1001 gives 101, while 1000 gives 100.
		return (gameState.getPendingCampaignMessageOpportunity().getReachLimit() + 9) / 10;
	}
}

/*
 * The contract for turning the game state into a campaign budget bid.
 */
package agent.interfaces;

import game.state.GameState;

/**
 * Bids a budget in millis for the pending campaign opportunity.
 */
public interface CampaignBidder {
	public long getCampaignBid(GameState gameState);
}

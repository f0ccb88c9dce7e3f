/*
 * Bids 0.1 for the classification service per active campaign of ours, so 0 with none.
 */
package agent.bidders.basic;

import agent.interfaces.UCSBidder;

import game.state.GameState;

public class BasicUCSBidder implements UCSBidder {
	@Override
	public double getUCSBid(GameState gameState) {
		return 0.1 * gameState.getOurActiveCampaigns().size();
	}
}

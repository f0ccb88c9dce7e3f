package agent.bidders.experiments;

import agent.interfaces.CampaignBidder;

import game.state.GameState;

public class TestCampaignBidder implements CampaignBidder {
	@Override
	public long getCampaignBid(GameState gameState) {
		return 0; // TODO
	}
}

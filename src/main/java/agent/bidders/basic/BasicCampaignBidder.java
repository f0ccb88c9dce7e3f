package agent.bidders.basic;

import agent.interfaces.CampaignBidder;

import game.state.GameState;

public class BasicCampaignBidder implements CampaignBidder {
	@Override
	public long getCampaignBid(GameState gameState) {
		return 0; // TODO
	}
}

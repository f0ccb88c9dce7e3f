package agent.bidders.experiments;

import agent.interfaces.AdBidder;

import game.state.GameState;

import tau.tac.adx.props.AdxBidBundle;

public class Agent1AdBidder implements AdBidder {
	@Override
	public AdxBidBundle getAdBid(GameState gameState) {
		return null; // TODO
	}
}

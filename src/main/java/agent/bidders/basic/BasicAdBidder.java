package agent.bidders.basic;

import agent.interfaces.AdBidder;

import game.state.GameState;

import tau.tac.adx.props.AdxBidBundle;

public class BasicAdBidder implements AdBidder {
	@Override
	public AdxBidBundle getAdBid(GameState gameState) {
		return null; // TODO
	}
}

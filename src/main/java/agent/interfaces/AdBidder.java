/*
 * The contract ad bidders implement, turning the game state into one day's bid bundle.
 */
package agent.interfaces;

import game.state.GameState;

import tau.tac.adx.props.AdxBidBundle;

/**
 * Builds the day's ad bid bundle; null sends nothing that day.
 */
public interface AdBidder {
	public AdxBidBundle getAdBid(GameState gameState);
}

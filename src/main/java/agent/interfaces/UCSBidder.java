/*
 * The contract for turning the game state into a classification service bid.
 */
package agent.interfaces;

import game.state.GameState;

/**
 * Bids for the user classification service.
 */
public interface UCSBidder {
	public double getUCSBid(GameState gameState);
}

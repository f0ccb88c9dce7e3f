/*
 * Uses Agent1's allocation-based bidding, with each query's price raised from its won share in the
 * game's query statistics.
 */
package agent.bidders.experiments;

import game.state.GameState;

import tau.tac.adx.props.AdxQuery;

/**
 * Bids half as much again where today's report (on yesterday's auctions) shows less than half won
 * (a query without bids there has a NaN share: not raised).
 */
public class Agent2AdBidder extends Agent1AdBidder {
	@Override
	protected double getQueryBid(GameState gameState, AdxQuery query, double bid) {
		// A NaN share fails the < 0.5 test, since any comparison with NaN is false, so it keeps
		// its bid; a share of 0.3 turns 2 into 3.
		return gameState.getQueriesStatistics().getWonShare(gameState.getDay(), query) < 0.5 ? bid * 1.5 : bid;
	}
}

/*
 * Chooses reserve prices for seller revenue by trying one uniform reserve per bidder. Solve sets
 * every good's reserve to a bidder's reward per unit of demand, allocates and prices through
 * outcome, and keeps the highest revenue. The reserves are written into the market's goods and
 * left at the last bidder's value, not at the best one's.
 */
package algorithms.pricing.reserveprices;

import algorithms.pricing.error.PrincingAlgoException;

import allocations.error.AllocationAlgoException;
import allocations.interfaces.AllocationAlgo;

import ilog.concert.IloException;

import java.util.HashMap;

import structures.Bidder;
import structures.Goods;
import structures.Market;
import structures.MarketOutcome;
import structures.exceptions.AllocationException;
import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketAllocationException;
import structures.exceptions.MarketOutcomeException;

/**
 * Tries each bidder's reward per unit of demand as the reserve price of all goods.
 */
public class RevMaxHeuristic<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> {
	/**
	 * Package-private, so LocalSearch can change and read the same goods and algorithm.
	 */
	final M market;
	final AllocationAlgo<M, G, B> allocationAlgo;

	public RevMaxHeuristic(M market, AllocationAlgo<M, G, B> allocationAlgo) {
		this.market = market;
		this.allocationAlgo = allocationAlgo;
	}

	public MarketOutcome<M, G, B> Solve() throws IloException, AllocationAlgoException, BidderCreationException, AllocationException, GoodsException, MarketAllocationException, MarketOutcomeException, PrincingAlgoException {
		MarketOutcome<M, G, B> best = null;
		for(B bidder : market.getBidders()) {
			for(G good : market.getGoods())
				good.setReservePrice(bidder.getReward() / bidder.getDemand());
			MarketOutcome<M, G, B> outcome = outcome();
			// Ties keep the earlier bidder: ratios 2 then 3 with revenues 40 and 40 keep the
			// outcome for 2.
			if(best == null || outcome.sellerRevenue() > best.sellerRevenue())
				best = outcome;
		}
		// Reached only when the market has no bidders.
		if(best == null)
			throw new PrincingAlgoException("No outcome found.");
		return(best);
	}

	/**
	 * The allocation priced at the reserves.
	 */
	MarketOutcome<M, G, B> outcome() throws IloException, AllocationAlgoException, BidderCreationException, AllocationException, GoodsException, MarketAllocationException, MarketOutcomeException {
		HashMap<G, Double> prices = new HashMap<>();
		for(G good : market.getGoods())
			prices.put(good, good.getReservePrice());
		// Reserves are read at call time, so the prices follow whatever was set just before the
		// call.
		return(new MarketOutcome<>(allocationAlgo.Solve(market), prices));
	}
}

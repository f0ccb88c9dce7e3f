/*
 * Searches reserve prices for higher seller revenue by random local moves, reusing
 * RevMaxHeuristic's market, allocation algorithm and outcome pricing. The reserves live on the
 * goods themselves, so each move changes the shared market and is undone when rejected. After
 * Solve the goods keep the reserves of the best outcome.
 */
package algorithms.pricing.reserveprices;

import algorithms.pricing.error.PrincingAlgoException;

import allocations.error.AllocationAlgoException;
import allocations.interfaces.AllocationAlgo;

import ilog.concert.IloException;

import java.util.Random;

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
 * Seeded random reserves below the highest reward per unit; each iteration redraws one good's and
 * keeps it when the revenue rises.
 */
public class LocalSearch<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> extends RevMaxHeuristic<M, G, B> {
	/**
	 * The number of single-good moves, each of which solves the allocation once more.
	 */
	private final int iterations;

	public LocalSearch(M market, AllocationAlgo<M, G, B> allocationAlgo, int iterations) {
		super(market, allocationAlgo);
		this.iterations = iterations;
	}

	@Override
	public MarketOutcome<M, G, B> Solve() throws IloException, AllocationAlgoException, BidderCreationException, AllocationException, GoodsException, MarketAllocationException, MarketOutcomeException, PrincingAlgoException {
		// The fixed seed makes every run draw the same reserves for the same market.
		Random random = new Random(0);
		// orElse(0) covers a market with no bidders, and then every reserve is 0.
		double maxReserve = market.getBidders().stream().mapToDouble(bidder -> bidder.getReward() / bidder.getDemand()).max().orElse(0);
		for(G good : market.getGoods())
			good.setReservePrice(random.nextDouble() * maxReserve);
		// The first random reserves give the baseline that every move must beat.
		MarketOutcome<M, G, B> best = outcome();
		for(int i = 0; i < iterations; i++) {
			G good = market.getGoods().get(random.nextInt(market.getGoods().size()));
			double previous = good.getReservePrice();
			good.setReservePrice(random.nextDouble() * maxReserve);
			MarketOutcome<M, G, B> outcome = outcome();
			// Only a strict rise is kept; a revenue of 100 against a best of 100 restores the
			// previous reserve.
			if(outcome.sellerRevenue() > best.sellerRevenue())
				best = outcome;
			else
				good.setReservePrice(previous);
		}
		return(best);
	}
}

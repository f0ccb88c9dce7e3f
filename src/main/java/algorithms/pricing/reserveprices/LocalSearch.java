package algorithms.pricing.reserveprices;

import algorithms.pricing.error.PrincingAlgoException;

import allocations.error.AllocationAlgoException;
import allocations.interfaces.AllocationAlgo;

import ilog.concert.IloException;

import structures.Bidder;
import structures.Goods;
import structures.Market;
import structures.MarketOutcome;
import structures.exceptions.AllocationException;
import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketAllocationException;
import structures.exceptions.MarketOutcomeException;

public class LocalSearch<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> {
	public LocalSearch(M market, AllocationAlgo<M, G, B> allocationAlgo, int iterations) {
	}

	public MarketOutcome<M, G, B> Solve() throws IloException, AllocationAlgoException, BidderCreationException, AllocationException, GoodsException, MarketAllocationException, MarketOutcomeException, PrincingAlgoException {
		return null; // TODO
	}
}

/*
 * The contract shared by every allocation algorithm. Solve maps a market to an allocation of its
 * goods among its bidders, and getObjectiveFunction gives the function that scores that allocation
 * for each bidder. The reserve-price searches call Solve alone and price its result.
 */
package allocations.interfaces;

import allocations.error.AllocationAlgoException;
import allocations.objectivefunction.interfaces.ObjectiveFunction;

import ilog.concert.IloException;

import structures.Bidder;
import structures.Goods;
import structures.Market;
import structures.MarketAllocation;
import structures.exceptions.AllocationException;
import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketAllocationException;

/**
 * An algorithm that allocates the goods of a market to its bidders.
 */
public interface AllocationAlgo<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> {
	public MarketAllocation<M, G, B> Solve(M market) throws IloException, AllocationAlgoException, BidderCreationException, GoodsCreationException, AllocationException, GoodsException, MarketAllocationException;

	public ObjectiveFunction getObjectiveFunction();
}

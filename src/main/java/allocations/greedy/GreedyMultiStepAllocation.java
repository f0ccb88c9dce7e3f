/*
 * Allocates one step of stepSize units at a time. Each step goes to the bidder and good with the
 * greatest positive gain under f, less the step's reserve cost. The loop ends when no step gains,
 * and returns the allocation tagged with f.
 */
package allocations.greedy;

import allocations.error.AllocationAlgoErrorCodes;
import allocations.error.AllocationAlgoException;
import allocations.interfaces.AllocationAlgo;
import allocations.objectivefunction.interfaces.ObjectiveFunction;

import com.google.common.collect.HashBasedTable;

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
 * Steps of stepSize units, each the highest positive gain of f less reserve cost; the last may pass
 * the demand.
 */
public class GreedyMultiStepAllocation<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> implements AllocationAlgo<M, G, B> {
	private final int stepSize;
	private final ObjectiveFunction f;

	public GreedyMultiStepAllocation(int stepSize, ObjectiveFunction f) throws AllocationAlgoException {
		if(stepSize <= 0)
			throw new AllocationAlgoException(AllocationAlgoErrorCodes.STEP_NEGATIVE);
		this.stepSize = stepSize;
		this.f = f;
	}

	@Override
	public MarketAllocation<M, G, B> Solve(M market) throws IloException, AllocationAlgoException, BidderCreationException, GoodsCreationException, AllocationException, GoodsException, MarketAllocationException {
		HashBasedTable<G, B, Integer> allocation = HashBasedTable.create();
		while(true) {
			B bestBidder = null;
			G bestGood = null;
			double bestValue = 0;
			for(B bidder : market.getBidders()) {
				// Units are summed over all goods and checked against demand only before a step:
				// demand 10 with a step of 4 can reach 12.
				int units = allocation.column(bidder).values().stream().mapToInt(Integer::intValue).sum();
				for(G good : market.getGoods())
					if(units < bidder.getDemand() && bidder.demandsGood(good) && good.getSupply() - allocation.row(good).values().stream().mapToInt(Integer::intValue).sum() >= stepSize) {
						// Under identity with reward 100 and demand 10, a step of 4 from 0 gains
						// 40, less 4 times the reserve.
						double value = f.getObjective(bidder.getReward(), bidder.getDemand(), units + stepSize) - f.getObjective(bidder.getReward(), bidder.getDemand(), units) - good.getReservePrice() * stepSize;
						// The comparison is strict, so the first pair in iteration order wins ties
						// and a zero gain never steps.
						if(value > bestValue) {
							bestBidder = bidder;
							bestGood = good;
							bestValue = value;
						}
					}
			}
			// This always ends, since each step uses stepSize units of finite supply.
			if(bestBidder == null)
				return(new MarketAllocation<>(market, allocation, f));
			// Adds the step to any units the pair already holds.
			allocation.put(bestGood, bestBidder, stepSize + (allocation.contains(bestGood, bestBidder) ? allocation.get(bestGood, bestBidder) : 0));
		}
	}

	@Override
	public ObjectiveFunction getObjectiveFunction() {
		return(f);
	}
}

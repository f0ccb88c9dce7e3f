/*
 * Allocates all-or-nothing, serving bidders in order of reward per unit of demand, highest first,
 * from the goods with the lowest reserves first. Each bidder takes whatever supply is left of each
 * good it demands until its demand is met. If it can't be fully met, or costs more than its reward
 * at reserves, its units are cleared and the supply returns to later bidders.
 */
package allocations.greedy;

import allocations.error.AllocationAlgoException;
import allocations.interfaces.AllocationAlgo;
import allocations.objectivefunction.IdentityObjectiveFunction;
import allocations.objectivefunction.interfaces.ObjectiveFunction;

import com.google.common.collect.HashBasedTable;

import ilog.concert.IloException;

import java.util.ArrayList;
import java.util.Comparator;

import structures.Bidder;
import structures.Goods;
import structures.Market;
import structures.MarketAllocation;
import structures.exceptions.AllocationException;
import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketAllocationException;

public class GreedyAllocation<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> implements AllocationAlgo<M, G, B> {
	@Override
	public MarketAllocation<M, G, B> Solve(M market) throws IloException, AllocationAlgoException, BidderCreationException, GoodsCreationException, AllocationException, GoodsException, MarketAllocationException {
		HashBasedTable<G, B, Integer> allocation = HashBasedTable.create();
		ArrayList<G> goods = new ArrayList<>(market.getGoods());
		// List.sort is stable, so goods with equal reserves keep the market's order.
		goods.sort(Comparator.comparingDouble(G::getReservePrice));
		ArrayList<B> bidders = new ArrayList<>(market.getBidders());
		// Negating the ratio sorts in descending order: ratios 3, 1 and 2 are served as 3, 2, 1.
		bidders.sort(Comparator.comparingDouble((B bidder) -> -bidder.getReward() / bidder.getDemand()));
		for(B bidder : bidders) {
			int needed = bidder.getDemand();
			double cost = 0;
			for(G good : goods)
				if(bidder.demandsGood(good)) {
					// Supply left is the good's supply less every unit already in its row; once
					// needed reaches 0, later goods get 0 entries.
					int units = Math.min(needed, good.getSupply() - allocation.row(good).values().stream().mapToInt(Integer::intValue).sum());
					allocation.put(good, bidder, units);
					needed -= units;
					// For example, 60 units at a reserve of 0.5 plus 40 at 1 cost 70, so the
					// bidder is dropped if its reward is 60.
					cost += units * good.getReservePrice();
				}
			if(needed > 0 || cost > bidder.getReward())
				allocation.column(bidder).clear();
		}
		return(new MarketAllocation<>(market, allocation, getObjectiveFunction()));
	}

	/**
	 * On an all-or-nothing allocation Identity gives each bidder its reward or 0.
	 */
	@Override
	public ObjectiveFunction getObjectiveFunction() {
		return(new IdentityObjectiveFunction());
	}
}

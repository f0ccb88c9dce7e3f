package allocations;

import allocations.error.AllocationAlgoException;
import allocations.interfaces.AllocationAlgo;
import allocations.objectivefunction.interfaces.ObjectiveFunction;

import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketSegment;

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

public class ConcaveAllocation implements AllocationAlgo<GameMarket, GameMarketSegment, Campaign> {
	public ConcaveAllocation() {
	}

	@Override
	public MarketAllocation<GameMarket, GameMarketSegment, Campaign> Solve(GameMarket market) throws IloException, AllocationAlgoException, BidderCreationException, GoodsCreationException, AllocationException, GoodsException, MarketAllocationException {
		return null; // TODO
	}

	@Override
	public ObjectiveFunction getObjectiveFunction() {
		return null; // TODO
	}
}

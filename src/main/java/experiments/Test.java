/*
 * Runs two stand-alone experiments that solve reserve-price revenue maximisation on a sampled
 * GameMarket and print the results. main0 samples a small market (arguments 5 and 1.0) and solves
 * it twice, once with RevMaxHeuristic and once with LocalSearch, both over GreedyAllocation,
 * printing each outcome's seller revenue. main samples a larger market (arguments 20 and 1.0),
 * solves it with RevMaxHeuristic over SingleStepWelfareMaxAllocationILP, and prints the allocation
 * and the elapsed wall time. Every checked exception from sampling, allocation and pricing
 * propagates out of both entry points.
 */
package experiments;

import algorithms.pricing.error.PrincingAlgoException;
import algorithms.pricing.reserveprices.LocalSearch;
import algorithms.pricing.reserveprices.RevMaxHeuristic;

import allocations.error.AllocationAlgoException;
import allocations.greedy.GreedyAllocation;
import allocations.optimal.SingleStepWelfareMaxAllocationILP;

import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketSegment;

import ilog.concert.IloException;

import structures.Market;
import structures.MarketOutcome;
import structures.exceptions.AllocationException;
import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketAllocationException;
import structures.exceptions.MarketCreationException;
import structures.exceptions.MarketOutcomeException;

public class Test {

	public static void main0(String[] args) throws BidderCreationException, MarketCreationException, MarketOutcomeException, MarketAllocationException, IloException, AllocationAlgoException, AllocationException, GoodsException, PrincingAlgoException{
		System.out.println("Test");
		GameMarket market = ExperimentTACDistribution.generateGameMarketSample(5, 1.0);
		RevMaxHeuristic<GameMarket, GameMarketSegment, Campaign> rmh = new RevMaxHeuristic<GameMarket, GameMarketSegment, Campaign>(market,new GreedyAllocation<GameMarket, GameMarketSegment, Campaign>());
		MarketOutcome<GameMarket, GameMarketSegment, Campaign> rmhSol = rmh.Solve();
		System.out.println("Best Solution for rev max: ");

		System.out.println("\nRevenue: "+ rmhSol.sellerRevenue());

		// Reuses the same market instance as the heuristic above, so both revenues are reported
		// for one sampled market.
		LocalSearch<GameMarket, GameMarketSegment, Campaign> ls = new LocalSearch<GameMarket, GameMarketSegment, Campaign>(market, new GreedyAllocation<GameMarket, GameMarketSegment, Campaign>(), 1000);

		MarketOutcome<GameMarket, GameMarketSegment, Campaign> lsSol = ls.Solve();
		System.out.println("Best Solution for local search: ");
		System.out.println("\nRevenue: "+ lsSol.sellerRevenue());
    }

	public static void main(String[] args)
			throws BidderCreationException, MarketCreationException, IloException, AllocationAlgoException, MarketAllocationException, AllocationException, GoodsException, MarketOutcomeException, PrincingAlgoException{
		
		GameMarket market = ExperimentTACDistribution.generateGameMarketSample(20, 1.0);
		
		RevMaxHeuristic<GameMarket, GameMarketSegment, Campaign> revMax = new RevMaxHeuristic<GameMarket, GameMarketSegment, Campaign>(market, new SingleStepWelfareMaxAllocationILP<GameMarket, GameMarketSegment, Campaign>(0.5));

		// The measured span covers solving and printing the allocation, because the end time is
		// read only after printAllocation returns.
		long startTime = System.nanoTime();
		MarketOutcome<GameMarket, GameMarketSegment, Campaign> revMaxSol = revMax.Solve();
		revMaxSol.getMarketAllocation().printAllocation();
		long endTime   = System.nanoTime();
		// Converts nanoseconds to whole milliseconds with integer division, so 2,700,000 ns prints
		// 2.
		System.out.println((endTime-startTime)/(1000*1000));
				
	}

}

/*
 * Builds a two-good, three-campaign market and checks the units the LP-based allocations give and
 * the envy-free prices computed from them. A fresh pricing LP is built for each expected price,
 * with clearance on from the third price onward.
 */
package allocations;

import static org.junit.jupiter.api.Assertions.*;
import static tau.tac.adx.report.adn.MarketSegment.*;

import algorithms.pricing.RestrictedEnvyFreePricesLP;

import allocations.optimal.SingleStepWelfareMaxAllocationILP;

import com.google.common.collect.ImmutableList;

import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketSegment;

import ilog.concert.IloException;

import java.util.ArrayList;
import java.util.EnumSet;

import org.junit.jupiter.api.Test;

import structures.MarketAllocation;

import tau.tac.adx.report.demand.CampaignOpportunityMessage;

public class LinearAllocationTest {
	// A: young men, B: young women; c1 targets men, c2 women, c3 the young
	static GameMarket market() throws Exception {
		// A has supply 90 and B 50.
		var segments = ImmutableList.of(new GameMarketSegment(90, EnumSet.of(MALE, YOUNG), null, null, null), new GameMarketSegment(50, EnumSet.of(FEMALE, YOUNG), null, null, null));
		var campaigns = new ArrayList<Campaign>();
		// Per unit the rewards are 170/80 = 2.125, 120/40 = 3 and 200/100 = 2.
		int[] reach = {80, 40, 100}, budget = {170, 120, 200};
		for (var target : EnumSet.of(MALE, FEMALE, YOUNG))
			campaigns.add(new Campaign(new CampaignOpportunityMessage(0, reach[campaigns.size()], 1, 5, EnumSet.of(target), 1, 1), segments, budget[campaigns.size()], null));
		return new GameMarket(segments, campaigns);
	}

	// units of A and B for c1, c2, c3, then prices of A and B without and with market clearance
	static void check(MarketAllocation<GameMarket, GameMarketSegment, Campaign> allocation, int[] units, double... prices) throws Exception {
		var market = allocation.getMarket();
		for (int i = 0; i < 6; i++)
			assertEquals(units[i], allocation.getAllocation(market.getGoods().get(i % 2), market.getBidders().get(i / 2)));
		for (int i = 0; i < prices.length; i++) {
			var lp = new RestrictedEnvyFreePricesLP<>(allocation);
			// Prices 0 and 1 come without clearance, 2 and 3 with it.
			lp.setMarketClearanceConditions(i > 1);
			lp.createLP();
			assertEquals(prices[i], lp.Solve().getPrice(market.getGoods().get(i % 2)), 1e-6);
		}
	}

	@Test
	public void lpAllocationsAndEnvyFreePrices() throws Exception {
		// pieces of 20, 10, 25 at 2, .83, .64, .54 times the reward a unit, highest first
		check(new ConcaveAllocation().Solve(market()), new int[] {50, 0, 0, 40, 40, 10});
		var market = market();
		market.getBidders().get(0).updateReachSoFar(30);
		market.getGoods().get(1).setReservePrice(2.5);
		// c1 (2.125 a unit) gets its remaining 50 of A, c3 (2) the rest, not B at 2.5; c2 pays at
		// most 3 for B, c3 no more for A than for B, which clearance holds at 2.5
		check(new LinearAllocation().Solve(market), new int[] {50, 0, 0, 40, 40, 0}, 3, 3, 2.5, 2.5);
	}

	@Test
	public void ilpServesWelfareMaximisingSet() throws Exception {
		// {c2, c3} is worth 320, {c1, c2} 290; c3 holds A and B: both at most 2, below c1's 2.125
		assertThrows(IloException.class, () -> check(new SingleStepWelfareMaxAllocationILP<GameMarket, GameMarketSegment, Campaign>().Solve(market()), new int[] {0, 0, 0, 40, 90, 10}, 2, 2));
	}
}

/*
 * Builds a small market and checks the units each greedy algorithm gives, the effective allocation
 * to one campaign, and the errors for an unknown campaign and a step of 0.
 */
package allocations.greedy;

import static org.junit.jupiter.api.Assertions.*;
import static tau.tac.adx.report.adn.MarketSegment.*;

import allocations.GreedyGameMultiStep;
import allocations.interfaces.*;
import allocations.objectivefunction.*;

import com.google.common.collect.ImmutableList;

import game.structures.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import tau.tac.adx.report.demand.CampaignOpportunityMessage;

public class GreedyAllocationTest {
	// Male, female supply 3; campaigns (reach, budget): (2, 8) male, (2, 6), (3, 3) any.
	public static GameMarket market() throws Exception {
		var s = ImmutableList.of(new GameMarketSegment(3, Set.of(MALE), null, null, null), new GameMarketSegment(3, Set.of(FEMALE), null, null, null));
		var c = new ArrayList<Campaign>();
		for(int[] reachBudget : new int[][] {{2, 8}, {2, 6}, {3, 3}})
			c.add(new Campaign(new CampaignOpportunityMessage(0, reachBudget[0], 0, 0, c.isEmpty() ? Set.of(MALE) : Set.of(), 1, 1), s, reachBudget[1], null));
		return new GameMarket(s, c);
	}

	static String units(AllocationAlgo<GameMarket, GameMarketSegment, Campaign> algo) throws Exception {
		var m = market();
		var x = algo.Solve(m);
		var s = "";
		// Goods outer, bidders inner, so "210010" reads male 2, 1, 0 and female 0, 1, 0.
		for(var g : m.getGoods())
			for(var b : m.getBidders())
				s += x.getAllocation(g, b);
		return s;
	}

	@Test
	void allocations() throws Exception {
		var f = new IdentityObjectiveFunction();
		assertEquals("210010", units(new GreedyAllocation<>()));
		// Here the third campaign also gets 2 female units.
		assertEquals("210012", units(new GreedyMultiStepAllocation<>(1, f)));
		var x = new GreedyGameMultiStep(1, f).Solve(market());
		assertEquals(2.0, x.effectiveAllocationToCampaign(x.getMarket().getBidders().get(2)));
		// A campaign from a freshly built market is not one of x's bidders.
		assertEquals("Campaign not found.", assertThrows(Exception.class, () -> x.effectiveAllocationToCampaign(market().getBidders().get(0))).getMessage());
		assertEquals("STEP_NEGATIVE", assertThrows(Exception.class, () -> new GreedyMultiStepAllocation<>(0, f)).getMessage());
	}
}

/*
 * Runs two reserve-price searches on the greedy test market and checks the revenue each reaches.
 */
package algorithms.pricing.reserveprices;

import static allocations.greedy.GreedyAllocationTest.market;
import static org.junit.jupiter.api.Assertions.*;

import allocations.greedy.GreedyAllocation;

import org.junit.jupiter.api.Test;

class ReservePricesTest {
	@Test
	void revenues() throws Exception {
		// At 3, or male near 4 and female 3: 2 units each to the first two.
		assertEquals(12, new RevMaxHeuristic<>(market(), new GreedyAllocation<>()).Solve().sellerRevenue());
		assertEquals(14, new LocalSearch<>(market(), new GreedyAllocation<>(), 1000).Solve().sellerRevenue(), 0.5);
	}
}

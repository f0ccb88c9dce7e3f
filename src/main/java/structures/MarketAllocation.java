/*
 * Holds the units of each good given to each bidder in a table keyed by good then bidder. The
 * constructor refuses a table that gives any good more than its supply, and getAllocation reads a
 * pair without a cell as 0. The printout follows the market's goods and bidders order.
 */
package structures;

import allocations.objectivefunction.interfaces.ObjectiveFunction;

import com.google.common.collect.Table;

import structures.exceptions.MarketAllocationException;

/**
 * Units of each good given to each bidder, within the goods' supply.
 */
public class MarketAllocation<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> {
	protected final M market;
	protected final Table<G, B, Integer> allocation;

	public MarketAllocation(M market, Table<G, B, Integer> allocation, ObjectiveFunction f) throws MarketAllocationException {
		// Sums each good's row: with supply 3, cells of 2 and 1 pass, but 2 and 2 make 4 and
		// throw. A good with no row sums to 0.
		for (G good : market.getGoods()) {
			int allocated = 0;
			for (Integer units : allocation.row(good).values())
				allocated += units;
			if (allocated > good.getSupply())
				throw new MarketAllocationException("A good is allocated beyond its supply.");
		}
		this.market = market;
		this.allocation = allocation;
	}

	public M getMarket() {
		return market;
	}

	/**
	 * A pair without a cell counts as 0 units.
	 */
	public int getAllocation(G good, B bidder) {
		Integer units = allocation.get(good, bidder);
		// Unboxing a missing cell is avoided by returning 0.
		return units == null ? 0 : units;
	}

	public void printAllocation() {
		System.out.println("Allocation (one row per good, one column per bidder)");
		for (G good : market.getGoods()) {
			String row = "";
			for (B bidder : market.getBidders())
				row += "\t " + getAllocation(good, bidder);
			System.out.println(row);
		}
	}
}

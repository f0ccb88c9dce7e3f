/*
 * Pairs an allocation with a price per unit for each good and sums the seller's revenue. The
 * constructor refuses a price map that misses any of the market's goods; extra keys are allowed.
 */
package structures;

import java.util.Map;

import structures.exceptions.MarketOutcomeException;

/**
 * An allocation with a price per unit of each good.
 */
public class MarketOutcome<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> {
	protected final MarketAllocation<M, G, B> marketAllocation;
	protected final Map<G, Double> prices;

	public MarketOutcome(MarketAllocation<M, G, B> marketAllocation, Map<G, Double> prices) throws MarketOutcomeException {
		if (!prices.keySet().containsAll(marketAllocation.getMarket().getGoods()))
			throw new MarketOutcomeException("Every good needs a price.");
		this.marketAllocation = marketAllocation;
		this.prices = prices;
	}

	public MarketAllocation<M, G, B> getMarketAllocation() {
		return marketAllocation;
	}

	public double getPrice(G good) {
		return prices.get(good);
	}

	/**
	 * The sum over goods and bidders of price times allocated units.
	 */
	public double sellerRevenue() {
		// With both prices at 3 and 2 units to each of two bidders, one bidder per good, the
		// revenue is 3 × 2 + 3 × 2 = 12.
		double revenue = 0;
		for (G good : marketAllocation.getMarket().getGoods())
			for (B bidder : marketAllocation.getMarket().getBidders())
				revenue += prices.get(good) * marketAllocation.getAllocation(good, bidder);
		return revenue;
	}
}

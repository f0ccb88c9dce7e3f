/*
 * Wraps an allocation and its per-good prices as a market outcome. printPrices lists each of the
 * market's goods with its price, one per line, under a heading.
 */
package algorithms.pricing;

import java.util.Map;

import structures.Bidder;
import structures.Goods;
import structures.Market;
import structures.MarketAllocation;
import structures.MarketOutcome;
import structures.exceptions.MarketOutcomeException;

/**
 * The envy-free prices of an allocation, one per good.
 */
public class RestrictedEnvyFreePricesLPSolution<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> extends MarketOutcome<M, G, B> {
	/**
	 * Hands both to MarketOutcome, passing on the MarketOutcomeException that its constructor
	 * declares.
	 */
	public RestrictedEnvyFreePricesLPSolution(MarketAllocation<M, G, B> marketAllocation, Map<G, Double> prices) throws MarketOutcomeException {
		super(marketAllocation, prices);
	}

	public void printPrices() {
		System.out.println("Prices");
		for (G good : marketAllocation.getMarket().getGoods())
			System.out.println(good + ": " + getPrice(good));
	}
}

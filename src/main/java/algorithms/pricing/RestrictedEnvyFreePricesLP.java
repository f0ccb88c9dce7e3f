package algorithms.pricing;

import ilog.concert.IloException;

import structures.Bidder;
import structures.Goods;
import structures.Market;
import structures.MarketAllocation;
import structures.exceptions.MarketOutcomeException;

/**
 * TODO
 */
public class RestrictedEnvyFreePricesLP<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> {
	public RestrictedEnvyFreePricesLP(MarketAllocation<M, G, B> allocation) {
	}

	public void setMarketClearanceConditions(boolean marketClearanceConditions) {
	}

	public void createLP() throws IloException, MarketOutcomeException {
	}

	public RestrictedEnvyFreePricesLPSolution<M, G, B> Solve() throws IloException, MarketOutcomeException {
		return null; // TODO
	}
}

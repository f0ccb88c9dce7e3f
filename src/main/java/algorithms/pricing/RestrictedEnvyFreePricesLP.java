/*
 * Builds and solves, with ojAlgo, a linear program for per-good prices that support a fixed
 * allocation. setMarketClearanceConditions must come before createLP, which reads the flag while
 * adding constraints. createLP must come before Solve, which maximises the model and reads each
 * price variable back. The prices map ties each good to its variable between the two calls.
 */
package algorithms.pricing;

import allocations.optimal.SingleStepWelfareMaxAllocationILP;

import ilog.concert.IloException;

import java.util.HashMap;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Variable;

import structures.Bidder;
import structures.Goods;
import structures.Market;
import structures.MarketAllocation;
import structures.exceptions.MarketOutcomeException;

/**
 * An LP over a price per good of an allocation, at least its reserve, maximising the revenue: each
 * allocated bidder pays at most its reward and no more for a good it holds than for any other good
 * it demands; an unallocated bidder could not buy its demand at any demanded good's price. With
 * market clearance, a good with supply left is priced at its reserve.
 */
public class RestrictedEnvyFreePricesLP<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> {
	private final MarketAllocation<M, G, B> allocation;
	/**
	 * Read only by createLP; it defaults to false, which lets a good with unsold supply be priced
	 * above its reserve.
	 */
	private boolean marketClearanceConditions;
	private final ExpressionsBasedModel model = new ExpressionsBasedModel();
	/**
	 * Filled by createLP with one variable per good, and read by Solve.
	 */
	private final HashMap<G, Variable> prices = new HashMap<G, Variable>();

	public RestrictedEnvyFreePricesLP(MarketAllocation<M, G, B> allocation) {
		this.allocation = allocation;
	}

	public void setMarketClearanceConditions(boolean marketClearanceConditions) {
		this.marketClearanceConditions = marketClearanceConditions;
	}

	public void createLP() throws IloException, MarketOutcomeException {
		M market = allocation.getMarket();
		for (G good : market.getGoods()) {
			int allocated = 0;
			for (B bidder : market.getBidders())
				allocated += allocation.getAllocation(good, bidder);
			// Weighting a price by its good's units sold makes the objective the seller's revenue:
			// 3 units sold at price p add 3p.
			prices.put(good, model.addVariable().lower(good.getReservePrice()).weight(allocated));
			// Unsold supply pins the price to its reserve, because the upper bound is made equal
			// to the lower one.
			if (marketClearanceConditions && allocated < good.getSupply())
				prices.get(good).upper(good.getReservePrice());
		}
		for (B bidder : market.getBidders()) {
			// The bidder's total payment, units times price over the goods it holds, may not
			// exceed its reward.
			Expression payment = model.addExpression().upper(bidder.getReward());
			for (G good : market.getGoods())
				if (allocation.getAllocation(good, bidder) > 0) {
					payment.set(prices.get(good), allocation.getAllocation(good, bidder));
					for (G other : market.getGoods())
						if (other != good && bidder.demandsGood(other))
							model.addExpression().upper(0).set(prices.get(good), 1).set(prices.get(other), -1);
				}
			// No payment terms means the bidder holds nothing. Then each good it demands must
			// price its whole demand at or above its reward; demand 100 and reward 50 force each
			// such price to at least 0.5.
			if (payment.getLinearKeySet().isEmpty())
				for (G good : market.getGoods())
					if (bidder.demandsGood(good))
						model.addExpression().lower(bidder.getReward()).set(prices.get(good), bidder.getDemand());
		}
	}

	public RestrictedEnvyFreePricesLPSolution<M, G, B> Solve() throws IloException, MarketOutcomeException {
		// Goes through the shared maximise, so a model without a solution throws IloException
		// rather than returning prices.
		SingleStepWelfareMaxAllocationILP.maximise(model);
		HashMap<G, Double> solution = new HashMap<G, Double>();
		for (G good : prices.keySet())
			solution.put(good, prices.get(good).getValue().doubleValue());
		return new RestrictedEnvyFreePricesLPSolution<M, G, B>(allocation, solution);
	}
}

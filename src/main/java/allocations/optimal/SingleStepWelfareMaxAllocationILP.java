/*
 * Builds and solves ojAlgo models over the units of each good for each bidder. Solve assembles the
 * all-or-nothing ILP: units adds unit variables with supply limits and reserve costs, and allocate
 * maximises the finished model and reads those variables back, rounded. LinearAllocation and
 * RestrictedEnvyFreePricesLP reuse units, allocate and maximise on their own models, so changing
 * these changes those programs too.
 */
package allocations.optimal;

import allocations.interfaces.AllocationAlgo;
import allocations.objectivefunction.IdentityObjectiveFunction;
import allocations.objectivefunction.interfaces.ObjectiveFunction;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import ilog.concert.IloException;

import java.util.Map;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Optimisation;
import org.ojalgo.optimisation.Variable;

import structures.Bidder;
import structures.Goods;
import structures.Market;
import structures.MarketAllocation;
import structures.exceptions.MarketAllocationException;

/**
 * An ILP: each bidder gets all of its demand from the goods it demands or nothing, maximising the
 * rewards of the bidders served less the reserve cost, within the goods' supply. Its static methods
 * serve the library's LPs, solved by ojAlgo.
 */
public class SingleStepWelfareMaxAllocationILP<M extends Market<G, B>, G extends Goods, B extends Bidder<G>> implements AllocationAlgo<M, G, B> {
	private final double timeLimit;

	public SingleStepWelfareMaxAllocationILP() {
		this(Double.POSITIVE_INFINITY);
	}

	/**
	 * @param timeLimit of the solve in seconds, after which the best allocation found is returned
	 */
	public SingleStepWelfareMaxAllocationILP(double timeLimit) {
		this.timeLimit = timeLimit;
	}

	@Override
	public MarketAllocation<M, G, B> Solve(M market) throws IloException, MarketAllocationException {
		ExpressionsBasedModel model = new ExpressionsBasedModel();
		// Converts seconds to milliseconds; the default infinite limit casts to Long.MAX_VALUE.
		model.options.time_abort = (long) (timeLimit * 1000);
		Table<G, B, Variable> units = units(model, market);
		for (B bidder : market.getBidders()) {
			// its units are its demand times a 0/1 choice that earns its reward, each none without it
			Variable served = model.addVariable().binary().weight(bidder.getReward());
			Expression demand = model.addExpression().level(0).set(served, -bidder.getDemand());
			for (Map.Entry<G, Variable> x : units.column(bidder).entrySet()) {
				// Marking each unit variable integer makes the model an ILP; a served bidder may
				// still split its demand among goods.
				demand.set(x.getValue().integer(), 1);
				// A served bidder takes at most min(supply, demand) of one good; supply 30 and
				// demand 50 cap it at 30, and an unserved bidder takes 0.
				model.addExpression().upper(0).set(x.getValue(), 1).set(served, -Math.min(x.getKey().getSupply(), bidder.getDemand()));
			}
		}
		return new MarketAllocation<M, G, B>(market, allocate(model, market, units), getObjectiveFunction());
	}

	/**
	 * Identity: a bidder served all of its demand or nothing is worth its reward or nothing.
	 */
	@Override
	public ObjectiveFunction getObjectiveFunction() {
		return new IdentityObjectiveFunction();
	}

	/**
	 * Units of each good for each bidder that demands it, less its reserve each, within its supply.
	 */
	public static <G extends Goods, B extends Bidder<G>> Table<G, B, Variable> units(ExpressionsBasedModel model, Market<G, B> market) {
		Table<G, B, Variable> units = HashBasedTable.create();
		for (G good : market.getGoods()) {
			// One supply row per good, shared by every bidder that demands it.
			Expression supply = model.addExpression().upper(good.getSupply());
			for (B bidder : market.getBidders())
				if (bidder.demandsGood(good)) {
					// The negative weight charges each unit its reserve in the objective: 10 units
					// at 0.5 subtract 5, so units are bought only where the rewards they earn
					// cover this.
					units.put(good, bidder, model.addVariable().lower(0).weight(-good.getReservePrice()));
					supply.set(units.get(good, bidder), 1);
				}
		}
		return units;
	}

	/**
	 * The units of each good for each bidder, rounded down, 0 without variable.
	 */
	public static <G extends Goods, B extends Bidder<G>> Table<G, B, Integer> allocate(ExpressionsBasedModel model, Market<G, B> market, Table<G, B, Variable> units) throws IloException {
		maximise(model);
		Table<G, B, Integer> allocation = HashBasedTable.create();
		for (G good : market.getGoods())
			for (B bidder : market.getBidders())
				allocation.put(good, bidder, units.contains(good, bidder) ? (int) (units.get(good, bidder).getValue().doubleValue() + 1e-6) : 0);
		return allocation;
	}

	/**
	 * An infeasible, unbounded or failed solve throws IloException.
	 */
	public static void maximise(ExpressionsBasedModel model) throws IloException {
		// Solves in place; callers then read values from the model's own variables, as allocate
		// and RestrictedEnvyFreePricesLP.Solve do.
		Optimisation.State state = model.maximise().getState();
		if (!state.isFeasible() || state.isFailure())
			throw new IloException("No solution: " + state);
	}
}

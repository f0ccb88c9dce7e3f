/*
 * Allocates market segments to campaigns on the unit variables and solve of
 * SingleStepWelfareMaxAllocationILP. Each campaign's units times the market's reach coefficients
 * are tied to piece variables weighted by the objective's slopes. This lets a concave objective
 * fill its steeper pieces first. The result is tagged with the objective function.
 */
package allocations;

import allocations.interfaces.AllocationAlgo;
import allocations.objectivefunction.IdentityObjectiveFunction;
import allocations.objectivefunction.interfaces.ObjectiveFunction;
import allocations.optimal.SingleStepWelfareMaxAllocationILP;

import com.google.common.collect.Table;

import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketAllocation;
import game.structures.GameMarketSegment;

import ilog.concert.IloException;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Variable;

import structures.exceptions.MarketAllocationException;

/**
 * An LP over the units of each segment for each campaign that demands it, within the supply and
 * the remaining demand in effective reach, maximising each campaign's objective of its effective
 * reach (from its reach so far), cut into equal linear pieces, less the reserve cost. Units are
 * rounded down.
 */
public class LinearAllocation implements AllocationAlgo<GameMarket, GameMarketSegment, Campaign> {
	private final ObjectiveFunction f;
	private final int pieces;

	/**
	 * The identity objective is linear, so one piece is exact.
	 */
	public LinearAllocation() {
		this(new IdentityObjectiveFunction(), 1);
	}

	protected LinearAllocation(ObjectiveFunction f, int pieces) {
		this.f = f;
		this.pieces = pieces;
	}

	@Override
	public GameMarketAllocation Solve(GameMarket market) throws IloException, MarketAllocationException {
		ExpressionsBasedModel model = new ExpressionsBasedModel();
		Table<GameMarketSegment, Campaign, Variable> units = SingleStepWelfareMaxAllocationILP.units(model, market);
		for (Campaign c : market.getBidders()) {
			// piece is a double, so demand 10 in 4 pieces gives 2.5 each.
			double demand = c.getDemand(), piece = demand / pieces;
			// the pieces hold the reach so far and the effective reach
			Expression reach = model.addExpression().level(Math.min(c.getReachSoFar(), demand));
			for (int j = 0; j < pieces; j++)
				reach.set(model.addVariable().lower(0).upper(piece).weight((f.getObjective(c.getReward(), demand, piece * (j + 1)) - f.getObjective(c.getReward(), demand, piece * j)) / piece), 1);
			for (GameMarketSegment s : units.column(c).keySet())
				reach.set(units.get(s, c), -market.getReachCoefficient(s, c));
		}
		return new GameMarketAllocation(market, SingleStepWelfareMaxAllocationILP.allocate(model, market, units), f);
	}

	@Override
	public ObjectiveFunction getObjectiveFunction() {
		return f;
	}
}

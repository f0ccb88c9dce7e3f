/*
 * Pays nothing below a quarter of the demand and the full reward from three quarters up, linear
 * between: u of 0.5 earns r/2.
 */
package allocations.objectivefunction;

import allocations.objectivefunction.interfaces.ObjectiveFunction;

/**
 * r·min(1, max(0, 2u − 1/2)), with u = allocation / demand and r = reward.
 */
public class LinearSigmoidObjectiveFunction implements ObjectiveFunction {
	@Override
	public double getObjective(double reward, double demand, double allocation) {
		double u = allocation / demand;
		return reward * Math.min(1, Math.max(0, 2 * u - 0.5));
	}
}

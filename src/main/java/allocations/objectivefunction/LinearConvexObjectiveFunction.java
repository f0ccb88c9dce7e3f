/*
 * The u/2 branch holds below two thirds of the demand, 2u − 1 above: u of 0.5 earns 0.25r, u of 1
 * earns r.
 */
package allocations.objectivefunction;

import allocations.objectivefunction.interfaces.ObjectiveFunction;

/**
 * r·max(u/2, 2u − 1), with u = allocation / demand and r = reward.
 */
public class LinearConvexObjectiveFunction implements ObjectiveFunction {
	@Override
	public double getObjective(double reward, double demand, double allocation) {
		double u = allocation / demand;
		return reward * Math.max(u / 2, 2 * u - 1);
	}
}

/*
 * The square root rises fastest at first: a quarter of the demand already earns half the reward.
 */
package allocations.objectivefunction;

import allocations.objectivefunction.interfaces.ObjectiveFunction;

/**
 * r·√u, with u = allocation / demand and r = reward.
 */
public class ConcaveObjectiveFunction implements ObjectiveFunction {
	@Override
	public double getObjective(double reward, double demand, double allocation) {
		double u = allocation / demand;
		return reward * Math.sqrt(u);
	}
}

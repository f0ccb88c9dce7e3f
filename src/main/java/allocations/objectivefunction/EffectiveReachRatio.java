/*
 * Scales a reward by an arctangent curve of the share of demand reached. It is 0 at no allocation,
 * since both arctangents then equal atan(−b).
 */
package allocations.objectivefunction;

import allocations.objectivefunction.interfaces.ObjectiveFunction;

/**
 * The game's effective-reach payment r·(2/a)(atan(a·u − b) − atan(−b)), with u = allocation / demand and r = reward.
 */
public class EffectiveReachRatio implements ObjectiveFunction {
	private static final double a = 4.08577, b = 3.08577;

	@Override
	public double getObjective(double reward, double demand, double allocation) {
		double u = allocation / demand;
		return reward * (2 / a) * (Math.atan(a * u - b) - Math.atan(-b));
	}
}

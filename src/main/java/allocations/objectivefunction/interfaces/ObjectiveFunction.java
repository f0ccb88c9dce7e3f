/*
 * The single method by which allocation algorithms score a bidder's share of goods.
 */
package allocations.objectivefunction.interfaces;

/**
 * The value to a bidder of an allocation, from its reward, its demand and the (effective) units
 * allocated to it.
 */
public interface ObjectiveFunction {
	public double getObjective(double reward, double demand, double allocation);
}

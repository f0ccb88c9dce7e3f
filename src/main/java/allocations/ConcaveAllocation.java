/*
 * Only configures its parent with the square-root objective and four pieces; the solve is
 * LinearAllocation's.
 */
package allocations;

import allocations.objectivefunction.ConcaveObjectiveFunction;

/**
 * The LP of LinearAllocation with the concave objective r·√u cut into four linear pieces.
 */
public class ConcaveAllocation extends LinearAllocation {
	public ConcaveAllocation() {
		super(new ConcaveObjectiveFunction(), 4);
	}
}

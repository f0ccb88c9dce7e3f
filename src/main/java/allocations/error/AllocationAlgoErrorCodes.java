/*
 * Holds the single error code, raised for a step size that is zero or negative.
 */
package allocations.error;

public enum AllocationAlgoErrorCodes {
	STEP_NEGATIVE
}

/*
 * A checked exception whose message is the name of its error code.
 */
package allocations.error;

public class AllocationAlgoException extends Exception {
	public AllocationAlgoException(AllocationAlgoErrorCodes code) {
		super(code.toString());
	}
}

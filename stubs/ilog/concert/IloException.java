package ilog.concert;

/**
 * Stand-in for the exception type of the commercial LP solver that the code names (see README): the
 * LPs are solved by ojAlgo, and a model without solution ends in this exception.
 */
public class IloException extends Exception {
	public IloException(String message) {
		super(message);
	}
}

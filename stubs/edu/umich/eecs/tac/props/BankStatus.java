package edu.umich.eecs.tac.props;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the agent's bank account. */
public class BankStatus implements Transportable {
	private final double accountBalance;

	public BankStatus(double accountBalance) {
		this.accountBalance = accountBalance;
	}

	public double getAccountBalance() {
		return accountBalance;
	}
}

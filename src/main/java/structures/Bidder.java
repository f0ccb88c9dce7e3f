/*
 * Base of every market participant: it wants demand units in total from the goods in its demand
 * set, for a reward. The constructor refuses bad numbers, and demandsGood is a membership test on
 * the set.
 */
package structures;

import java.util.Set;

import structures.exceptions.BidderCreationException;

/**
 * A bidder that wants demand units from the goods it demands, and pays at most reward for all of
 * them.
 */
public class Bidder<G extends Goods> {
	protected final int demand;
	protected final double reward;
	protected final Set<G> demandSet;

	public Bidder(int demand, double reward, Set<G> demandSet) throws BidderCreationException {
		// A demand of 0 is refused, while a reward of exactly 0 is allowed.
		if (demand <= 0 || reward < 0)
			throw new BidderCreationException("A bidder needs a positive demand and a reward of at least 0.");
		this.demand = demand;
		this.reward = reward;
		this.demandSet = demandSet;
	}

	public int getDemand() {
		return demand;
	}

	public double getReward() {
		return reward;
	}

	public Set<G> getDemandSet() {
		return demandSet;
	}

	public boolean demandsGood(G good) {
		return demandSet.contains(good);
	}
}

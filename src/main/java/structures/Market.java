/*
 * Pairs a fixed list of goods with a list of bidders and prints them as tables. The order of both
 * lists gives the rows and columns used here and by MarketAllocation.printAllocation.
 */
package structures;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import structures.exceptions.MarketCreationException;

/**
 * A market of goods and the bidders that demand them.
 */
public class Market<G extends Goods, B extends Bidder<G>> {
	protected final ImmutableList<G> goods;
	protected final ArrayList<B> bidders;

	public Market(ImmutableList<G> goods, ArrayList<B> bidders) throws MarketCreationException {
		// Empty lists are allowed; only null is refused.
		if (goods == null || bidders == null)
			throw new MarketCreationException("A market needs a list of goods and a list of bidders.");
		this.goods = goods;
		this.bidders = bidders;
	}

	public ImmutableList<G> getGoods() {
		return goods;
	}

	public ArrayList<B> getBidders() {
		return bidders;
	}

	protected String stringGoodsInfo() {
		// Each column is left-aligned in 10 characters.
		String ret = String.format("%-10s %-10s", "Supply", "Reserve");
		for (G good : goods)
			ret += "\n" + String.format("%-10s %-10s", good.getSupply(), good.getReservePrice());
		return ret;
	}

	protected String stringBiddersInfo() {
		String ret = String.format("%-10s %-10s", "Demand", "Reward");
		for (B bidder : bidders)
			ret += "\n" + String.format("%-10s %-10.2f", bidder.getDemand(), bidder.getReward());
		return ret;
	}

	/**
	 * One row per good and one column per bidder: 1 where the bidder demands the good, else 0.
	 */
	public String stringConnectionsMatrix() {
		// With two goods and three bidders where only the first bidder skips the second good, the
		// rows read 1 1 1 and 0 1 1.
		String ret = "Connections Matrix";
		for (G good : goods) {
			ret += "\n";
			for (B bidder : bidders)
				ret += "\t " + (bidder.demandsGood(good) ? 1 : 0);
		}
		return ret;
	}

	@Override
	public String toString() {
		return stringGoodsInfo() + "\n" + stringBiddersInfo() + "\n" + stringConnectionsMatrix();
	}
}

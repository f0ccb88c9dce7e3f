/*
 * Base of every traded good: a fixed supply and a reserve price that can be changed after
 * construction.
 */
package structures;

import structures.exceptions.GoodsCreationException;

/**
 * A good of a market: a supply of units and a reserve price per unit.
 */
public class Goods {
	protected final int supply;
	protected double reservePrice;

	public Goods(int supply, double reservePrice) throws GoodsCreationException {
		// A supply of 0 is allowed; the reserve price is not checked.
		if (supply < 0)
			throw new GoodsCreationException("The supply of a good cannot be negative.");
		this.supply = supply;
		this.reservePrice = reservePrice;
	}

	public int getSupply() {
		return supply;
	}

	public double getReservePrice() {
		return reservePrice;
	}

	public void setReservePrice(double reservePrice) {
		this.reservePrice = reservePrice;
	}
}

package tau.tac.adx.props;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): how the game sets the reserve prices of its auctions. */
public class ReservePriceInfo implements Transportable {
	public enum ReservePriceType {
		NONE
	}

	private final ReservePriceType reservePriceType;

	public ReservePriceInfo(ReservePriceType reservePriceType) {
		this.reservePriceType = reservePriceType;
	}

	public ReservePriceType getReservePriceType() {
		return reservePriceType;
	}
}

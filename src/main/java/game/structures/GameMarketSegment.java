/*
 * A Goods whose identity is a set of market segment attributes, plus a publisher, device and ad
 * type. Campaign.demandedSegments matches targets against getMarketSegment. The supply is checked
 * by Goods.
 */
package game.structures;

import java.util.Set;

import structures.Goods;
import structures.exceptions.GoodsCreationException;

import tau.tac.adx.ads.properties.AdType;
import tau.tac.adx.devices.Device;
import tau.tac.adx.report.adn.MarketSegment;

/**
 * A good of the game: the impressions of the users with a set of market segment attributes, at a
 * publisher, on a device and of an ad type (each null when the segment is not split by it).
 */
public class GameMarketSegment extends Goods {
	private final Set<MarketSegment> marketSegment;
	private final String publisher;
	private final Device device;
	private final AdType adType;

	public GameMarketSegment(int supply, Set<MarketSegment> marketSegment, String publisher, Device device, AdType adType) throws GoodsCreationException {
		// Supply below 0 makes Goods throw; the reserve price starts at 0 until setReservePrice.
		super(supply, 0);
		this.marketSegment = marketSegment;
		this.publisher = publisher;
		this.device = device;
		this.adType = adType;
	}

	public Set<MarketSegment> getMarketSegment() {
		return marketSegment;
	}

	public String getPublisher() {
		return publisher;
	}

	public Device getDevice() {
		return device;
	}

	public AdType getAdType() {
		return adType;
	}

	@Override
	public String toString() {
		// Publisher, device and ad type are left out of the text.
		return marketSegment + " (supply " + supply + ", reserve " + reservePrice + ")";
	}
}

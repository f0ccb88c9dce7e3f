package tau.tac.adx.props;

import java.util.Set;

import tau.tac.adx.ads.properties.AdType;
import tau.tac.adx.devices.Device;
import tau.tac.adx.report.adn.MarketSegment;

/** Stand-in for the game's agent-ware client and server (see README): an impression opportunity that an ad bid is placed on. */
public record AdxQuery(String publisher, Set<MarketSegment> marketSegments, Device device, AdType adType) {
}

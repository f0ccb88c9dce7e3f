package experiments;

import game.structures.GameMarket;

import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketCreationException;

/**
 * TODO
 */
public class ExperimentTACDistribution {
	public static GameMarket generateGameMarketSample(int campaigns, double reachFactor) throws BidderCreationException, MarketCreationException, GoodsException {
		return null; // TODO
	}
}

/*
 * Generates random game markets of campaigns over the segments from
 * SimpleGameMarketSegmentFactory, for experiments. Each campaign targets a random segment's market
 * segments, dropping one of them half the time. Its supply is the summed supply of every segment
 * whose market segments include the whole target. The generator is unseeded, so each call draws a
 * different market.
 */
package experiments;

import com.google.common.collect.ImmutableList;

import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketSegment;
import game.structures.factory.SimpleGameMarketSegmentFactory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Random;

import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketCreationException;

import tau.tac.adx.report.adn.MarketSegment;
import tau.tac.adx.report.demand.CampaignOpportunityMessage;

public class ExperimentTACDistribution {
	/**
	 * Reach: 0.2 to 0.8 of the target's supply times reachFactor; budget: 0.1 to 1 milli a unit.
	 */
	public static GameMarket generateGameMarketSample(int campaigns, double reachFactor) throws BidderCreationException, MarketCreationException, GoodsException {
		Random random = new Random();
		ImmutableList<GameMarketSegment> segments = new SimpleGameMarketSegmentFactory().getGameMarketSegments(null);
		ArrayList<Campaign> sample = new ArrayList<>();
		for(int id = 0; id < campaigns; id++) {
			EnumSet<MarketSegment> target = EnumSet.copyOf(segments.get(random.nextInt(segments.size())).getMarketSegment());
			if(random.nextBoolean())
				target.remove(target.toArray()[random.nextInt(3)]);
			int supply = 0;
			for(GameMarketSegment segment : segments)
				if(segment.getMarketSegment().containsAll(target))
					supply += segment.getSupply();
			// A draw of 0.5 gives a factor of 0.5, so supply 1000 with reachFactor 2 gives a reach
			// of 1000; the long cast drops any fraction.
			long reach = (long) ((0.2 + 0.6 * random.nextDouble()) * supply * reachFactor);
			sample.add(new Campaign(new CampaignOpportunityMessage(id, reach, 1, 1, target, 1, 1), segments, (long) (reach * (0.1 + 0.9 * random.nextDouble())), null));
		}
		return(new GameMarket(segments, sample));
	}
}

/*
 * Builds the goods of a game as eight segments, one per gender, age and income combination, with
 * no publisher, device or ad type. Each call builds new objects.
 */
package game.structures.factory;

import com.google.common.collect.ImmutableList;

import game.state.GameState;
import game.structures.GameMarketSegment;

import java.util.EnumSet;

import structures.exceptions.GoodsCreationException;

import tau.tac.adx.report.adn.MarketSegment;

import static tau.tac.adx.report.adn.MarketSegment.*;

/**
 * The eight gender × age × income segments, with their supply out of the game's population of
 * 10000 users, not split by publisher, device or ad type.
 */
public class SimpleGameMarketSegmentFactory {
	private static GameMarketSegment segment(int supply, MarketSegment gender, MarketSegment age, MarketSegment income) throws GoodsCreationException {
		// Each segment holds exactly one attribute of each kind, so a campaign targeting MALE
		// demands the four male segments.
		return new GameMarketSegment(supply, EnumSet.of(gender, age, income), null, null, null);
	}

	public ImmutableList<GameMarketSegment> getGameMarketSegments(GameState gameState) throws GoodsCreationException {
		// The supplies sum to 1836 + 517 + 1795 + 808 + 1980 + 256 + 2401 + 407 = 10000.
		return ImmutableList.of(
				segment(1836, MALE, YOUNG, LOW_INCOME), segment(517, MALE, YOUNG, HIGH_INCOME),
				segment(1795, MALE, OLD, LOW_INCOME), segment(808, MALE, OLD, HIGH_INCOME),
				segment(1980, FEMALE, YOUNG, LOW_INCOME), segment(256, FEMALE, YOUNG, HIGH_INCOME),
				segment(2401, FEMALE, OLD, LOW_INCOME), segment(407, FEMALE, OLD, HIGH_INCOME));
	}
}

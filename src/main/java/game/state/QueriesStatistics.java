/*
 * Records, for each day's report, the bids, wins and cost per query, and answers the share of bids
 * won on a given day and query. Each day can be recorded once; entries of one report that share a
 * query are summed into one record.
 */
package game.state;

import game.exceptions.GameStateException;

import java.util.HashMap;
import java.util.Map;

import tau.tac.adx.props.AdxQuery;
import tau.tac.adx.report.adn.AdNetworkReport;

/**
 * Each query's bids, wins and cost over our campaigns, by the day on which the report arrived.
 */
public class QueriesStatistics {
	/**
	 * Totals of one query over the report's entries.
	 */
	private record Statistics(int bids, int wins, double cost) {
	}

	private final Map<Integer, Map<AdxQuery, Statistics>> statisticsByDay = new HashMap<>();

	/**
	 * A second report for a day already recorded is refused.
	 */
	public void updateFromAdNetworkReport(int day, AdNetworkReport report) throws GameStateException {
		if (statisticsByDay.containsKey(day))
			throw new GameStateException("A report of day " + day + " is already recorded.");
		Map<AdxQuery, Statistics> statistics = new HashMap<>();
		for (AdNetworkReport.Entry entry : report.entries)
			statistics.merge(entry.query(), new Statistics(entry.bids(), entry.wins(), entry.cost()),
					(a, b) -> new Statistics(a.bids + b.bids, a.wins + b.wins, a.cost + b.cost));
		statisticsByDay.put(day, statistics);
	}

	public double getWonShare(int day, AdxQuery query) {
		// A day never recorded reads as an empty map, so both a missing day and a missing query
		// give NaN.
		Statistics statistics = statisticsByDay.getOrDefault(day, Map.of()).get(query);
		// With zero bids the division is by zero in doubles: NaN when there are no wins either.
		return statistics == null ? Double.NaN : (double) statistics.wins / statistics.bids;
	}
}

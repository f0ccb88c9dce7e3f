package game.state;

import game.exceptions.GameStateException;

import tau.tac.adx.report.adn.AdNetworkReport;

/**
 * TODO
 */
public class QueriesStatistics {
	public void updateFromAdNetworkReport(int day, AdNetworkReport report) throws GameStateException {
	}
}

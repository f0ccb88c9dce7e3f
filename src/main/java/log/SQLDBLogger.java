package log;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Writes the agent's games to a PostgreSQL database with the tables of schema.sql.
 */
public class SQLDBLogger {
	private final String agentName;
	private final Connection connection;

	public SQLDBLogger(String agentName, String host, int port, String dbname, String username, String password) throws LogException {
		this.agentName = agentName;
		this.connection = null; // TODO
	}

	public Connection getConnection() {
		return connection;
	}

	public void closeConnection() throws SQLException {
		connection.close();
	}

	/**
	 * Writes the days row of a day that ends.
	 */
	public void logDay(int gameId, int day, double profit, double qualityScore) {
	}

	/**
	 * Writes the campaigns row of a campaign that is won or lost.
	 */
	public void logCampaign(int gameId, int campaignId, boolean isAgentOwner, double budget) {
	}
}

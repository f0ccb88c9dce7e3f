/*
 * Opens one JDBC connection when built and writes one row per logDay or logCampaign call, each
 * through its own prepared statement whose first value is the agent's name. GameState makes these
 * calls when a day ends or a campaign is recorded. The connection stays open until
 * closeConnection.
 */
package log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Writes the agent's games to a PostgreSQL database with the tables of schema.sql.
 */
public class SQLDBLogger {
	private final String agentName;
	private final Connection connection;

	/**
	 * Connects at once. A failed connection throws LogException with the cause's message.
	 */
	public SQLDBLogger(String agentName, String host, int port, String dbname, String username, String password) throws LogException {
		this.agentName = agentName;
		try {
			this.connection = DriverManager.getConnection("jdbc:postgresql://" + host + ":" + port + "/" + dbname, username, password);
		} catch (SQLException e) {
			// Only the message is kept; the SQLException itself is not attached.
			throw new LogException(e.getMessage());
		}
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
		insert("INSERT INTO days (agent_id, game_id, day_id, profit, qualityscore) VALUES (?, ?, ?, ?, ?)", gameId, day, profit, qualityScore);
	}

	/**
	 * Writes the campaigns row of a campaign that is won or lost.
	 */
	public void logCampaign(int gameId, int campaignId, boolean isAgentOwner, double budget) {
		insert("INSERT INTO campaigns (agent, game_id, campaign_id, isagentowner, budget) VALUES (?, ?, ?, ?, ?)", gameId, campaignId, isAgentOwner, budget);
	}

	/**
	 * Inserts a row whose first column is the agent's name and the rest the given values. An
	 * SQLException is printed and the row is lost.
	 */
	private void insert(String sql, Object... values) {
		// Try-with-resources closes the statement after each row, including when the insert fails.
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			statement.setString(1, agentName);
			// Placeholders count from 1 and the agent name takes the first, so for logCampaign: 1
			// the name, 2 gameId, 3 campaignId, 4 isAgentOwner, 5 budget.
			for (int i = 0; i < values.length; i++)
				statement.setObject(i + 2, values[i]);
			statement.executeUpdate();
		} catch (SQLException e) {
			System.out.println("A SQLException occured! " + e);
			e.printStackTrace();
		}
	}
}

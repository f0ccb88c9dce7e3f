/*
 * Tests SQLDBLogger against the database named in config/dbinfo.properties, so every test except
 * the last needs that database reachable. The tests that write use a name made unique with
 * System.nanoTime. Afterwards they delete the days and campaigns rows for that name, so repeated
 * runs do not collide. Loggers come from TeddyTheBot.getSQLDBLogger, which the last test shows
 * gives null for a missing, malformed or unreachable database info file.
 */
package log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import agent.TeddyTheBot;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SQLDBLoggerTest {
	static final String DB = "config/dbinfo.properties";
	/**
	 * Starts with a newline so it can follow another key in a config; used alone, the empty first
	 * line is skipped when Properties loads the file.
	 */
	static final String AGENT = "\ndblogging=true\nprivatefilelocation=" + DB + "\nadbidder=BasicAdBidder\ncampaignbidder=BasicCampaignBidder"
			+ "\nucsbidder=BasicUCSBidder\nobjectivefunction=IdentityObjectiveFunction\nallocationalgorithm=GreedyAllocation"
			+ "\ngamemarketsegmentfactory=SimpleGameMarketSegmentFactory";

	/**
	 * Deletes the name's rows from days and from campaigns, and returns both update counts, each
	 * followed by a space, for example "3 3 ".
	 */
	static String delete(SQLDBLogger logger, String name) throws Exception {
		String rows = "";
		for (String sql : new String[] {"DELETE FROM days WHERE agent_id = ?", "DELETE FROM campaigns WHERE agent = ?"}) {
			PreparedStatement statement = logger.getConnection().prepareStatement(sql);
			statement.setString(1, name);
			rows += statement.executeUpdate() + " ";
		}
		return rows;
	}

	@Test
	void gameIsLogged() throws Exception {
		String name = "game" + System.nanoTime();
		Path config = Files.createTempFile("agent", null);
		Files.writeString(config, "agentclass=agent.TeddyTheBot\nseed=1\ndays=3\nagentName=" + name + AGENT);
		System.setProperty("sun.java.command", "tau.tac.adx.agentware.Main -config " + config);
		tau.tac.adx.agentware.Main.main(new String[] {"-config", config.toString()});
		// days 0 to 2 deleted; the initial campaign and the two notified
		assertEquals("3 3 ", delete(TeddyTheBot.getSQLDBLogger(name, DB), name));
	}

	@Test
	void finishedGameClosesItsLogger() throws Exception {
		Path config = Files.createTempFile("agent", null);
		Files.writeString(config, AGENT);
		TeddyTheBot agent = new TeddyTheBot(config.toString());
		// The outbox drops everything the agent sends; start runs the agent's setup, after which
		// the game state is expected to hold the logger read below.
		agent.start((to, content) -> {});
		SQLDBLogger logger = agent.getGameState().getSQLDBLogger();
		agent.finish();
		assertTrue(logger.getConnection().isClosed());
	}

	@Test
	void profitTableSumsLastDays() throws Exception {
		String name = "stat" + System.nanoTime();
		SQLDBLogger logger = TeddyTheBot.getSQLDBLogger(name, DB);
		logger.logDay(1, 60, 1, 1);
		logger.logDay(2, 60, 3, 1);
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		Statistics.createProfitTable(new ArrayList<String>(List.of(name)), logger.getConnection());
		System.setOut(stdout);
		// Deleting before the assertion keeps the database clean even when the table is wrong.
		delete(logger, name);
		// 1 + 3; sample deviation sqrt((1 + 1) / (2 - 1)) = 1.41
		assertEquals(name + " & 4.00 & 1.41\\\\\\hline", out.toString().split("\n")[2]);
	}

	@Test
	void badDBInfoGivesNoLogger() throws Exception {
		Path file = Files.createTempFile("db", null);
		// A file that does not exist gives null.
		assertNull(TeddyTheBot.getSQLDBLogger(null, "missing"));
		// A port that is not a number also gives null.
		Files.writeString(file, "port=x");
		assertNull(TeddyTheBot.getSQLDBLogger(null, file.toString()));
		// nothing listens there
		Files.writeString(file, "host=localhost\nport=1");
		assertNull(TeddyTheBot.getSQLDBLogger(null, file.toString()));
	}
}

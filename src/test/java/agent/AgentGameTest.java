/*
 * Plays a whole five-day game through the host's main method with a temporary configuration file
 * and reads what the agent prints. It checks that exactly five campaign bids appear and at least
 * one non-empty bid bundle.
 */
package agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import tau.tac.adx.agentware.Main;

class AgentGameTest {
	/** The host starts the agent from the file in its start command; the agent bids each day and sends bundles. */
	@Test
	void agentPlaysAGameOfTheHost() throws Exception {
		Path config = Files.createTempFile("agent", ".properties");
		Files.writeString(config, "agentclass=agent.TeddyTheBot\nseed=1\ngames=1\ndays=5\nagentName=test\nadbidder=EnvyFreeAdBidder\n"
				+ "campaignbidder=BasicCampaignBidder\nucsbidder=BasicUCSBidder\nobjectivefunction=EffectiveReachRatio\n"
				+ "allocationalgorithm=GreedyGameMultiStep\ngamemarketsegmentfactory=SimpleGameMarketSegmentFactory\ndblogging=false\n");
		// The start command names the same file as the arguments do.
		System.setProperty("sun.java.command", "tau.tac.adx.agentware.Main -config " + config);
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Everything printed during the game goes into the buffer.
		System.setOut(new PrintStream(printed));
		try {
			Main.main(new String[] { "-config", config.toString() });
		} finally {
			// Restored in finally, so a failing game does not leave the console redirected.
			System.setOut(console);
		}
		String output = printed.toString();
		// Counts the matches as the pieces of a split minus one, so five days give five bids.
		assertEquals(5, output.split("to demand: AdNetBidMessage campaign [1-5], budget [1-9]").length - 1);
		// (?s) lets . cross line breaks, so the bundle line may appear anywhere in the output.
		assertTrue(output.matches("(?s).*to adx: AdxBidBundle [1-9]\\d* queries at .*"));
	}
}

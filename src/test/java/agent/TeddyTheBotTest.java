/*
 * Drives the agent by hand with a properties file and a sender that collects what it sends. play
 * delivers the catalog, our campaign, an opportunity and a status, after which the tests read the
 * campaign bid at index 0 and the bundle at index 1. The rows vary the bidder names and check the
 * bids, what the state keeps after a day's reports, and failure on an unknown name.
 */
package agent;

import static org.junit.jupiter.api.Assertions.*;
import static tau.tac.adx.report.adn.MarketSegment.*;

import agent.exceptions.AgentCreationException;

import java.nio.file.Files;
import java.util.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import se.sics.isl.transport.Transportable;
import se.sics.tasim.props.SimulationStatus;

import tau.tac.adx.props.*;
import tau.tac.adx.report.adn.AdNetworkReport;
import tau.tac.adx.report.demand.*;

class TeddyTheBotTest {
	/**
	 * Every message the agent sends, in the order sent, so tests can read them by index.
	 */
	final List<Transportable> sent = new ArrayList<>();

	// Day 0: our campaign 1 (male, reach 1000, budget 500, days 0-2), opportunity 2 (days 1-3).
	TeddyTheBot play(String properties) throws Exception {
		var file = Files.createTempFile("agent", "");
		Files.writeString(file, "adbidder=BasicAdBidder\ncampaignbidder=BasicCampaignBidder\nucsbidder=BasicUCSBidder\nobjectivefunction=IdentityObjectiveFunction\n"
				+ "allocationalgorithm=GreedyGameMultiStep\ngamemarketsegmentfactory=SimpleGameMarketSegmentFactory\n" + properties.replace(' ', '\n'));
		TeddyTheBot agent = new TeddyTheBot(file.toString());
		agent.start((to, content) -> sent.add(content));
		agent.deliver(new PublisherCatalog(List.of("pub")));
		agent.deliver(new InitialCampaignMessage(1, 1000, 0, 2, EnumSet.of(MALE), 1, 1, 500, "demand", "adx"));
		agent.deliver(new CampaignOpportunityMessage(2, 2000, 1, 3, EnumSet.of(FEMALE), 1, 1));
		agent.deliver(new SimulationStatus());
		return agent;
	}

	@ParameterizedTest
	@CsvSource({ "'', 1100, 0.1, 16, 500", "campaignbidder=TestCampaignBidder ucsbidder=NullUCSBidder, 200, 0, 16, 500",
			"adbidder=Agent1AdBidder, 1100, 0.1, 4, 500",
			"adbidder=EnvyFreeAdBidder, 1100, 0.1, 4, 500", "gamemarketsegmentfactory=none, 1100, 0.1, 0, 500" })
	void eachBidderBids(String properties, long budget, double ucsBid, int queries, double budgetLimit) throws Exception {
		play(properties);
		var bid = (AdNetBidMessage) sent.get(0);
		var bundle = (AdxBidBundle) sent.get(1);
		assertEquals(List.of(budget, ucsBid, queries, new AdxBidBundle.Limit(1000, budgetLimit)),
				List.of(bid.getCampaignBudget(), bid.getUcsBid(), bundle.bids.size(), bundle.limits.get(1)));
	}

	@ParameterizedTest
	@CsvSource({ "2, 300, 2, 300", "2, 0, 1, 1100", "9, 300, 1, 1100" })
	void stateKeepsWonAndLostCampaignsDayByDay(int id, long cost, int ours, double budget) throws Exception {
		TeddyTheBot agent = play("adbidder=Agent2AdBidder");
		var state = agent.getGameState();
		AdNetworkReport report = new AdNetworkReport();
		// The entry is for the first query of the day's first bundle.
		report.addEntry(((AdxBidBundle) sent.get(1)).bids.get(0).query(), 1, 4, 1, 0);
		agent.deliver(new AdNetworkDailyNotification(id, cost, 1, 1, 0));
		agent.deliver(report);
		agent.deliver(new SimulationStatus());
		assertEquals(ours, state.getOurActiveCampaigns().size());
		assertEquals(budget, state.getAllActiveCampaigns().get(1).getReward());
		assertEquals(List.of(0.75, 0.5), ((AdxBidBundle) sent.get(2)).bids.stream().limit(2).map(AdxBidBundle.Bid::bid).toList());
	}

	@Test
	void unknownNameFailsAndNextGameStartsFresh() throws Exception {
		// The failed start comes first, so the second game checks that nothing of it remains.
		assertThrows(AgentCreationException.class, () -> play("ucsbidder=Nobody"));
		TeddyTheBot agent = play("");
		agent.finish();
		var state = agent.getGameState();
		// After finish the day is 0 and no campaign of ours remains, while the 8 segments and the
		// allocation algorithm stay set.
		assertEquals(List.of(0, 0, 8, true), List.of(state.getDay(), state.getOurCampaigns().size(), state.getGameMarketSegments().size(), state.getAllocationAlgo() != null));
	}
}

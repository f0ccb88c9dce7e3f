package tau.tac.adx.agentware;

import java.io.FileReader;
import java.util.DoubleSummaryStatistics;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import edu.umich.eecs.tac.props.AdvertiserInfo;
import edu.umich.eecs.tac.props.BankStatus;

import se.sics.isl.transport.Transportable;
import se.sics.tasim.aw.Agent;
import se.sics.tasim.props.SimulationStatus;
import se.sics.tasim.props.StartInfo;

import tau.tac.adx.demand.CampaignStats;
import tau.tac.adx.props.AdxBidBundle;
import tau.tac.adx.props.PublisherCatalog;
import tau.tac.adx.props.ReservePriceInfo;
import tau.tac.adx.report.adn.AdNetworkReport;
import tau.tac.adx.report.adn.MarketSegment;
import tau.tac.adx.report.demand.AdNetBidMessage;
import tau.tac.adx.report.demand.AdNetworkDailyNotification;
import tau.tac.adx.report.demand.CampaignOpportunityMessage;
import tau.tac.adx.report.demand.CampaignReport;
import tau.tac.adx.report.demand.InitialCampaignMessage;
import tau.tac.adx.report.demand.campaign.auction.CampaignAuctionReport;
import tau.tac.adx.report.publisher.AdxPublisherReport;

/**
 * Stand-in for the game's agent-ware client and server (see README): {@code Main -config <file>} creates the agent class
 * that the key agentclass names and plays its games from a seed, printing each message the agent sends. A budget bid of
 * 0.1 to 1 milli per impression of reach, not above a drawn one, wins the campaign at that bid. A campaign's daily
 * reach and cost follow the daily limits of the agent's last bundle.
 */
public class Main {
	private static Random random;
	private static AdNetBidMessage bid;
	private static AdxBidBundle bundle;
	private static double balance;

	/**
	 * Plays the games inside this process with no server connection or login, unlike the
	 * agent-ware Main, which connects the agent to a game server.
	 */
	public static void main(String[] args) throws Exception {
		Properties config = new Properties();
		config.load(new FileReader(args[1]));
		Agent agent = (Agent) Class.forName(config.getProperty("agentclass")).getDeclaredConstructor().newInstance();
		random = new Random(Long.parseLong(config.getProperty("seed")));
		for (int game = 1; game <= Integer.parseInt(config.getProperty("games", "1")); game++)
			play(agent, game, Integer.parseInt(config.getProperty("days", "61")));
	}

	private static void play(Agent agent, int game, int days) {
		Map<Integer, double[]> own = new HashMap<>(); // reach, first day, reach and cost so far
		own.put(0, new double[] { 1000, 1, 0, 0 });
		balance = 0;
		bundle = new AdxBidBundle();
		agent.start(Main::received);
		List.of(new StartInfo(game), new ReservePriceInfo(ReservePriceInfo.ReservePriceType.NONE), new PublisherCatalog(List.of("news", "sport", "weather")),
				new AdvertiserInfo(), new InitialCampaignMessage(0, 1000, 1, 10, EnumSet.of(MarketSegment.FEMALE, MarketSegment.OLD), 1, 1, 1000, "demand", "adx"))
				.forEach(agent::deliver);
		CampaignOpportunityMessage opportunity = null;
		for (int day = 0; day < days; day++) {
			if (day > 0) {
				long reach = opportunity.getReachLimit(), budget = bid.getCampaignBudget();
				double ucsPrice = 0.3 * random.nextDouble(), ucsLevel = bid.getUcsBid() > ucsPrice ? 1 : 0;
				if (budget >= 0.1 * reach && budget <= reach * (0.1 + 0.9 * random.nextDouble()))
					own.put(opportunity.getId(), new double[] { reach, opportunity.getDayStart(), 0, 0 });
				else
					budget = 0;
				balance += budget - ucsLevel * ucsPrice;
				agent.deliver(new AdNetworkDailyNotification(opportunity.getId(), budget, 1, ucsLevel, ucsLevel * ucsPrice));
			}
			bundle.limits.forEach((id, limit) -> {
				double[] stats = own.get(id);
				double gain = Math.min(limit.impressionLimit(), stats[0] - stats[2]), cost = gain * limit.budgetLimit()
						/ Math.max(1, limit.impressionLimit());
				stats[2] += gain;
				stats[3] += cost;
				balance -= cost;
			});
			AdNetworkReport adNetworkReport = new AdNetworkReport();
			bundle.bids.forEach(query -> {
				int wins = 0; // of 10 auctions, each won against a drawn price
				for (int auction = 0; auction < 10; auction++)
					wins += query.bid() > random.nextDouble() ? 1 : 0;
				adNetworkReport.addEntry(query.query(), query.campaignId(), 10, wins, wins * query.bid());
			});
			CampaignReport campaignReport = new CampaignReport();
			for (var stats : own.entrySet())
				if (stats.getValue()[1] <= day)
					campaignReport.addEntry(stats.getKey(), new CampaignStats(stats.getValue()[2], stats.getValue()[3]));
			var target = EnumSet.noneOf(MarketSegment.class); // 2 or 3 attributes
			int left = random.nextInt(4), dayEnd = day + 4 + random.nextInt(8);
			for (int attribute = 0; attribute < 3; attribute++)
				if (attribute != left)
					target.add(MarketSegment.values()[2 * attribute + random.nextInt(2)]);
			opportunity = new CampaignOpportunityMessage(day + 1, 300 + random.nextInt(3000), day + 2, dayEnd, target,
					1 + random.nextDouble(), 1 + random.nextDouble());
			bundle = new AdxBidBundle();
			List.of(campaignReport, adNetworkReport, new AdxPublisherReport(), new BankStatus(balance), new CampaignAuctionReport(), opportunity,
					new SimulationStatus()).forEach(agent::deliver);
		}
		agent.finish();
	}

	private static void received(String receiver, Transportable content) {
		if (content instanceof AdNetBidMessage message) {
			bid = message;
			System.out.println("to " + receiver + ": AdNetBidMessage campaign " + bid.getCampaignId() + ", budget "
					+ bid.getCampaignBudget() + ", ucs " + bid.getUcsBid());
		} else {
			bundle = (AdxBidBundle) content;
			DoubleSummaryStatistics prices = bundle.bids.stream().mapToDouble(AdxBidBundle.Bid::bid).summaryStatistics();
			System.out.println("to " + receiver + ": AdxBidBundle " + prices.getCount() + " queries at " + prices.getMin() + " to "
					+ prices.getMax() + ", limits " + bundle.limits);
		}
	}
}

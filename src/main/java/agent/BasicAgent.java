/*
 * Implements the bidding flow on top of the dispatcher. For each campaign opportunity it sends one
 * combined bid, with the UCS and campaign budget amounts taken from pluggable bidders. On each
 * simulation status it sends an ad bid bundle and moves to the next day. The daily notification
 * decides whether the pending campaign became ours or another agent's, and updates quality score,
 * UCS level and UCS cost. The three bidder fields stay null here, so a subclass must assign them
 * before any opportunity or status message arrives.
 */
package agent;

import agent.interfaces.AdBidder;
import agent.interfaces.CampaignBidder;
import agent.interfaces.UCSBidder;

import edu.umich.eecs.tac.props.BankStatus;

import game.exceptions.GameStateException;
import game.structures.Campaign;

import se.sics.tasim.props.SimulationStatus;

import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsCreationException;

import tau.tac.adx.props.AdxBidBundle;
import tau.tac.adx.report.demand.AdNetBidMessage;
import tau.tac.adx.report.demand.AdNetworkDailyNotification;
import tau.tac.adx.report.demand.CampaignOpportunityMessage;
import tau.tac.adx.report.demand.InitialCampaignMessage;
import tau.tac.adx.report.publisher.AdxPublisherReport;

public class BasicAgent extends AbstractAgent {
	/**
	 * When true, the whole game state is printed on each simulation status.
	 */
	private static final boolean debug = true;
	
	protected AdBidder adBidder;
	protected CampaignBidder campaignBidder;
	protected UCSBidder ucsBidder;

	public BasicAgent() throws GoodsCreationException {

	}

	@Override
	protected void handleInitialCampaignMessage(InitialCampaignMessage campaignMessage) throws GameStateException {
		super.handleInitialCampaignMessage(campaignMessage);

		try {
			Campaign initialCampaign = new Campaign(
					campaignMessage,
					gameState.getGameMarketSegments(),
					gameState.getPublisherNames());

			gameState.addOurCampaign(initialCampaign);
		} catch (BidderCreationException e) {
			System.out.println("A BidderCreationException occured! " + e);
			e.printStackTrace();
		}
	}

	@Override
	protected void handleCampaignOpportunityMessage(CampaignOpportunityMessage campaignOpportunityMessage) {
		System.out.println("[handleCampaignOpportunityMessage]");

		// Stored before the bidders run, so the opportunity is already in gameState when they are
		// called.
		gameState.updatePendingCampaign(campaignOpportunityMessage);

		// Generate the bid
		AdNetBidMessage bid = new AdNetBidMessage(
				ucsBidder.getUCSBid(gameState),
				campaignOpportunityMessage.getId(),
				campaignBidder.getCampaignBid(gameState));

		// Send the bid to the Agent
		sendMessage(gameState.getDemandAgentAddress(), bid);

		// Kept so the daily notification can report and record the budget bid for a lost campaign.
		gameState.updateLastCampaignAndUCSBid(bid);
	}

	@Override
	protected void handleSimulationStatus(SimulationStatus simulationStatus) {
		System.out.println("[handleSimulationStatus]");

		// With no active campaign no ad bid bundle is built, and a null bundle from the bidder is
		// not sent.
		if (gameState.getOurActiveCampaigns().size() > 0) {
			AdxBidBundle bidBundle = adBidder.getAdBid(gameState);

			if (bidBundle != null) {
				sendMessage(gameState.getAdxAgentAddress(), bidBundle);
			}
		}

		if (debug) System.out.println(gameState);

		// Increase the day
		gameState.advanceDay();
	}

	@Override
	protected void handleAdNetworkDailyNotification(
			AdNetworkDailyNotification adNetworkDailyNotification) {
		System.out.println("[handleAdNetworkDailyNotification]");

		// A campaign counts as won only when its id matches the pending opportunity and the cost
		// is non-zero. For example, with opportunity 7 pending, a notification for 7 with cost 0
		// is treated as lost and stored as theirs, with our last budget bid. Quality score and UCS
		// updates below still run if this block throws.
		try {
			// We update the current campaign and the last bids
			if (gameState.getPendingCampaignMessageOpportunity().getId() == adNetworkDailyNotification.getCampaignId() 
					&& adNetworkDailyNotification.getCostMillis() != 0)
			{
				gameState.addOurCampaign(new Campaign(
						gameState.getPendingCampaignMessageOpportunity(), 
						gameState.getGameMarketSegments(),
						adNetworkDailyNotification.getCostMillis(),
						gameState.getPublisherNames()));

			} else {
				System.out.println("\t[handleAdNetworkDailyNotification] We lost campaign id = " + 
						gameState.getPendingCampaignMessageOpportunity().getId() + 
						" with bid " + 
						gameState.getLastCampaignAndUCSBid().getCampaignBudget());

				gameState.addTheirCampaign(new Campaign(
						gameState.getPendingCampaignMessageOpportunity(), 
						gameState.getGameMarketSegments(),
						gameState.getLastCampaignAndUCSBid().getCampaignBudget(),
						gameState.getPublisherNames()));
			}
		} catch (BidderCreationException | GameStateException e) {
			System.out.println("A BidderCreationException occured! " + e);
			e.printStackTrace();
		}

		// We update the qs
		gameState.updateQualityScore(adNetworkDailyNotification.getQualityScore());

		// We update the UCS level and cost
		gameState.updateUCSLevel(adNetworkDailyNotification.getServiceLevel());
		gameState.updateUCSCost(adNetworkDailyNotification.getPrice());
	}

	@Override
	protected void handleBankStatus(BankStatus bankStatus) {
		System.out.println("[handleBankStatus]");
		
		gameState.updateProfit(bankStatus.getAccountBalance());
	}

	@Override
	protected void handleAdxPublisherReport(AdxPublisherReport adxPublisherReport) {
		System.out.println("[handleAdxPublisherReport]");
	}
}

/*
 * Receives each simulation message, picks a handler by the runtime type of its content, and keeps
 * what it learns in a GameState that lives for one simulation. simulationSetup creates that
 * GameState and simulationFinished drops it, so the handlers assume a setup call came first.
 * Subclasses supply the five abstract handlers for bidding and daily updates. The setup messages
 * (start info, agent addresses, publisher catalog, reserve price type) and the daily campaign and
 * ad-network reports are stored here. A GameStateException from a handler is caught and printed at
 * the dispatcher rather than passed to the caller.
 */
package agent;

import edu.umich.eecs.tac.props.AdvertiserInfo;
import edu.umich.eecs.tac.props.BankStatus;

import game.exceptions.GameStateException;
import game.state.GameState;
import game.structures.Campaign;

import se.sics.isl.transport.Transportable;
import se.sics.tasim.aw.Agent;
import se.sics.tasim.aw.Message;
import se.sics.tasim.props.SimulationStatus;
import se.sics.tasim.props.StartInfo;

import tau.tac.adx.demand.CampaignStats;
import tau.tac.adx.props.PublisherCatalog;
import tau.tac.adx.props.ReservePriceInfo;
import tau.tac.adx.report.adn.AdNetworkReport;
import tau.tac.adx.report.demand.AdNetworkDailyNotification;
import tau.tac.adx.report.demand.CampaignOpportunityMessage;
import tau.tac.adx.report.demand.CampaignReport;
import tau.tac.adx.report.demand.CampaignReportKey;
import tau.tac.adx.report.demand.InitialCampaignMessage;
import tau.tac.adx.report.demand.campaign.auction.CampaignAuctionReport;
import tau.tac.adx.report.publisher.AdxPublisherReport;

/**
 * This class is abstract for a reason do not use it as the agent.
 * It dispatches the incoming messages to the matching handlers.
 *
 */

abstract class AbstractAgent extends Agent {
	/**
	 * Created in simulationSetup and set to null in simulationFinished, so it is null outside a
	 * simulation; the handlers read and write it.
	 */
	protected GameState gameState;

	public GameState getGameState() {
		return gameState;
	}

	@Override
	protected void messageReceived(Message message) {

		// Content of a type not tested below falls through every branch and is ignored without any
		// log line.
		Transportable content = message.getContent();
		try{
			if (content instanceof StartInfo) {
				handleStartInfo((StartInfo) content);
			} else if (content instanceof InitialCampaignMessage) {
				handleInitialCampaignMessage((InitialCampaignMessage) content);
			} else if (content instanceof PublisherCatalog) {
				handlePublisherCatalog((PublisherCatalog)content);
			} else if (content instanceof ReservePriceInfo) {
				handleReservePriceInfo((ReservePriceInfo)content);
			} else if (content instanceof AdvertiserInfo) {
				handleAdvertiserInfo((AdvertiserInfo)content);
			} else if (content instanceof CampaignOpportunityMessage) {
				handleCampaignOpportunityMessage((CampaignOpportunityMessage)content);
			} else if (content instanceof SimulationStatus) {
				handleSimulationStatus((SimulationStatus)content);
			} else if (content instanceof BankStatus) {
				handleBankStatus((BankStatus)content);
			} else if (content instanceof AdxPublisherReport) {
				handleAdxPublisherReport((AdxPublisherReport)content);
			} else if (content instanceof CampaignReport) {
				handleCampaignReport((CampaignReport)content);
			} else if (content instanceof AdNetworkDailyNotification) {
				handleAdNetworkDailyNotification((AdNetworkDailyNotification)content);
			} else if (content instanceof CampaignAuctionReport) {
				handleCampaignAuctionReport((CampaignAuctionReport)content);
			} else if (content instanceof AdNetworkReport) {
				handleAdNetworkReport((AdNetworkReport)content);			
			}
		} catch (GameStateException e) {
			System.out.println("A GameStateException occured! " + e);
			e.printStackTrace();
		}
	}

	protected abstract void handleCampaignOpportunityMessage(CampaignOpportunityMessage campaignOpportunityMessage);

	protected abstract void handleSimulationStatus(SimulationStatus simulationStatus);

	protected abstract void handleBankStatus(BankStatus bankStatus);

	protected abstract void handleAdxPublisherReport(AdxPublisherReport adxPublisherReport);

	protected abstract void handleAdNetworkDailyNotification(AdNetworkDailyNotification adNetworkDailyNotification);

	/**
	 * Stores the two addresses that later outgoing messages are sent to; BasicAgent calls this
	 * first and then builds the initial campaign from the same message.
	 */
	protected void handleInitialCampaignMessage(InitialCampaignMessage campaignMessage) throws GameStateException {
		gameState.setDemandAgentAddress(campaignMessage.getDemandAgentAddress());
		gameState.setAdxAgentAddress(campaignMessage.getAdxAgentAddress());
	}

	protected void handleStartInfo(StartInfo startInfo) throws GameStateException {
		System.out.println("[handleStartInfo]");
		gameState.setStartInfo(startInfo);
	}

	protected void handlePublisherCatalog(PublisherCatalog publisherCatalog) throws GameStateException {
		System.out.println("[handlePublisherCatalog]");
		gameState.setPublisherCatalog(publisherCatalog);
	}

	protected void handleReservePriceInfo(ReservePriceInfo reservePriceInfo) throws GameStateException {
		System.out.println("[handleReservePriceInfo]");
		gameState.setReservePriceType(reservePriceInfo.getReservePriceType());
	}

	protected void handleCampaignReport(CampaignReport campaignReport) {
		System.out.println("[handleCampaignReport]");
		CampaignStats cstats;
		// Each entry's targeted impressions and cost are passed to the matching campaign's update
		// methods, so each reported campaign id is expected to be in getOurCampaigns() already.
		for (CampaignReportKey campaignKey : campaignReport.keys()) {
			cstats = campaignReport.getCampaignReportEntry(campaignKey).getCampaignStats();						
			gameState.getOurCampaigns().get(campaignKey.getCampaignId()).updateReachSoFar(cstats.getTargetedImps());
			gameState.getOurCampaigns().get(campaignKey.getCampaignId()).updateCostSoFar(cstats.getCost());
		}
	}

	/**
	 * Auction results are accepted but not used.
	 */
	protected void handleCampaignAuctionReport(CampaignAuctionReport content) {
	}

	protected void handleAdNetworkReport(AdNetworkReport adnetReport) {
		System.out.println("[handleAdNetworkReport]");

		try {
			// The report is filed under gameState's current day. Its GameStateException is caught
			// here, although the dispatcher would also catch it.
			gameState.getQueriesStatistics().updateFromAdNetworkReport(gameState.getDay(),adnetReport);			
		} catch (GameStateException e) {
			System.out.println("A GameStateException occurred! " + e);
			e.printStackTrace();
		}

	}

	private void handleAdvertiserInfo(AdvertiserInfo advertiserInfo) {
		System.out.println("[handleAdvertiserInfo]");
	}

	//Agent entry points

	@Override
	protected void simulationSetup() {
		System.out.println("simulationSetup");
		// A fresh GameState for each simulation, so nothing carries over from a previous game.
		gameState = new GameState();
	}

	@Override
	protected void simulationFinished() {
		System.out.println("simulationFinished");
		//Basically a garbage collection for the agent
		gameState = null;
	}


}

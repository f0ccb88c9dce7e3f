/*
 * Holds what the agent knows during one game: the day, the addresses, the publishers, the goods,
 * the allocation algorithm, the won and lost campaigns, the latest bids and scores, and the query
 * statistics. The day is shared state: it only moves through advanceDay, and the active-campaign
 * queries filter on it. Profit and quality score are only read when advanceDay writes the day's
 * row, so their updates must come before that call to land on the right day. The two campaign maps
 * never share an id because addCampaign checks both before inserting.
 */
package game.state;

import allocations.interfaces.AllocationAlgo;

import com.google.common.collect.ImmutableList;

import game.exceptions.GameStateException;
import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.SQLDBLogger;

import se.sics.tasim.props.StartInfo;

import tau.tac.adx.props.PublisherCatalog;
import tau.tac.adx.props.ReservePriceInfo.ReservePriceType;
import tau.tac.adx.report.demand.AdNetBidMessage;
import tau.tac.adx.report.demand.CampaignOpportunityMessage;

/**
 * What the agent knows of one game. With a logger set, a days row is written when a day ends and
 * a campaigns row when a campaign is won or lost.
 */
public class GameState {
	/**
	 * Starts at 0 and changes only in advanceDay.
	 */
	private int day = 0;
	private int gameId;
	private String demandAgentAddress;
	private String adxAgentAddress;
	private List<String> publisherNames = new ArrayList<String>();
	private ReservePriceType reservePriceType;
	private ImmutableList<GameMarketSegment> gameMarketSegments;
	private AllocationAlgo<GameMarket, GameMarketSegment, Campaign> allocationAlgo;
	private SQLDBLogger sqlDBLogger;
	/**
	 * Won campaigns keyed by campaign id; never holds an id that is also in theirCampaigns.
	 */
	private final Map<Integer, Campaign> ourCampaigns = new HashMap<Integer, Campaign>();
	private final Map<Integer, Campaign> theirCampaigns = new HashMap<Integer, Campaign>();
	private CampaignOpportunityMessage pendingCampaignMessageOpportunity;
	private AdNetBidMessage lastCampaignAndUCSBid;
	/**
	 * Starts at 1.0, so a day row written before any update carries 1.0.
	 */
	private double qualityScore = 1.0;
	private double ucsLevel;
	private double ucsCost;
	private double profit;
	private final QueriesStatistics queriesStatistics = new QueriesStatistics();

	public void setStartInfo(StartInfo startInfo) {
		// The game id of every logged row; rows written before this call carry 0.
		gameId = startInfo.getSimulationID();
	}

	public int getDay() {
		return day;
	}

	/**
	 * Ends the current day: its days row is written, then the day advances.
	 */
	public void advanceDay() {
		// The row is written before the increment, so it carries the day that ends: on day 3 the
		// row says day 3 and the state then moves to day 4.
		if (sqlDBLogger != null)
			sqlDBLogger.logDay(gameId, day, profit, qualityScore);
		day++;
	}

	public String getDemandAgentAddress() {
		return demandAgentAddress;
	}

	public void setDemandAgentAddress(String demandAgentAddress) {
		this.demandAgentAddress = demandAgentAddress;
	}

	public String getAdxAgentAddress() {
		return adxAgentAddress;
	}

	public void setAdxAgentAddress(String adxAgentAddress) {
		this.adxAgentAddress = adxAgentAddress;
	}

	public List<String> getPublisherNames() {
		return publisherNames;
	}

	public void setPublisherCatalog(PublisherCatalog publisherCatalog) {
		// Replaces the initially empty list with the catalog's list.
		publisherNames = publisherCatalog.getPublisherNames();
	}

	public void setReservePriceType(ReservePriceType reservePriceType) {
		this.reservePriceType = reservePriceType;
	}

	public ImmutableList<GameMarketSegment> getGameMarketSegments() {
		return gameMarketSegments;
	}

	public void setGameMarketSegments(ImmutableList<GameMarketSegment> gameMarketSegments) {
		this.gameMarketSegments = gameMarketSegments;
	}

	public AllocationAlgo<GameMarket, GameMarketSegment, Campaign> getAllocationAlgo() {
		return allocationAlgo;
	}

	public void setAllocationAlgo(AllocationAlgo<GameMarket, GameMarketSegment, Campaign> allocationAlgo) {
		this.allocationAlgo = allocationAlgo;
	}

	public SQLDBLogger getSQLDBLogger() {
		return sqlDBLogger;
	}

	public void setSQLDBLogger(SQLDBLogger sqlDBLogger) throws GameStateException {
		// Null is refused, so once a logger is set it cannot be cleared through this setter.
		if (sqlDBLogger == null)
			throw new GameStateException("No logger to set: the games are not logged.");
		this.sqlDBLogger = sqlDBLogger;
	}

	public Map<Integer, Campaign> getOurCampaigns() {
		return ourCampaigns;
	}

	/**
	 * A won campaign. Its campaigns row is written.
	 */
	public void addOurCampaign(Campaign campaign) throws GameStateException {
		addCampaign(ourCampaigns, campaign, true);
	}

	/**
	 * A campaign won by another agent. Its campaigns row is written.
	 */
	public void addTheirCampaign(Campaign campaign) throws GameStateException {
		addCampaign(theirCampaigns, campaign, false);
	}

	private void addCampaign(Map<Integer, Campaign> campaigns, Campaign campaign, boolean isAgentOwner) throws GameStateException {
		// Both maps are checked, so one id can neither be added twice nor be both ours and theirs;
		// the exception comes before the put, so neither the map nor the log changes.
		if (ourCampaigns.containsKey(campaign.getId()) || theirCampaigns.containsKey(campaign.getId()))
			throw new GameStateException("Campaign " + campaign.getId() + " is already known.");
		campaigns.put(campaign.getId(), campaign);
		// Written only after the campaign is stored, with the campaign's reward as the budget
		// column.
		if (sqlDBLogger != null)
			sqlDBLogger.logCampaign(gameId, campaign.getId(), isAgentOwner, campaign.getReward());
	}

	/**
	 * Our campaigns that run on the current day and have not reached their reach yet.
	 */
	public ArrayList<Campaign> getOurActiveCampaigns() {
		return activeCampaigns(ourCampaigns, new ArrayList<Campaign>());
	}

	/**
	 * Ours and their campaigns that run on the current day and have not reached their reach yet.
	 */
	public ArrayList<Campaign> getAllActiveCampaigns() {
		// Our active list is passed in and extended, so our campaigns come first and theirs
		// follow.
		return activeCampaigns(theirCampaigns, getOurActiveCampaigns());
	}

	/**
	 * Appends to the given list and returns that same list. A campaign counts when its start and
	 * end days both include today and its reach is still short of its demand: a campaign of days
	 * 1-3 with demand 2000 counts on days 1, 2 and 3 until its reach reaches 2000.
	 */
	private ArrayList<Campaign> activeCampaigns(Map<Integer, Campaign> campaigns, ArrayList<Campaign> active) {
		for (Campaign campaign : campaigns.values())
			if (campaign.getStartDay() <= day && day <= campaign.getEndDay() && campaign.getReachSoFar() < campaign.getDemand())
				active.add(campaign);
		return active;
	}

	public CampaignOpportunityMessage getPendingCampaignMessageOpportunity() {
		return pendingCampaignMessageOpportunity;
	}

	public void updatePendingCampaign(CampaignOpportunityMessage campaignOpportunityMessage) {
		pendingCampaignMessageOpportunity = campaignOpportunityMessage;
	}

	public AdNetBidMessage getLastCampaignAndUCSBid() {
		return lastCampaignAndUCSBid;
	}

	public void updateLastCampaignAndUCSBid(AdNetBidMessage bid) {
		lastCampaignAndUCSBid = bid;
	}

	public void updateQualityScore(double qualityScore) {
		this.qualityScore = qualityScore;
	}

	public void updateUCSLevel(double ucsLevel) {
		this.ucsLevel = ucsLevel;
	}

	public void updateUCSCost(double ucsCost) {
		this.ucsCost = ucsCost;
	}

	public void updateProfit(double profit) {
		this.profit = profit;
	}

	public QueriesStatistics getQueriesStatistics() {
		return queriesStatistics;
	}

	@Override
	public String toString() {
		String ret = "Game " + gameId + " day " + day + ": profit " + profit + ", quality score " + qualityScore + ", UCS level "
				+ ucsLevel + " at cost " + ucsCost + ", our campaigns " + ourCampaigns.size() + ", their campaigns "
				+ theirCampaigns.size();
		// Only our active campaigns are listed; theirs appear only as a count.
		for (Campaign campaign : getOurActiveCampaigns())
			ret += "\n\t active: " + campaign;
		return ret;
	}
}

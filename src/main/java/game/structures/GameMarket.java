package game.structures;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Table;

import java.util.ArrayList;

import structures.Market;
import structures.exceptions.MarketCreationException;

import tau.tac.adx.ads.properties.AdType;
import tau.tac.adx.devices.Device;

/**
 * Extends Market class with Table of reach coefficients
 *
 */
public class GameMarket extends Market<GameMarketSegment, Campaign>{
	/**
	 * After construction this table holds a cell for every (segment, campaign) pair passed to the
	 * constructor. For any other pair, get returns null.
	 */
	protected final Table<GameMarketSegment, Campaign, Double> reachCoefficientMatrix;
	{
		// This instance initializer runs after super(...) returns and before the constructor body
		// below fills the table.
		reachCoefficientMatrix = HashBasedTable.create();	// Creates reach coefficients table
	}

	/**
	 * Creates a GameMarket by assigning segments and campaigns and constructing the reach coefficients table
	 * @param marketSegments
	 * @param campaigns
	 * @throws MarketCreationException
	 */
	public GameMarket(ImmutableList<GameMarketSegment> marketSegments, ArrayList<Campaign> campaigns) throws MarketCreationException {
		super(marketSegments, campaigns);		// sets segments and campaigns
		for(GameMarketSegment segment : marketSegments){
			for(Campaign campaign : campaigns){
				// Coefficients multiply, so a mobile video segment gets mobileCoef * videoCoef.
				// For example, 1.2 * 0.8 = 0.96.
				if(campaign.demandsGood(segment)){  //Adjusts the coefficient in case of mobile/video requirements
					double coeff = 1.0;
					if(segment.getDevice() == Device.mobile){
						coeff *= campaign.getMobileCoef();
					}
					if(segment.getAdType() == AdType.video){
						coeff *= campaign.getVideoCoef();
					}
					reachCoefficientMatrix.put(segment, campaign, coeff);
				}else{
					reachCoefficientMatrix.put(segment, campaign, 0.0);
				}
			}
		}
	}

	/**
	 * Gives access to the reach coefficient of good and bidder from the table
	 * @param gms
	 * @param c
	 * @return
	 */
	public double getReachCoefficient(GameMarketSegment gms, Campaign c){
		// Unboxing a missing cell throws NullPointerException. Only pairs from the constructor's
		// lists are safe to look up.
		return reachCoefficientMatrix.get(gms, c);
	}

	@Override
	protected String stringGoodsInfo() {
		String ret = String.format("%-10s %-30s %-20s %-20s %-20s %-20s", "Supply", "Segments", "Publisher", "Device", "AdType", "Reserve");
		for (GameMarketSegment gameMarketSegment : goods) {
			ret += "\n"+ String.format("%-10s %-30s %-20s %-20s %-20s %-20s", gameMarketSegment.getSupply(),
					gameMarketSegment.getMarketSegment(), gameMarketSegment.getPublisher(),
					gameMarketSegment.getDevice(), gameMarketSegment.getAdType(),
					gameMarketSegment.getReservePrice());
		}
		return ret;
	}

	@Override
	public String stringConnectionsMatrix() {
		String ret = super.stringConnectionsMatrix();
		ret += "\nReach Coefficient Matrix";  //OK for giving pretty string to user
		for (GameMarketSegment gameMarketSegment : goods) {
			ret += "\n";
			for (Campaign campaign : bidders) {
				ret += "\t "
						+ String.format("%.4f", reachCoefficientMatrix.get(gameMarketSegment, campaign));
			}
			
		}
		return ret + "\n";
	}
	
	@Override
	protected String stringBiddersInfo() {
		String ret = String.format("%-10s %-30s %-20s %-20s %-10s %-10s %-15s %-15s %-15s",
				"Id", "Target Segment", "Demand", "Budget", "Start", "Ends", "Mobile Coef", "Video Coef", "ReachSoFar");
		
		for (Campaign campaign : bidders) {
			// The Budget column is filled from getReward, formatted to two decimals.
			ret += "\n"+String.format("%-10s %-30s %-20s %-20s %-10s %-10s %-15s %-15s %-15s", campaign.getId(),
					campaign.getTargetSegments(), campaign.getDemand(), String.format("%.2f", campaign.getReward()),
					campaign.getStartDay(), campaign.getEndDay(), campaign.getMobileCoef(), campaign.getVideoCoef(),
					campaign.getReachSoFar());
		}
		return ret;
	}
	
}

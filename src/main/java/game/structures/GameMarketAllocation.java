/*
 * Adds to the market allocation a per-campaign effective allocation that weights allocated units
 * by the market's reach coefficients.
 */
package game.structures;

import allocations.objectivefunction.interfaces.ObjectiveFunction;

import com.google.common.collect.Table;

import structures.MarketAllocation;
import structures.exceptions.MarketAllocationException;

public class GameMarketAllocation extends MarketAllocation<GameMarket, GameMarketSegment, Campaign > {

	public GameMarketAllocation(GameMarket m, Table<GameMarketSegment, Campaign, Integer> allocation, ObjectiveFunction f) throws MarketAllocationException {
		super(m, allocation, f);
	}

	public double effectiveAllocationToCampaign(Campaign campaign) throws MarketAllocationException{
		if(!allocation.containsColumn(campaign))
			throw new MarketAllocationException("Campaign not found.");

		// Sums coefficient times units over every good: 100 units at coefficient 0.5 plus 20 units
		// at 1.0 give 70.0.
		double totalEffectiveAllocation = 0;
		for(GameMarketSegment gms : market.getGoods()){
			totalEffectiveAllocation += market.getReachCoefficient(gms, campaign) * allocation.get(gms, campaign);
		}
		return totalEffectiveAllocation;
	}

}

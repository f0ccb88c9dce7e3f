package agent.bidders.envyfree;

import agent.interfaces.AdBidder;

import algorithms.pricing.RestrictedEnvyFreePricesLP;
import algorithms.pricing.RestrictedEnvyFreePricesLPSolution;

import allocations.error.AllocationAlgoException;
import allocations.interfaces.AllocationAlgo;

import com.google.common.collect.ImmutableList;

import edu.umich.eecs.tac.props.Ad;

import game.state.GameState;
import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketSegment;

import ilog.concert.IloException;

import structures.MarketAllocation;
import structures.exceptions.AllocationException;
import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketAllocationException;
import structures.exceptions.MarketCreationException;
import structures.exceptions.MarketOutcomeException;

import tau.tac.adx.ads.properties.AdType;
import tau.tac.adx.devices.Device;
import tau.tac.adx.props.AdxBidBundle;
import tau.tac.adx.props.AdxQuery;

/**
 * Bids for our campaigns from an allocation over all active campaigns, priced by the restricted
 * envy-free LP without market clearance.
 */
public class SimpleEnvyFreeAdBidder implements AdBidder {
	// static member
	private static final boolean debug = true;	// set to true for debugging output
	/**
	 * The bid floor: LP prices below it are raised to it.
	 */
	private static final double minBid = 0.1; //$$$ some minimal bid

	@Override
	public AdxBidBundle getAdBid(GameState gameState) {
		try {

			ImmutableList<GameMarketSegment> gameMarketSegments = gameState.getGameMarketSegments();

			// get the AllocationAlgo that was used to compute allocations and piggyback off of it
			//TODO: Use another allocation algo for Envy Free Prices
			AllocationAlgo<GameMarket,GameMarketSegment,Campaign> allocationAlgo = gameState.getAllocationAlgo();

			// create markets data structure
			GameMarket gameMarket = new GameMarket(gameMarketSegments, gameState.getAllActiveCampaigns());

			// ask this algo for allocation instead of waiting for them to get populated in TACAdnetworkState
			MarketAllocation<GameMarket, GameMarketSegment, Campaign> alloc = allocationAlgo.Solve(gameMarket);

			// Prices come from the allocation of all active campaigns, not only ours.
			RestrictedEnvyFreePricesLP<GameMarket, GameMarketSegment, Campaign> refplp =
					new RestrictedEnvyFreePricesLP<>(alloc);
			// disable market clearance conditions since this is Envy Free program
			refplp.setMarketClearanceConditions(false);
			refplp.createLP();

			RestrictedEnvyFreePricesLPSolution<GameMarket, GameMarketSegment, Campaign> prices = refplp.Solve();

			System.out.println("Model for day "+gameState.getDay());
			// print market state
			System.out.println(gameMarket);
			// print allocation state
			alloc.printAllocation();
			// print prices
			prices.printPrices();

			AdxBidBundle bidBundle = new AdxBidBundle();

			for (Campaign camp : gameState.getOurActiveCampaigns()) {

				System.out.println("\tGenerating bid bundle for campaign: " + camp);
			    // Both limits stay 0 for a campaign with no allocated segment, and that zero limit
			    // is still set.
			    int dailyReachLimit = 0;
			    double dailyBudgetLimit = 0;
			    
			    for (GameMarketSegment ms : gameMarket.getGoods()) {

				
			    	// Segments with zero allocation get no queries.
			    	if ( alloc.getAllocation(ms, camp) > 0 ) {
			    		dailyReachLimit += alloc.getAllocation(ms, camp);
						System.out.println("There was an allocation of " + alloc.getAllocation(ms, camp));
				    	System.out.println("\t from " + ms);
				    	System.out.println("\t to " + camp);
						System.out.println("Price is --> " + prices.getPrice(ms));
				    	// LP prices below the floor are raised to it; a price of 0.03 bids 0.1.
				    	double p = Math.max(minBid, prices.getPrice(ms));
				    	// The budget buys the segment's allocation at the bid price.
				    	dailyBudgetLimit += alloc.getAllocation(ms, camp) * p;

						for (String pubName : gameState.getPublisherNames()){
							// Each publisher gets four queries per segment (mobile and pc, text
							// and video) at the same price, each with limit allocation × price.
							bidBundle.addQuery(new AdxQuery(pubName, ms.getMarketSegment(), Device.mobile, AdType.text), p, new Ad(null), camp.getId(), 1, alloc.getAllocation(ms, camp) * p);
							bidBundle.addQuery(new AdxQuery(pubName, ms.getMarketSegment(), Device.mobile, AdType.video), p, new Ad(null), camp.getId(), 1, alloc.getAllocation(ms, camp) * p);
							bidBundle.addQuery(new AdxQuery(pubName, ms.getMarketSegment(), Device.pc, AdType.text), p, new Ad(null), camp.getId(), 1, alloc.getAllocation(ms, camp) * p);
							bidBundle.addQuery(new AdxQuery(pubName, ms.getMarketSegment(), Device.pc, AdType.video), p, new Ad(null), camp.getId(), 1, alloc.getAllocation(ms, camp) * p);
						}
				    }
			    }
			    
			    //set daily budget and reach
			    bidBundle.setCampaignDailyLimit(camp.getId(), dailyReachLimit, dailyBudgetLimit);
			}

			return bidBundle;
		}

		// catch a bunch of exceptions, most of which should not really happen
		catch (BidderCreationException | MarketCreationException | MarketOutcomeException |
				MarketAllocationException | GoodsException | AllocationException |
				IloException | AllocationAlgoException e  ) {
			System.out.println("An exception occured in EnvyFreeAdBidder! " + e );
			e.printStackTrace();
			// Any listed failure yields no bundle for the day.
			return null;
		}

	}

}

/*
 * Allocates segment supply to campaigns greedily, one fixed step at a time. Each campaign keeps a
 * queue of the segments it demands that still have at least a step of supply, cheapest reserve
 * price first. The campaigns themselves sit in one queue ordered by the marginal value of their
 * next step. Solve repeatedly takes the best campaign, gives it a step of its top segment and
 * updates the shared supply and reach maps. When that segment runs short, Solve rebuilds every
 * queue through createStructures. The finished table is wrapped in a GameMarketAllocation that is
 * scored by the objective function.
 */
package allocations;

import allocations.error.AllocationAlgoErrorCodes;
import allocations.error.AllocationAlgoException;
import allocations.interfaces.AllocationAlgo;
import allocations.objectivefunction.interfaces.ObjectiveFunction;

import com.google.common.collect.HashBasedTable;

import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketAllocation;
import game.structures.GameMarketSegment;

import ilog.concert.IloException;

import java.util.Comparator;
import java.util.HashMap;
import java.util.PriorityQueue;

import structures.exceptions.AllocationException;
import structures.exceptions.BidderCreationException;
import structures.exceptions.GoodsCreationException;
import structures.exceptions.GoodsException;
import structures.exceptions.MarketAllocationException;

public class GreedyGameMultiStep implements AllocationAlgo<GameMarket,GameMarketSegment,Campaign> {
	/**
	 * The amount moved per iteration, and the least remaining supply a segment needs to stay
	 * eligible.
	 */
	private final int stepSize;
	private final ObjectiveFunction f;
	
	/**
	 * Orders by value in reverse, so poll returns the campaign with the highest marginal value;
	 * equal values tie.
	 */
	protected class CampaignValueTupleComparator implements Comparator<CampaignValueTuple> {
		@Override
		public int compare(CampaignValueTuple c1, CampaignValueTuple c2) {
			if (c1.value < c2.value)
				return(1);
			else if (c1.value > c2.value) 
				return(-1);
			else 
				return(0);
		}
	}
	
	/**
	 * Higher reach comes first.
	 */
	protected class MarketSegmentReachTupleComparatorByReach implements Comparator<MarketSegmentReachTuple> {
		@Override
		public int compare(MarketSegmentReachTuple c1, MarketSegmentReachTuple c2) { 
			if (c1.reach < c2.reach)
				return(1);
			else if (c1.reach > c2.reach)
				return(-1);
			else 
				return(0);
		}
	}
	
	/**
	 * Lower reserve price comes first.
	 */
	protected class MarketSegmentReachTupleComparatorByReserve implements Comparator<MarketSegmentReachTuple> {
		@Override
		public int compare(MarketSegmentReachTuple c1, MarketSegmentReachTuple c2) { 	
			if (c1.gms.getReservePrice() < c2.gms.getReservePrice())
				return(-1);
			else if (c1.gms.getReservePrice() > c2.gms.getReservePrice())
				return(1);
			else 
				return(0);
		}
	}	
	
	protected class MarketSegmentReachTupleComparatorReserveReach implements Comparator<MarketSegmentReachTuple> {
	    MarketSegmentReachTupleComparatorByReserve comparatorReserve;
	    MarketSegmentReachTupleComparatorByReach comparatorReach;
	    
	    public MarketSegmentReachTupleComparatorReserveReach () {
	    	comparatorReserve = new MarketSegmentReachTupleComparatorByReserve();
		    comparatorReach = new MarketSegmentReachTupleComparatorByReach();
	    }
    	
		/**
		 * Reserve price decides first and reach only breaks ties: reserves 0.1 and 0.2 put the 0.1
		 * segment first whatever the reach, while equal reserves with reaches 0.8 and 0.5 put the
		 * 0.8 segment first.
		 */
		@Override
		public int compare(MarketSegmentReachTuple o1, MarketSegmentReachTuple o2) {
			if(comparatorReserve.compare(o1, o2) != 0) {
				return(comparatorReserve.compare(o1, o2));
			} else if (comparatorReach.compare(o1, o2) != 0) {
				return(comparatorReach.compare(o1, o2));
			} else { 
				return(0);
			}
		}
	}
	
	public GreedyGameMultiStep(int stepSize, ObjectiveFunction f) throws AllocationAlgoException {
		// A step of zero or less would never use up supply, so the main loop could not end.
		if(stepSize <= 0) 
			throw new AllocationAlgoException(AllocationAlgoErrorCodes.STEP_NEGATIVE);
		this.stepSize = stepSize;
		this.f = f;
	}

	@Override
	public GameMarketAllocation Solve(GameMarket market) throws IloException, AllocationAlgoException, BidderCreationException, GoodsCreationException, AllocationException, GoodsException, MarketAllocationException {
		// Every segment–campaign pair starts at 0, so allocation.get in the loop always returns a
		// number to add the step to.
		HashBasedTable<GameMarketSegment,Campaign,Integer> allocation = HashBasedTable.create();
		
		for(GameMarketSegment segment : market.getGoods()) 
			for(Campaign campaign : market.getBidders()) 
				allocation.put(segment, campaign, 0);
		
		HashMap<GameMarketSegment,Integer> remainingSupply = new HashMap<GameMarketSegment,Integer>();
		for(GameMarketSegment gms : market.getGoods()) 	
			remainingSupply.put(gms, gms.getSupply());
		
		// Measured in reach units: it starts at the campaign's reach so far and grows by the reach
		// coefficient times the step.
		HashMap<Campaign, Double> currentEffectiveAllocationToCampaign = new HashMap<Campaign, Double>();
		for(Campaign c : market.getBidders()) 
			currentEffectiveAllocationToCampaign.put(c, (double)c.getReachSoFar());
		
		PriorityQueue<CampaignValueTuple> campaignsPrioQueue = new PriorityQueue<CampaignValueTuple>(new CampaignValueTupleComparator());
		HashMap<Campaign, PriorityQueue<MarketSegmentReachTuple>> queuesOfMarketSegments = new HashMap<Campaign, PriorityQueue<MarketSegmentReachTuple>>();
		createStructures(market, remainingSupply, currentEffectiveAllocationToCampaign, campaignsPrioQueue, queuesOfMarketSegments);
		
		CampaignValueTuple campaignValueTuple;
		// Each pass takes supply from some segment, so the loop ends once no campaign has a
		// positive-value step left.
		while((campaignValueTuple = campaignsPrioQueue.poll())!=null) {
			Campaign c = campaignValueTuple.c;
			// A campaign enters the queue only together with its segment queue, and its queue is
			// never empty, so get and peek both return a value here.
			GameMarketSegment gms = queuesOfMarketSegments.get(c).peek().gms;
			allocation.put(gms, c, allocation.get(gms, c)+stepSize);
			remainingSupply.put(gms, remainingSupply.get(gms)-stepSize);
			currentEffectiveAllocationToCampaign.put(c, currentEffectiveAllocationToCampaign.get(c) + market.getReachCoefficient(gms, c)*stepSize);
			// Other campaigns may have this segment at the top of their queues too, so all queues
			// are rebuilt to drop it; this keeps remaining supply from going negative.
			if(remainingSupply.get(gms)<stepSize) { 
            /*
             * If there is not enough supply left in the selected Market Segment to go up, we recompute the whole priority queue.
             */
				campaignsPrioQueue = new PriorityQueue<CampaignValueTuple>(new CampaignValueTupleComparator());
				queuesOfMarketSegments = new HashMap<Campaign, PriorityQueue<MarketSegmentReachTuple>>();
				createStructures(market, remainingSupply, currentEffectiveAllocationToCampaign, campaignsPrioQueue, queuesOfMarketSegments);
			} else { 
				// The segment queue is unchanged, so the same segment stays on top; the value is
				// recomputed at the new reach, and the campaign drops out once it is not positive
				// or demand is met.
				double value = getValue(c, queuesOfMarketSegments.get(c).peek(), currentEffectiveAllocationToCampaign.get(c));
				if(value>0 && currentEffectiveAllocationToCampaign.get(c)<c.getDemand()) 
					campaignsPrioQueue.add(new CampaignValueTuple(c, value));
			}
		}
		
		return(new GameMarketAllocation(market, allocation, f));
	}
	
	@Override
	public ObjectiveFunction getObjectiveFunction() { return f; }
	
	/**
	 * Objective gain from one more step on this segment, minus that step's reserve cost; e.g. step
	 * 10, reach 0.5, current 100 and reserve 0.2 give f(105) − f(100) − 2.
	 */
	public double getValue(Campaign c, MarketSegmentReachTuple marketSegmentReachTuple, double currentEffectiveAllocation) {
		return(f.getObjective(c.getReward(), c.getDemand(), currentEffectiveAllocation+marketSegmentReachTuple.reach*stepSize)-f.getObjective(c.getReward(), c.getDemand(), currentEffectiveAllocation)-marketSegmentReachTuple.gms.getReservePrice()*stepSize);
	}
	
	/**
	 * Fills the queue and map passed in, in place; a campaign with no eligible segment, with
	 * demand already met or with a non-positive value is left out of both.
	 */
	public void createStructures(GameMarket market, HashMap<GameMarketSegment, Integer> remainingSupply, HashMap<Campaign, Double> currentEffectiveAllocationToCampaign, PriorityQueue<CampaignValueTuple> campaignsPrioQueue, HashMap<Campaign, PriorityQueue<MarketSegmentReachTuple>> queuesOfMarketSegments) {
		for(Campaign c : market.getBidders()) {
			PriorityQueue<MarketSegmentReachTuple> priorityQueue = new PriorityQueue<MarketSegmentReachTuple>(new MarketSegmentReachTupleComparatorReserveReach());
			for(GameMarketSegment gms : market.getGoods()) {
				// Segments with less than one step of supply are skipped, so any step taken from a
				// queue top fits in the remaining supply.
				if(c.demandsGood(gms) && remainingSupply.get(gms)>=stepSize) {
					priorityQueue.add(new MarketSegmentReachTuple(gms, market.getReachCoefficient(gms, c)));
				}
			}
			if(priorityQueue.size()>0 && currentEffectiveAllocationToCampaign.get(c)<c.getDemand()) {
				double value = getValue(c, priorityQueue.peek(), currentEffectiveAllocationToCampaign.get(c));
				if(value>0) { 
					campaignsPrioQueue.add(new CampaignValueTuple(c, value));
					queuesOfMarketSegments.put(c, priorityQueue);
				}
			}
		}
	}
	
	/**
	 * Holds a segment with its reach coefficient for the one campaign whose queue holds it.
	 */
	protected class MarketSegmentReachTuple {
		private final GameMarketSegment gms;
		private final double reach;
		
		MarketSegmentReachTuple(GameMarketSegment gms, double reach) {
			this.gms = gms;
			this.reach = reach;
		}
		
		@Override
		public String toString() {
			return("("+gms+","+reach+","+gms.getReservePrice()+")");
		}
	}	
	
	protected class CampaignValueTuple {
		protected final Campaign c;
		/**
		 * Fixed when the tuple is queued; it depends only on the campaign's own reach and top
		 * segment, which change only when that campaign is polled or the queues are rebuilt.
		 */
		protected double value;
		
		CampaignValueTuple(Campaign c, double value) {
			this.c = c;
			this.value = value;
		}
		
		public void updateValue(double value) { 
			this.value = value;
		}
		
		@Override
		public String toString() {
			return("(id = "+c.getId()+", value = "+value+")");
		}
	}		
}

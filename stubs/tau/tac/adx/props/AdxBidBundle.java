package tau.tac.adx.props;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import edu.umich.eecs.tac.props.Ad;
import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the agent's ad bids of a day, with the daily limits of its campaigns. */
public class AdxBidBundle implements Transportable {
	public record Bid(AdxQuery query, double bid, Ad ad, int campaignId, int weight, double dailyLimit) {
	}

	public record Limit(int impressionLimit, double budgetLimit) {
	}

	public final List<Bid> bids = new ArrayList<Bid>();
	public final Map<Integer, Limit> limits = new HashMap<Integer, Limit>();

	public void addQuery(AdxQuery query, double bid, Ad ad, int campaignId, int weight, double dailyLimit) {
		bids.add(new Bid(query, bid, ad, campaignId, weight, dailyLimit));
	}

	public void setCampaignDailyLimit(int campaignId, int impressionLimit, double budgetLimit) {
		limits.put(campaignId, new Limit(impressionLimit, budgetLimit));
	}
}

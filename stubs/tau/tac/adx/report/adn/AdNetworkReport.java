package tau.tac.adx.report.adn;

import java.util.ArrayList;
import java.util.List;

import se.sics.isl.transport.Transportable;
import tau.tac.adx.props.AdxQuery;

/** Stand-in for the game's agent-ware client and server (see README): yesterday's bids, wins and cost per query and campaign. */
public class AdNetworkReport implements Transportable {
	public record Entry(AdxQuery query, int campaignId, int bids, int wins, double cost) {
	}

	public final List<Entry> entries = new ArrayList<Entry>();

	public void addEntry(AdxQuery query, int campaignId, int bids, int wins, double cost) {
		entries.add(new Entry(query, campaignId, bids, wins, cost));
	}
}

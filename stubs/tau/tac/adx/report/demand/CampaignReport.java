package tau.tac.adx.report.demand;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import se.sics.isl.transport.Transportable;
import tau.tac.adx.demand.CampaignStats;

/** Stand-in for the game's agent-ware client and server (see README): the cumulative figures of the agent's campaigns. */
public class CampaignReport implements Transportable {
	public static class Entry {
		private final CampaignStats campaignStats;

		Entry(CampaignStats campaignStats) {
			this.campaignStats = campaignStats;
		}

		public CampaignStats getCampaignStats() {
			return campaignStats;
		}
	}

	private final Map<CampaignReportKey, Entry> entries = new LinkedHashMap<CampaignReportKey, Entry>();

	public void addEntry(int campaignId, CampaignStats campaignStats) {
		entries.put(new CampaignReportKey(campaignId), new Entry(campaignStats));
	}

	public Set<CampaignReportKey> keys() {
		return entries.keySet();
	}

	public Entry getCampaignReportEntry(CampaignReportKey key) {
		return entries.get(key);
	}
}

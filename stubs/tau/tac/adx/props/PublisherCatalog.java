package tau.tac.adx.props;

import java.util.List;

import se.sics.isl.transport.Transportable;

/** Stand-in for the game's agent-ware client and server (see README): the names of the game's publishers. */
public class PublisherCatalog implements Transportable {
	private final List<String> publisherNames;

	public PublisherCatalog(List<String> publisherNames) {
		this.publisherNames = publisherNames;
	}

	public List<String> getPublisherNames() {
		return publisherNames;
	}
}

package tau.tac.adx.ads.properties;

/** Stand-in for the game's agent-ware client and server (see README): the type of an ad. */
public enum AdType {
	text, video
}

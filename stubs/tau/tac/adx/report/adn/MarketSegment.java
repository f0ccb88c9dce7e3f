package tau.tac.adx.report.adn;

/** Stand-in for the game's agent-ware client and server (see README): the attributes of a user that a market segment is made of. */
public enum MarketSegment {
	MALE, FEMALE, YOUNG, OLD, LOW_INCOME, HIGH_INCOME
}

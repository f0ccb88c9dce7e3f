package tau.tac.adx.devices;

/** Stand-in for the game's agent-ware client and server (see README): the device an ad is shown on. */
public enum Device {
	mobile, pc
}

package tau.tac.adx.agentware;

/** Stand-in for the game's agent-ware client and server (see README): TODO */
public class Main {
	public static void main(String[] args) {
	}
}

/*
 * Builds an agent from a properties file. String keys select the ad, campaign and UCS bidders, an
 * objective function, an allocation algorithm and a market segment factory, and the chosen objects
 * go into the inherited fields and a fresh GameState. Construct does this at creation and again at
 * the end of each simulation, so the next game starts from a newly configured state rather than
 * from the base class's bare one. When the dblogging key is true, simulationSetup opens an SQL
 * logger from a second properties file of connection settings, and simulationFinished closes it
 * before rebuilding.
 */
package agent;

import agent.bidders.basic.BasicAdBidder;
import agent.bidders.basic.BasicCampaignBidder;
import agent.bidders.basic.BasicUCSBidder;
import agent.bidders.basic.NullUCSBidder;
import agent.bidders.envyfree.SimpleEnvyFreeAdBidder;
import agent.bidders.experiments.Agent1AdBidder;
import agent.bidders.experiments.Agent2AdBidder;
import agent.bidders.experiments.TestCampaignBidder;
import agent.exceptions.AgentCreationException;
import agent.interfaces.AdBidder;
import agent.interfaces.CampaignBidder;
import agent.interfaces.UCSBidder;

import allocations.ConcaveAllocation;
import allocations.GreedyGameMultiStep;
import allocations.LinearAllocation;
import allocations.error.AllocationAlgoException;
import allocations.greedy.GreedyAllocation;
import allocations.greedy.GreedyMultiStepAllocation;
import allocations.interfaces.AllocationAlgo;
import allocations.objectivefunction.ConcaveObjectiveFunction;
import allocations.objectivefunction.ConvexObjectiveFunction;
import allocations.objectivefunction.EffectiveReachRatio;
import allocations.objectivefunction.IdentityObjectiveFunction;
import allocations.objectivefunction.LinearConvexObjectiveFunction;
import allocations.objectivefunction.LinearSigmoidObjectiveFunction;
import allocations.objectivefunction.interfaces.ObjectiveFunction;
import allocations.optimal.SingleStepWelfareMaxAllocationILP;

import com.google.common.collect.ImmutableList;

import game.exceptions.GameStateException;
import game.state.GameState;
import game.structures.Campaign;
import game.structures.GameMarket;
import game.structures.GameMarketSegment;
import game.structures.factory.SimpleGameMarketSegmentFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

import log.LogException;
import log.SQLDBLogger;

import structures.exceptions.GoodsCreationException;

public class TeddyTheBot extends BasicAgent {

	/**
	 * Read from the agentName key and passed as the logger's agent name.
	 */
	private String agentConfigName;

	/**
	 * Only ever set to true in Construct, so once enabled it stays on across rebuilds.
	 */
	private boolean dblogging = false;
	private String privateFileLocation;
	private String configFileLocation;

	public TeddyTheBot () throws GoodsCreationException, AgentCreationException, GameStateException {
		Construct(); 
	}

	/**
	 * The path given here is used instead of the one taken from the launch command.
	 */
	public TeddyTheBot (String configFileLocation) throws GoodsCreationException, AgentCreationException, GameStateException {
		this.configFileLocation = configFileLocation;
		Construct();
	}

	/**
	 * Each selector throws AgentCreationException on an unknown name. A missing key passes null to
	 * a String switch, which throws NullPointerException. A config file that cannot be read throws
	 * AgentCreationException. Allocation errors are only printed, so the constructor can return with
	 * bidders, the allocation algorithm or segments still unset.
	 */
	private void Construct() throws GoodsCreationException, AgentCreationException, GameStateException {
		try {

			Properties prop = new Properties();
			// Without an explicit path, the file name is the launch command from the
			// sun.java.command system property with its first 35 characters cut off.
			String configFile = (configFileLocation == null) ? System.getProperty("sun.java.command").substring(35) : configFileLocation;

			// try-with-resources closes the stream even when load throws.
			try (InputStream input = new FileInputStream(configFile)) {
				// load a properties file
				prop.load(input);
			}

			agentConfigName = prop.getProperty("agentName");


			AdBidder adBidder = null;
			CampaignBidder campaignBidder = null;
			UCSBidder ucsBidder = null;

			AllocationAlgo<GameMarket, GameMarketSegment, Campaign> allocationAlgo = null;
			ObjectiveFunction objectiveFunction = null;

			ImmutableList<GameMarketSegment> listOfGameMarketSegments = null;

			// Made before the selectors so the segment factory can read it. A rebuild therefore
			// replaces the previous game's state even if a later selector throws.
			gameState = new GameState();

			/*-----------------------------------------------------------
			 * Adbidder
			 * -----------------------------------------------------------*/
			switch(prop.getProperty("adbidder")) {
			case "BasicAdBidder" :
				adBidder = new BasicAdBidder();
				break;
			case "Agent1AdBidder" :
				adBidder = new Agent1AdBidder();
				break;
			case "Agent2AdBidder" :
				adBidder = new Agent2AdBidder();
				break;
			case "EnvyFreeAdBidder" :
				adBidder = new SimpleEnvyFreeAdBidder();
				break;
			default:
				throw new AgentCreationException("Unknown AdBidder");
			}

			/*-----------------------------------------------------------
			 * Campaignbidder
			 * -----------------------------------------------------------*/
			switch(prop.getProperty("campaignbidder")) {
			case "BasicCampaignBidder" :
				campaignBidder= new BasicCampaignBidder();
				break;
			case"TestCampaignBidder":
				campaignBidder= new TestCampaignBidder();
				break;
			default:
				throw new AgentCreationException("Unknown CamapignBidder");
			}

			/*-----------------------------------------------------------
			 * UCSBidder
			 * -----------------------------------------------------------*/
			switch(prop.getProperty("ucsbidder")) {
			case "BasicUCSBidder" :
				ucsBidder = new BasicUCSBidder();
				break;
			case "NullUCSBidder" :
				ucsBidder = new NullUCSBidder();
				break;
			default:
				throw new AgentCreationException("Unknown UCSBidder");
			}

			/*-----------------------------------------------------------
			 * ObjectiveFunction
			 * -----------------------------------------------------------*/
			switch(prop.getProperty("objectivefunction")) {
			case "LinearConvexObjectiveFunction" :
				objectiveFunction = new LinearConvexObjectiveFunction();
				break;
			case "LinearSigmoidObjectiveFunction" :
				objectiveFunction = new LinearSigmoidObjectiveFunction();
				break;
			case "IdentityObjectiveFunction" :
				objectiveFunction = new IdentityObjectiveFunction();
				break;
			case "ConcaveObjectiveFunction" :
				objectiveFunction = new ConcaveObjectiveFunction();
				break;
			case "ConvexObjectiveFunction" :
				objectiveFunction = new ConvexObjectiveFunction();
				break;
			case "EffectiveReachRatio" :
				objectiveFunction = new EffectiveReachRatio();
				break;
			default:
				throw new AgentCreationException("Unknown Objective Function");
			}

			/*-----------------------------------------------------------
			 * Allocation Algorithms
			 * -----------------------------------------------------------*/
			switch(prop.getProperty("allocationalgorithm")) {
			case "LinearAllocation" :
				allocationAlgo = new LinearAllocation();
				break;
			case "GreedyAllocation" :
				allocationAlgo = new GreedyAllocation<GameMarket, GameMarketSegment, Campaign>();
				break;
			case "ConcaveAllocation" :
				allocationAlgo = new ConcaveAllocation();
				break;
			// The objective function must already be chosen here, since both multi-step algorithms
			// receive it; the other algorithms are built without it.
			case "GreedyMultiStepAllocation" :
				allocationAlgo = new GreedyMultiStepAllocation<GameMarket, GameMarketSegment, Campaign>(1, objectiveFunction);
				break;
			case "SingleStepWelfareMaxAllocationILP" :
				allocationAlgo = new SingleStepWelfareMaxAllocationILP();
				break;
			case "GreedyGameMultiStep" :
				allocationAlgo = new GreedyGameMultiStep(1, objectiveFunction);
				break;
			default:
				throw new AgentCreationException("Unknown Allocation Algorithm");
			}

			/*-----------------------------------------------------------
			 * Segments definition 
			 * -----------------------------------------------------------*/

			switch(prop.getProperty("gamemarketsegmentfactory")) {
			// With none, no segments are set and the startup printout says so.
			case "none" :
				listOfGameMarketSegments = null;
				break;
			case "SimpleGameMarketSegmentFactory" :
				// The factory receives the new gameState built above.
				listOfGameMarketSegments = new SimpleGameMarketSegmentFactory().getGameMarketSegments(gameState);
				break;
			default:
				throw new AgentCreationException("Unknown Game Market Segment Factory");
			}

			// Campaigns built later in BasicAgent take their segments from this value.
			gameState.setGameMarketSegments(listOfGameMarketSegments);

			/*-----------------------------------------------------------
			 * Local assignment
			 * -----------------------------------------------------------*/
			this.adBidder = adBidder;
			// The bidders stay in locals until every selector has passed, so a failed rebuild
			// leaves the previous bidders in the fields.
			this.campaignBidder = campaignBidder;
			this.ucsBidder = ucsBidder;

			gameState.setAllocationAlgo(allocationAlgo);

			/*-----------------------------------------------------------
			 * Logging
			 * -----------------------------------------------------------*/
			if (Boolean.parseBoolean(prop.getProperty("dblogging"))) {
				dblogging = true;
				// Names the file with database connection settings that getSQLDBLogger reads.
				privateFileLocation = prop.getProperty("privatefilelocation");
			}

			// Notify to the user
			System.out.println("Initializing agent " + agentConfigName +
					"\n\t Game Markets Segments = " + printNiceListGameMarketSegment(gameState.getGameMarketSegments()) +
					"\n\t adBidder = " + adBidder.getClass().getName() +
					"\n\t cmpBidder = " + campaignBidder.getClass().getName() +
					"\n\t ucsBidder = " + ucsBidder.getClass().getName() +
					"\n\t objective function = " + objectiveFunction.getClass().getName() +
					"\n\t allocationAlgo = " + allocationAlgo.getClass().getName() +
					"\n\t dblogging = " + dblogging);

		} catch (FileNotFoundException e) {
			throw new AgentCreationException("A FileNotFoundException occured! " + e);
		} catch (IOException e) {
			throw new AgentCreationException("A IOException occured! " + e);
		} catch (AllocationAlgoException e) {
			// This catch sits outside the selectors, so the startup printout is skipped as well.
			System.out.println("An AllocationAlgoException occured! " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Puts each segment on its own line after two tabs so it nests under the printout's segment
	 * line. An empty list gives an empty string and null gives a notice; for example, segments A
	 * and B give "\n\t\tA\n\t\tB".
	 */
	public String printNiceListGameMarketSegment(ImmutableList<GameMarketSegment> gameMarketSegments) {
		String ret = "";
		if (gameMarketSegments != null) {
			for (GameMarketSegment gms : gameMarketSegments) {
				ret += "\n\t\t" + gms;
			}
			
		} else {
			ret += "No game market segments defined";
		}

		return ret;
	}

	public void setConfigFileLocation(String configFileLocation) {
		this.configFileLocation = configFileLocation;
	}

	public AdBidder getAdBidder() {
		return adBidder;
	}

	public CampaignBidder getCampaignBidder() {
		return campaignBidder;
	}

	public String getAgentConfigName() {
		return agentConfigName;
	}

	/**
	 * Returns null instead of throwing on any failure. A null path is turned into
	 * FileNotFoundException so it shares that handling, and a missing port key makes
	 * Integer.parseInt throw NumberFormatException, which is caught too.
	 */
	public static SQLDBLogger getSQLDBLogger(String agentName, String privateFileLocation) {
		try {
			if (privateFileLocation == null)
				throw new FileNotFoundException("The privatefile location cannot null if you want to use DB Logging capabilities.");

			Properties prop = new Properties();
			try (InputStream input = new FileInputStream(privateFileLocation)) {
				// load a properties file
				prop.load(input);
			}

			// Reads the host, port, dbname, username and password keys; only port is parsed, and
			// the others are passed as read.
			return new SQLDBLogger(agentName, prop.getProperty("host"), Integer.parseInt(prop.getProperty("port")), prop.getProperty("dbname"), prop.getProperty("username"), prop.getProperty("password"));
		} catch (FileNotFoundException e) {
			System.out.println("A FileNotFoundException occured! " + e);
			e.printStackTrace();
		} catch (NumberFormatException e) {
			System.out.println("A NumberFormatException occured! " + e);
			e.printStackTrace();
		} catch (LogException e) {
			System.out.println("A LogException occured! " + e);
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("A IOException occured! " + e);
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void simulationSetup() {
		System.out.println("simulationSetup");

		if (dblogging) {
			try {
				gameState.setSQLDBLogger(getSQLDBLogger(agentConfigName, privateFileLocation));
			} catch (GameStateException e) {
				System.out.println("A GameStateException occured! " + e);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void simulationFinished() {
		System.out.println("simulationFinished");

		try {
			// The finished game's logger is closed, then the next game's state is set up anew.
			if (dblogging && gameState.getSQLDBLogger() != null)
				gameState.getSQLDBLogger().closeConnection();
			// Rereads the config file, so edits to it take effect from the next game.
			Construct();
		} catch (SQLException e) {
			System.out.println("A SQLException occured! " + e);
			e.printStackTrace();
		} catch (GoodsCreationException | AgentCreationException | GameStateException e) {
			System.out.println("An exception occured while setting up the next game! " + e);
			e.printStackTrace();
		}
	}

}

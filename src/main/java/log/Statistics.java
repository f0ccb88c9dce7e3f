package log;

import agent.TeddyTheBot;

import com.google.common.collect.HashBasedTable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Contains a main method for computing some basic statistics of the games
 */
public class Statistics {

	/**
	 * One row of the profit table: the agent's summed final-day profit and its standard deviation.
	 */
	protected static class agentStat {
		public String name;
		public Double stat;
		public double stddev;

		agentStat(String name, Double stat, double stddev) {
			this.name = name;
			this.stat = stat;
			this.stddev = stddev;
		}

		public String getName() {
			return name;
		}

		public Double getStat() {
			return stat;
		}

		public double getStdDev() {
			return stddev;
		}
	}

	/**
	 * Puts larger stat first, giving descending order. Values are unboxed, so a null stat throws,
	 * and NaN compares equal to everything.
	 */
	protected static class agentStatComparator implements Comparator<agentStat> {
		@Override
		public int compare(agentStat o1, agentStat o2) {
			if (o1.getStat() > o2.getStat())
				return -1;
			else if (o1.getStat() < o2.getStat())
				return 1;
			return 0;
		}
	}

	/**
	 * You need to change this path to path to your database info and make sure the credentials in the file are correct.
	 * @param args
	 * @throws SQLException
	 */
	public static void main(String[] args) throws SQLException {
		SQLDBLogger sqlDB = TeddyTheBot.getSQLDBLogger(null, "/home/example-user/workspace/teddythebot/private/dbinfo.txt");
		Connection conn = sqlDB.getConnection();
		
		ArrayList<String> agentsNames = new ArrayList<String>();
		agentsNames.add("GAIdentity");
		agentsNames.add("GAERR");
		agentsNames.add("GAConcave");
		agentsNames.add("GAConvex");
		agentsNames.add("GALSigmoid");
		agentsNames.add("GALConvex");
		agentsNames.add("MAConcave");
		agentsNames.add("MALinear");

		createProfitTable(agentsNames, conn);	// Create comparative profit table in latex format
		// Each per-day sum in these plots is divided by 202.0, and the campaign counts in the bar
		// graph are divided by the same value.
		createAveragePlot(agentsNames, conn, 202.0, "profit", "Evolution of Average Profit", "Average Profit$/Day");	//Creates evolution of profit plot through the days
		createAveragePlot(agentsNames, conn, 202.0, "qualityscore", "Evolution of Average Quality Score", "Average Quality Score/Day");
		createBarGraph(202.0, conn );	// Creates the profit vs campaigns ownership bar plot

		sqlDB.closeConnection();
	}

	/**
	 * Creates a bar plot of the average profit at the end of the game vs the number of campaigns owned
	 * @param total
	 * @param conn
	 * @throws SQLException
	 */
	public static void createBarGraph(double total, Connection conn) throws SQLException{
		// day_id 60 is the last of the days 0..60 that the average plot covers, so only
		// end-of-game profit is read.
		String sql = "SELECT agent_id, AVG(profit) AS avg FROM days WHERE day_id = 60 GROUP BY agent_id ORDER BY avg DESC";
		Statement statement = conn.createStatement();
		ResultSet rs = statement.executeQuery(sql);
		DefaultCategoryDataset dataset = new DefaultCategoryDataset( );
		while (rs.next()) {
			String agent = rs.getString("agent_id");
			Double average = rs.getDouble("avg");
			dataset.addValue( average , agent , "profit" );
		}
		rs.close();
		statement.close();

		//Campaigns
		sql = "SELECT agent, count(*) / " + total + " AS avg FROM campaigns WHERE isagentowner = true"
				+ " GROUP BY agent ORDER BY avg DESC";
		statement = conn.createStatement();
		rs = statement.executeQuery(sql);
		while (rs.next()) {
			String agent = rs.getString("agent");
			Double average = rs.getDouble("avg");
			dataset.addValue( average , agent , "campaigns" );
		}
		rs.close();
		statement.close();
		// Profit and campaign rows go into one dataset, so both categories share a single value
		// axis.
		JFreeChart barChart = ChartFactory.createBarChart(
				"Profit at the end vs. campaign ownership",
				"Category",
				"Avg. Profit vs Avg. Campaign Ownership",
				dataset,
				PlotOrientation.VERTICAL,
				true, true, false);


		ChartFrame frame = new ChartFrame("", barChart);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Create latex tabular of the profit of the competitors
	 * @param agentsNames
	 * @param conn
	 * @throws SQLException
	 */
	public static void createProfitTable(ArrayList<String> agentsNames, Connection conn) throws SQLException{
		ArrayList<agentStat> stats = new ArrayList<agentStat>();
		for (String agentName : agentsNames) {
			DescriptiveStatistics revenue = new DescriptiveStatistics();  //From Apache Commons Math
			// Only final-day rows are read, giving one profit per game for this agent.
			String sql = "SELECT profit FROM days WHERE agent_id = ? AND day_id = 60";
			PreparedStatement preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, agentName);
			ResultSet rs = preparedStatement.executeQuery();

			while (rs.next()) {
				Double profit = rs.getDouble("profit");
				revenue.addValue(profit);
			}
			rs.close();
			preparedStatement.close();
			// The stat is the total across games, not the mean. The deviation is the sample
			// standard deviation from Apache Commons Math.
			stats.add(new agentStat(agentName, revenue.getSum(), revenue.getStandardDeviation()));
		}
		Collections.sort(stats, new agentStatComparator());

		// Backslashes are doubled for Java, so the output reads \begin{tabular}, \hline and \\.
		System.out.println("\\begin{tabular}{|c|c|c|} \\hline");
		System.out.println("Agent & Profit & Std \\\\"+ "\\hline");
		for (agentStat agentstat : stats) {
			System.out.println(agentstat.getName() + " & " + String.format("%.2f", agentstat.getStat()) + " & " + String.format("%.2f", agentstat.getStdDev()) + "\\\\" + "\\hline");

		}
		System.out.println("\\end{tabular}");
	}

	/**
	 * Creates the average value plot through days in the games of each of the agents.
	 * @param agentsNames
	 * @param conn
	 * @param total
	 * @param field
	 * @param title
	 * @param ylabel
	 * @throws SQLException
	 */
	public static void createAveragePlot(ArrayList<String> agentsNames, Connection conn, double total, String field, String title, String ylabel) throws SQLException{
		HashMap<String, HashBasedTable<String, Integer, Double>> series = new HashMap<String, HashBasedTable<String, Integer, Double>>();
		for (String agentName : agentsNames) {

			// A column name cannot be a bound parameter, so field is spliced into the SQL and must
			// name a column of days.
			String sql = "SELECT game_id, day_id, "+field+" FROM days WHERE agent_id = ?"
					+ " ORDER BY game_id,day_id";
			PreparedStatement preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, agentName);
			ResultSet rs = preparedStatement.executeQuery();
			HashBasedTable<String, Integer, Double> agentToDay = HashBasedTable.create();
			series.put(agentName, agentToDay);
			// Seeds days 0..60 with 0.0 so the accumulation below and the plot loop never read a
			// missing cell. A day_id outside this range unboxes null and throws.
			for(int i = 0; i < 61; i++){
				agentToDay.put(agentName, i, 0.0);
			}
			while (rs.next()) {
				int day = rs.getInt("day_id");
				Double fieldValue = rs.getDouble(field);
				// Adds this game's value to the day's running sum across all games for the agent.
				agentToDay.put(agentName, day, agentToDay.get(agentName, day) + fieldValue);
			}
			rs.close();
			preparedStatement.close();
		}


		ArrayList<XYSeries> listOfSeries = new ArrayList<XYSeries>();
		for (String agentName : agentsNames) {
			HashBasedTable<String, Integer, Double> table = series.get(agentName);
			XYSeries serie = new XYSeries(agentName);
			listOfSeries.add(serie);

			for (int i = 0; i < 61; i++) {
				// Turns the summed value into an average, for example 4040 / 202.0 = 20.0.
				serie.add(i, table.get(agentName, i)/total);
			}
		}

		createXYChart(title, ylabel ,listOfSeries);
	}

	/**
	 * Generates a XYChart for the given parameters and pops it up in a frame
	 * @param title
	 * @param ylabel
	 * @param listOfSeries
	 */
	public static void createXYChart(String title, String ylabel ,ArrayList<XYSeries> listOfSeries){

		XYSeriesCollection dataset = new XYSeriesCollection();
		for (XYSeries serie : listOfSeries) {
			dataset.addSeries(serie);
		}
		JFreeChart chart = ChartFactory.createXYLineChart(
				title,
				"Day",
				ylabel,
				dataset,
				PlotOrientation.VERTICAL,
				true,//legends
				false,//tooltips
				false//URLS
				);
		ChartFrame frame = new ChartFrame("", chart);
		frame.pack();
		frame.setVisible(true);
	}
}

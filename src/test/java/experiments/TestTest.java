/*
 * Runs experiments.Test's main0 and then main with System.out captured in a buffer, and checks the
 * printed text with regular expressions.
 */
package experiments;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class TestTest {
	@Test
	void programsPrintRevenuesAndAllocation() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			experiments.Test.main0(null);
			experiments.Test.main(null);
		} finally {
			// Restored in finally, so a main that throws still leaves the real System.out for
			// later tests.
			System.setOut(out);
		}
		// two revenues above 0, then the allocation of the 20 campaigns and the time in ms
		String text = printed.toString();
		Matcher revenue = Pattern.compile("Revenue: (\\S+)").matcher(text);
		for (int i = 0; i < 2; i++)
			assertTrue(revenue.find() && Double.parseDouble(revenue.group(1)) > 0, text);
		// The twenty entries, each a tab, a space and digits, must share one line, and the text
		// must end with a line of digits.
		assertTrue(text.matches("(?s).*Allocation[^\n]*\n(\t \\d+){20}\n.*\n\\d+\n"), text);
	}
}

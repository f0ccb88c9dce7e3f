/*
 * Checks that Output keeps a list only once.
 */
package algorithms.pricing.helper;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OutputTest {
	@Test
	void keepsEachListOnce() {
		var output = new Output();
		// The supplies 1, 1, 2 add two equal lists, and the expected text shows only two lists.
		for(int supply : new int[] {1, 1, 2}) {
			var list = new SupplyHelperList();
			list.add(new SupplyHelper(null, supply));
			output.addList(list);
		}
		assertEquals("output = [[(null,1)], [(null,2)]]", output.toString());
	}
}

package algorithms.pricing.helper;

import java.util.ArrayList;

/**
 * ArrayList's equals already matches a list of the same helpers, as Output needs.
 */
public class SupplyHelperList extends ArrayList<SupplyHelper> {
}

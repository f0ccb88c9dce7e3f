package algorithms.pricing.helper;

import java.util.ArrayList;

/**
 * TODO
 */
public class SupplyHelperList extends ArrayList<SupplyHelper> {
}

/*
 * Collects SupplyHelperList objects with no duplicates, using equals to spot a list already held,
 * and prints them.
 */
package algorithms.pricing.helper;

import java.util.ArrayList;
import java.util.Iterator;

public class Output
{
	private ArrayList<SupplyHelperList> listOfLists;
	
	public Output()
	{
		listOfLists = new ArrayList<SupplyHelperList>();
	}
	
	/**
	 * The check scans every stored list, so adding n distinct lists costs about n²/2 equals calls.
	 */
	public void addList(SupplyHelperList l)
	{
		if(!containsList(l))
			listOfLists.add(l);
	}
	
	public boolean containsList(SupplyHelperList l)
	{
		Iterator<SupplyHelperList> iterator = listOfLists.iterator();
		while(iterator.hasNext())
			if(iterator.next().equals(l))
				return(true);
		return(false);
	}
	
	@Override
	public String toString()
	{
		return("output = "+listOfLists);
	}
}

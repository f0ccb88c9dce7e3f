/*
 * Immutable pair of a good and an amount of its supply that was used.
 */
package algorithms.pricing.helper;

import structures.Goods;

public class SupplyHelper
{
	private final Goods g;
	private final int usedSupply;
	
	public SupplyHelper(Goods g, int usedSupply)
	{
		this.g = g;
		this.usedSupply = usedSupply;
	}	
	
	public Goods getGood() { return(g); }
	public int getSupply() { return(usedSupply); }
	
	@Override
	public boolean equals(Object o)
	{
		if(o==this)
			return(true);
		if(!(o instanceof SupplyHelper))
			return(false);
	
		SupplyHelper c = (SupplyHelper)o;
		// Goods are compared by reference, so a distinct Goods object with the same contents makes
		// the helpers unequal; the supply must match exactly.
		return(c.getSupply()==this.getSupply() && c.getGood()==this.getGood());
	}
	
	@Override
	public String toString()
	{
		return("("+g+","+usedSupply+")");
	}
}

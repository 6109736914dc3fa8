/*
 * Abstract order filter with a display name; subclasses build on a shared non-transponder test.
 */
package jcolumn;

import jclient.Order;

import jfix.FixObject;
import jfix.TransponderUtil;

abstract class AbstractTransponderFilter
{
	private final String name;
	
	public abstract boolean accepts(Order k);
	
	public AbstractTransponderFilter(String name) { this.name = name; }
	
	@Override
	public String toString()
	{
		return "Transponder [" + name + "]";
	}
	
	protected boolean acceptsNonTransponder(FixObject item)
	{
		// Non-Order items always pass; an Order passes only when its transponder id is not a
		// transponder.
		return item instanceof Order ? !TransponderUtil.isTransponder(((Order)item).getTransponderId()) : true;
	}
}

/*
 * Inverse of the base test: accepts only orders whose transponder id is a transponder; null is
 * rejected.
 */
package jcolumn;

import jclient.Order;

final class TransponderExclusionFilter extends AbstractTransponderFilter
{
	TransponderExclusionFilter(String name) { super(name); }
	
	@Override
	public boolean accepts(Order k)
	{
		return !acceptsNonTransponder(k);
	}
}

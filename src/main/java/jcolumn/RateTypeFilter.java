/*
 * Key filter that accepts only the RATE item type; null is rejected.
 */
package jcolumn;

import jfix.ItemType;

final class RateTypeFilter extends LocalizedKey
{
	RateTypeFilter(int id, String label) { super(id, label); }

	@Override
	public boolean accepts(ItemType itemType)
	{
		if (itemType == null)
			return false;

		return itemType == ItemType.RATE;
	}
}

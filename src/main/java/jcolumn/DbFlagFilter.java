/*
 * Key filter that accepts only item types whose db flag is set; null is rejected.
 */
package jcolumn;

import jfix.ItemType;

final class DbFlagFilter extends LocalizedKey
{
	DbFlagFilter(int id, String label) { super(id, label); }

	@Override
	public boolean accepts(ItemType itemType)
	{
		return itemType == null ? false : itemType.db();
	}
}

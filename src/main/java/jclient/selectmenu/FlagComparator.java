/*
 * Orders accounts carrying the PREFERRED type before those without it; two accounts alike in this
 * respect tie, and neither may be null.
 */
package jclient.selectmenu;

import java.util.Comparator;

import jfix.Account;
import jfix.ItemType;

public class FlagComparator implements Comparator<Account> {

	@Override
	public int compare(Account item, Account anotherItem) {
		boolean isAFlavour = item.hasType(ItemType.PREFERRED);
		boolean isBFlavour = anotherItem.hasType(ItemType.PREFERRED);
		if (isAFlavour && !isBFlavour) {
			return -1;
		} else if (!isAFlavour && isBFlavour) {
			return 1;
		}
		return 0;
	}
	
}

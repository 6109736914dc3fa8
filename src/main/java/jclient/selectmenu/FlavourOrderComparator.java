/*
 * Orders item types in two groups. The first holds null types, INDEX when hasNoPermission finds no
 * restriction, and types the account does not contain; the rest follow by their position in
 * ContractMenuFlavour.DEFAULT's included types. hasNoPermission runs a fresh PermissionProbe for
 * the account on each call.
 */
package jclient.selectmenu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jfix.Account;
import jfix.ItemType;

public class FlavourOrderComparator implements Comparator<ItemType> {

	private static final List<ItemType> defaultItems = new ArrayList<ItemType>();
	private final ContractMenuFlavour flavour;
	private final Account account;

	static {
		// Filled once at class load in DEFAULT's order, which serves as the sort order.
		ContractMenuFlavour d = ContractMenuFlavour.DEFAULT;
		for (ItemType t : d.includedTypes()) {
			defaultItems.add(t);
		}
	}
	
	public FlavourOrderComparator(Account i, ContractMenuFlavour p) {
		this.account = i;
		this.flavour = p;
	}

	/**
	 * Places null types, {@link ItemType#INDEX} when it is permitted and types
	 * missing from the account first. The remaining types are ordered by their
	 * position in {@link ContractMenuFlavour#DEFAULT}.
	 */
	@Override
	public int compare(ItemType item, ItemType anotherItem) {
		boolean isAItemStock = false, isBItemStock = false;
		if (item == null) {
			isAItemStock = true;
		} else if (ItemType.INDEX.equals(item)) {
			isAItemStock = !hasNoPermission();
		} else {
			isAItemStock = !account.containsType(item);
		}
		if (anotherItem == null) {
			isBItemStock = true;
		} else if (ItemType.INDEX.equals(anotherItem)) {
			isBItemStock = !hasNoPermission();
		} else {
			isBItemStock = !account.containsType(anotherItem);
		}
		if (isAItemStock && !isBItemStock) {
			return -1;
		} else if (!isAItemStock && isBItemStock) {
			return 1;
		}
		if (!isAItemStock && !isBItemStock) {
			// A type absent from DEFAULT gets index -1, so e.g. -1 against 2 puts it first within
			// this group.
			Integer a = defaultItems.indexOf(item);
			Integer b = defaultItems.indexOf(anotherItem);
			if (a == null || b == null) {
				return 0;
			}
			return a.compareTo(b);
		}
		return 0;
	}

	public boolean hasNoPermission() {
		PermissionProbe probe = new PermissionProbe(new ProbeOwner(this, null));
		ArrayList group = new ArrayList();
		// The flag passed is true when there is no flavour or when the flavour is not a compact
		// combo.
		probe.populate(account, group, flavour == null ? true
				: !flavour.compactCombo());
		return probe.getClientProperty("noPermission") != null;
	}

	static Account accountOf(FlavourOrderComparator comparator) {
		return comparator.account;
	}

}

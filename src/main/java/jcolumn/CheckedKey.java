/*
 * Sort key that accepts only non-null item types that report themselves supported.
 */
package jcolumn;

import jfix.ItemType;

final class CheckedKey extends LocalizedKey {
    CheckedKey(final int n, final String s, final int n2) {
        super(n, s, n2);
    }

    @Override
    public boolean accepts(final ItemType itemType) {
        return itemType != null && itemType.isSupported();
    }
}

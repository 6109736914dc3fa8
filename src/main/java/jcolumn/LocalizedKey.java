package jcolumn;

import ji18n.Language;

import jfix.ItemType;

/**
 * Sort key ordered by rank first, then by sub-rank; shown as its localized label.
 */
public class LocalizedKey implements Comparable<LocalizedKey> {

    private final int rank;
    private final String label;
    private final int subRank;

    public String getLabel() {
        return label;
    }

    public LocalizedKey(final int rank, final String label) {
        this(rank, label, 0);
    }

    public LocalizedKey(final int rank, final String label, final int subRank) {
        this.rank = rank;
        this.label = label;
        this.subRank = subRank;
    }

    /**
     * Ordered by rank, then by sub-rank; the label plays no part, so keys with different labels
     * can compare equal.
     */
    @Override
    public int compareTo(final LocalizedKey o) {
        final int first = compareInts(this.rank, o.rank);

        if (first == 0) {
            return compareInts(this.subRank, o.subRank);
        } else {
            return first;
        }
    }

    /**
     * Same result as Integer.compare, with no overflow from subtraction.
     */
    private static int compareInts(final int v1, final int v2) {
        if (v1 < v2) {
            return -1;
        }
        return v1 == v2 ? 0 : 1;
    }

    @Override
    public String toString() {
        return Language.translate(label);
    }

    /**
     * Whether this key applies to the given item; accepts every item by default.
     */
    public boolean accepts(final ItemType others) {
        return true;
    }
}

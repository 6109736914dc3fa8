/*
 * A TreeSet of Long timestamps kept in ascending order, with nearest-value lookups and bulk
 * trimming from either end. The added methods and the overridden first, last, clear and toString
 * synchronize on the set itself, and insert adds a value under that same lock. Inherited methods
 * that are not overridden, such as add or iterator, take no lock.
 */
package solleza.data;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import jutils.TimeUtils;

public class SortedLongSet extends TreeSet<Long> {
    public SortedLongSet() {
    }

    /**
     * Returns the largest value at or below time, or null. headSet(time + 1) holds the values
     * strictly below time + 1, which are those at or below time. For example, with {10, 20, 30},
     * floor(20) reads headSet(21) = {10, 20} and returns 20, and floor(5) returns null.
     */
    public synchronized Long floor(long time) {
        if (isEmpty()) {
            return null;
        }
        SortedSet<Long> prevSet = headSet(time + 1);
        if (prevSet.isEmpty()) {
            return null;
        }
        return prevSet.last();
    }

    public synchronized boolean insert(long time) {
        return super.add(time);
    }

    /**
     * Returns the smallest value at or above time, or null. tailSet is inclusive, so with {10, 20,
     * 30}, ceiling(20) returns 20, ceiling(15) returns 20 and ceiling(31) returns null.
     */
    public synchronized Long ceiling(long time) {
        if (isEmpty()) {
            return null;
        }
        SortedSet<Long> nextSet = tailSet(time);
        if (nextSet.isEmpty()) {
            return null;
        }
        return nextSet.first();
    }

    // Removes all values up to and including the given time
    public synchronized int removeBelow(long time) {
        int count = 0;
        // Iteration is in ascending order, so the loop stops at the first value above time. With
        // {10, 20, 30}, removeBelow(20) removes two values and leaves {30}.
        for (Iterator<Long> it = iterator(); it.hasNext();) {
            long cur = it.next();
            if (cur <= time) {
                it.remove();
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Removes the values strictly above time and returns how many were removed. With {10, 20, 30},
     * removeAbove(15) removes 20 and 30 and returns 2. This loop has no early exit and visits
     * every element.
     */
    public synchronized int removeAbove(long time) {
        int count = 0;
        for (Iterator<Long> it = iterator(); it.hasNext();) {
            long cur = it.next();
            if (cur > time) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized Long first() {
        return super.first();
    }

    @Override
    public synchronized Long last() {
        return super.last();
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        // Sets of more than three values print only their first and last entries. For example,
        // five timestamps print as "[first ... last]", while three print in full, separated by
        // commas.
        if (size() > 3) {
            sb.append(TimeUtils.format(first()));
            sb.append(" ... ");
            sb.append(TimeUtils.format(last()));
        } else {
            for (long val : this) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(TimeUtils.format(val));
            }
        }

        return "[" + sb.toString() + "]";
    }
}

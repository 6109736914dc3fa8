package jcolumn.sort;

public class AbstractValueComparator {

    protected boolean isAlwaysVisible() {
        return false;
    }

    public double getValue(jclient.OrderEntry context) {
        return 0;
    }

    protected boolean isAbsolute() {
        return false;
    }

    public double getPAndLValue(jclient.OrderEntry entry) {
        return 0;
    }

    public boolean isReversed() {
        return false;
    }

    /** Whether values are compared by their magnitude: when the comparator is an absolute one. */
    public boolean isAbsoluteActive() {
        // Follows isAbsolute, so a subclass that overrides isAbsolute changes this too.
        return isAbsolute();
    }
}

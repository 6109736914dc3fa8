package jcolumn;

import qmor.tickdot.TickDotLocation;

/**
 * Maps a tick dot location to the case of {@link TickDotCell#renderTickDot()}: 1 front, 2 front while active.
 */
final class TickDotLocationMap {

    /**
     * Indexed by ordinal. Locations other than LEFT and RIGHT keep 0, which matches neither case.
     */
    static final int[] ordinalCases = new int[TickDotLocation.values().length];

    static {
        ordinalCases[TickDotLocation.LEFT.ordinal()] = 1;
        ordinalCases[TickDotLocation.RIGHT.ordinal()] = 2;
    }

    private TickDotLocationMap() {
    }
}

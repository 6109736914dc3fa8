package jtable.row;

import jclient.OrderEntry;
import jclient.PositionEntry;

/**
 * The P&L of a position row: its current value against what the position cost.
 */
public class PnlCalculator {

    /** Current value minus cost; Double.MAX_VALUE for a row without a position or a value. */
    public static double unrealizedPnl(OrderEntry row, double currentValue) {
        double cost = cost(row);
        // Double.MAX_VALUE marks a missing value. It is passed on, never subtracted.
        if (cost == Double.MAX_VALUE || currentValue == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        return currentValue - cost;
    }

    /** The P&L as a percentage of the cost; Double.MAX_VALUE without a cost. */
    public static double percentPnl(OrderEntry row, double currentValue) {
        double cost = cost(row);
        double pnl = unrealizedPnl(row, currentValue);
        if (pnl == Double.MAX_VALUE || cost == 0) {
            return Double.MAX_VALUE;
        }
        // Math.abs keeps the P&L's sign for short positions. Cost -2000 and P&L 100 give 100 * 100
        // / 2000 = 5.
        return pnl * 100 / Math.abs(cost);
    }

    private static double cost(OrderEntry row) {
        if (!(row instanceof PositionEntry)) {
            return Double.MAX_VALUE;
        }
        PositionEntry position = (PositionEntry) row;
        // For example, 10 at 2.5 with multiplier 100 costs 2500. A negative quantity gives a
        // negative cost.
        return position.getQuantity() * position.getAverageCost() * position.getInstrument().getMultiplier();
    }
}

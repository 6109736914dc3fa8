package jcolumn;

import jclient.OrderEntry;
import jcolumn.sort.AbstractValueComparator;
import jutils.StringUtils;

/**
 * Comparator for absolute PNL values of order entry rows.
 * 
 */
class PAndLAbsoluteValue extends AbstractValueComparator {

    final PAndLColumn column;

    PAndLAbsoluteValue(PAndLColumn column) {
        super();
        this.column = column;
    }

    /**
     * @return <code>true</code>
     */
    @Override
    protected boolean isAbsolute() {
        return true;
    }

    /**
     * @param entry
     *            the row of which to get the P&L value
     * @return the P&L value, made absolute when absolute comparing is active and the value is valid
     */
    @Override
    public double getPAndLValue(OrderEntry entry) {
        double value = column.getPAndL(entry);
        // The absolute value is taken only while absolute comparing is active. Invalid values pass
        // through unchanged, so they keep their marker value.
        if (isAbsoluteActive()) {
            value = StringUtils.isValid(value) ? Math.abs(value)
                    : value;
        }
        return value;
    }
}

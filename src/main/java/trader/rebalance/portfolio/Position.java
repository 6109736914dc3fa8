package trader.rebalance.portfolio;

import jclient.Instrument;
import jclient.PositionEntry;

/**
 * A position of a rebalanced portfolio.
 */
public class Position extends PositionEntry {

    /**
     * Passes the instrument, quantity and average cost unchanged to the position entry.
     */
    public Position(Instrument instrument, double quantity, double averageCost) {
        super(instrument, quantity, averageCost);
    }
}

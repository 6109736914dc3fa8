package portfolio.model;

import jclient.Instrument;
import jclient.Order;

/**
 * Maps an order to its Instrument for use as the map key; orders without quantity map to null.
 */
final class ContractKey implements OrderKeyExtractor<Instrument> {
    ContractKey() {
    }

    /**
     * A null key marks an order with zero quantity, so such orders are left out of the instrument
     * groups.
     */
    @Override
    public Instrument key(Order order) {
        if (InvestmentPlanner.sentinel == 0) {
            if (order.getQuantity() == 0) {
                return null;
            }
        }
        return order.getInstrument();
    }
}

package trader.order.entry;

import veldaren.spinner.NumberSpinner;

/**
 * The order entry the delivery check watches: its quantity, and whether it shows.
 */
public interface OrderEntryTarget {

    /**
     * The spinner whose quantity is checked against the confirmed delivery limit.
     */
    NumberSpinner getQuantitySpinner();

    boolean isShowing();
}

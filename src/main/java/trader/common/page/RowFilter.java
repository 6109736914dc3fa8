package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;

/**
 * Decides whether an order row is shown on the page.
 */
interface RowFilter {

    /**
     * True keeps the row on the page; the context is the page's shared row context.
     */
    boolean accept(OrderEntry entry, RowContext context);
}

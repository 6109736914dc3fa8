/*
 * Handles the security-definition reply requested for a combo order that is being replaced. When
 * the reply holds exactly one contract, its conid is copied onto the order and the stored request
 * is handed to OrderManager.processRequest. Any other reply, empty or ambiguous, only logs an
 * error naming the order's contract, and the request is never processed.
 */
package trader.order;

import jclient.Order;
import jclient.SecDefCallback;

import jsecdef.SecDefResponse;

import jutils.StringUtils;

import trader.order.proc.OrderProcessor;

class ComboReplaceCallback implements SecDefCallback {
    final Order order;
    final OrderRequest request;
    final OrderProcessor processor;
    final OrderManager owner;

    ComboReplaceCallback(OrderManager owner, Order order, OrderProcessor processor,
            OrderRequest request) {
        this.owner = owner;
        this.order = order;
        this.processor = processor;
        this.request = request;
    }

    @Override
    public void process(SecDefResponse secDef) {
        boolean b = OrderManager.bypass;
        if (!b) {
            // Zero contracts and several contracts both count as failure and fall through to the
            // error log below.
            if (secDef.getContracts().size() == 1) {
                StringUtils.logInfo("replace blotter combo to ISE conid " + secDef.getContracts().get(0));
                // The conid is set before processRequest, so the order already carries the new
                // contract id when the request is handled.
                order.setConid(secDef.getContracts().get(0).getConid());
                OrderManager.processRequest(owner, processor, request);
                if (!b)
                    return;
            }
        }
        StringUtils.logError("error requesting ISE combo bag sec def for "
                + order.getContract().getDescription());
    }

}

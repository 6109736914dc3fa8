/*
 * Runs a deferred order request: when the executor calls run, the stored request goes to
 * OrderManager.processRequest, unless the processor's target no longer reports itself valid, in
 * which case the request is dropped without any log.
 */
package trader.order;

import trader.order.proc.OrderProcessor;

class DelayedOrderTask implements Runnable {
    final OrderProcessor processor;
    final OrderRequest request;
    final OrderManager owner;

    DelayedOrderTask(OrderManager owner, OrderProcessor processor, OrderRequest request) {
        this.owner = owner;
        this.processor = processor;
        this.request = request;
    }

    @Override
    public void run() {
        DelayedOrderTask self = this;
        if (!OrderManager.bypass) {
            // Validity is checked when the task runs, not when it is created, so a target that
            // went invalid while the task waited is caught here.
            if (!self.processor.getTarget().isValid(false))
                return;
            self = this;
        }
        OrderManager.processRequest(self.owner, self.processor,
                self.request);
    }

}

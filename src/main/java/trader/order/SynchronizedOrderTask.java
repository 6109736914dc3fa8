/*
 * Runs OrderManager.processOrderId for one order id while holding the lock returned by
 * StringUtils.getLock(). Its processing therefore never overlaps with other code that holds the
 * same lock.
 */
package trader.order;

import jutils.StringUtils;

class SynchronizedOrderTask implements Runnable {
    final long orderId;
    final boolean forceFlag;
    final OrderManager owner;

    SynchronizedOrderTask(OrderManager owner, long orderId, boolean forceFlag) {
        this.owner = owner;
        this.orderId = orderId;
        this.forceFlag = forceFlag;
    }

    @Override
    public void run() {
        synchronized (StringUtils.getLock()) {
            OrderManager.processOrderId(owner, orderId, forceFlag);
        }
    }

}

/*
 * Marks the orders view for refresh and then calls OrderManager.onRefresh. When the message center
 * is hidden but has messages, the messages view is also flagged to become visible. Nothing happens
 * while OrderManager.bypass is set.
 */
package trader.order;

import feature.messages.MessageCenter;

class OrderRefreshTask implements Runnable {
    final OrderManager owner;

    OrderRefreshTask(OrderManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!OrderManager.bypass) {
            if (!MessageCenter.INSTANCE.isVisible(false) && MessageCenter.INSTANCE.hasMessages()) {
                OrderManager.getUi().getMainFrame().getOrdersView().setRefreshPending(true);
                OrderManager.getUi().getMainFrame().getMessagesView().setVisiblePending(true);
            }
            OrderManager.getUi().getMainFrame().getOrdersView().setRefreshPending(true);
            OrderManager.onRefresh(owner);
        }
    }

}

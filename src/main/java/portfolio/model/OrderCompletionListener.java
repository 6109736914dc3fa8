/*
 * Completes one order for an AccountModel: onOrderDone posts an OrderDoneTask to the session,
 * which reaches finishOrder through finish.
 */
package portfolio.model;

import jclient.Order;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import trader.order.OrderListener;
import trader.order.OrderStatus;

class OrderCompletionListener implements OrderListener {

    final AccountModel account;

    OrderCompletionListener(AccountModel account) {
        this.account = account;
    }

    @Override
    public void onOrderDone(final Order order, final OrderStatus status) {
        AccountModel.currentSession().post(
                new OrderDoneTask(this, order));
    }

    private void finishOrder(Order order) {
        // Acts only while this listener is still pending, so a repeated completion is ignored;
        // each handled order is tagged with the account id and appended to executions.
        if (AccountModel.getPendingOrders(this.account).remove(this)) {

            order.setTag(AccountModel.getAccountIdOf(this.account));
            AccountModel.getExecutionList(this.account).add(order);

            // For a group account the order gets an allocation profile that gives this account the
            // order's total quantity.
            if (order.getAccount().isGroup()) {
                AllocationProfile newProfile = new AllocationProfile(null,
                        new Allocation(
                                AccountModel.getSpec(this.account).getAccount(),
                                order.getTotalQuantity()), 3);

                order.setAllocationProfile(newProfile);
            }

            // Completion is reported once the account is closed and this was its last pending
            // order.
            if (this.account.isFinished()) {
                AccountModel.getOwner(this.account).recordCompletion(
                        this.account);
            }
        }
    }

    static void finish(OrderCompletionListener listener, Order order) {
        listener.finishOrder(order);
    }
}

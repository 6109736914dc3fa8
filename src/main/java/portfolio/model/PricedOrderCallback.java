package portfolio.model;

import ia.PriceCallback;

import jclient.Instrument;
import jclient.OrderCreator;

import trader.order.OrderListener;

/**
 * Sets the looked-up price on an order ticket and places it; without a price the order is dropped.
 */
class PricedOrderCallback implements PriceCallback {
    final AccountModel account;
    final OrderCreator ticket;
    final Instrument contract;
    final OrderListener listener;

    PricedOrderCallback(AccountModel account, OrderCreator ticket, Instrument contract, OrderListener listener) {
        this.account = account;
        this.ticket = ticket;
        this.contract = contract;
        this.listener = listener;
    }

    @Override
    public void onPrice(double price) {
        if (price == Double.MAX_VALUE || price <= 0) {
            AccountModel.logFor(account, "no price for %s", new Object[] {AccountModel.getContractDesc(contract)});
            AccountModel.getPendingOrders(account).remove(listener);
            return;
        }
        ticket.setPrice(price);
        AccountModel.submitLater(contract, ticket, listener);
    }
}

package feature.hedging;

import jclient.Instrument;
import jclient.Order;

import jfix.ItemType;

import standin.AccountServer;

import syvivio.OrderType;

import trader.order.HedgeListener;

/**
 * Makes hedge orders for parent orders: a delta hedge in an option's underlying, a beta hedge in
 * the index, a currency hedge for a contract not in the account's base currency. A hedge the
 * account server has no contract for is not made.
 */
public class HedgingService {

    /** The index beta hedges trade. */
    public static final String INDEX = "SPY";

    /** Beta hedge: the parent's value in the index, on the other side. */
    public void hedgeFirst(Order parent, HedgeListener listener) {
        // Without an index contract on the account server, no beta hedge is made.
        AccountServer.Contract index = AccountServer.getInstance().findContract(INDEX);
        // A limit of Double.MAX_VALUE gives no hedge, since the value needs a real limit price.
        if (index != null && parent.getLimitPrice() != Double.MAX_VALUE) {
            // E.g. 100 at 50 against an index at 400: 100 × 50 / 400 = 12.5, rounded to 13.
            make(parent, index, "B", (int) Math.round(parent.getQuantity() * parent.getLimitPrice() / index.price), listener);
        }
    }

    /** Currency hedge: the parent's value in its currency, for an account of another base currency. */
    public void hedgeSecond(Order parent, HedgeListener listener) {
        String currency = parent.getInstrument().getCurrency();
        // The account record's fourth field is compared as the base currency. No account or no
        // record means no hedge.
        String[] account = parent.getAccount() == null ? null : AccountServer.getInstance().getAccount(parent.getAccount().getCode());
        if (account == null || currency == null || currency.equals(account[3]) || parent.getLimitPrice() == Double.MAX_VALUE) {
            return;
        }
        AccountServer.Contract cash = AccountServer.getInstance().findContract(currency);
        if (cash != null) {
            // The quantity is the parent's value in its currency, e.g. 100 at 50 gives 5000.
            make(parent, cash, "F", (int) Math.round(parent.getQuantity() * parent.getLimitPrice()), listener);
        }
    }

    /** Pair hedge: the parent's size in the contract the account server pairs with the parent's, on the other side. */
    public void hedgeThird(Order parent, HedgeListener listener) {
        AccountServer.Contract pair = parent.getInstrument() == null ? null
                : AccountServer.getInstance().getPair(parent.getInstrument().getConid());
        if (pair != null) {
            // Same size as the parent, with no price scaling.
            make(parent, pair, "P", parent.getQuantity(), listener);
        }
    }

    /** Delta hedge: half the option's size times its multiplier in the underlying, on the other side. */
    public void hedgeDelta(Order parent, HedgeListener listener) {
        AccountServer.Contract underlying = AccountServer.getInstance().findContract(parent.getInstrument().getSymbol());
        // An underlying that is itself an option gets no hedge.
        if (underlying != null && !"OPT".equals(underlying.secType)) {
            // E.g. 3 options with multiplier 100: 0.5 × 3 × 100 = 150.
            make(parent, underlying, "D", (int) Math.round(0.5 * parent.getQuantity() * parent.getInstrument().getMultiplier()), listener);
        }
    }

    private static void make(Order parent, AccountServer.Contract contract, String hedgeType, int quantity,
            HedgeListener listener) {
        // A size that rounds to zero is dropped, e.g. 1 at 50 against 400 gives 0.125, rounded to
        // 0.
        if (quantity <= 0) {
            return;
        }
        // Only a "CASH" contract becomes a cash instrument; every other type is made a stock.
        Instrument instrument = new Instrument(contract.symbol, "CASH".equals(contract.secType) ? ItemType.CASH : ItemType.STOCK,
                null, contract.currency);
        instrument.setConid(contract.conid);
        Order hedge = new Order();
        hedge.setInstrument(instrument);
        hedge.setAccount(parent.getAccount());
        // Side '1' becomes '2', and any other side becomes '1'.
        hedge.setSide(parent.getSide() == '1' ? '2' : '1');
        hedge.setQuantity(quantity);
        hedge.setOrderType(OrderType.LIMIT);
        // The hedge is priced at the contract's price, not at the parent's limit.
        hedge.setLimitPrice(contract.price);
        hedge.setHedgeType(hedgeType);
        listener.onHedge(parent, hedge);
    }
}

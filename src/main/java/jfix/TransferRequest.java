/*
 * Immutable transfer event built either for an instrument position or for cash; the cash
 * constructor leaves instrument null, which isCash and toString use to tell the two kinds apart.
 * Both kinds share the quantity, price and side fields, with cash fixing price and side.
 */
package jfix;

import jclient.Instrument;

/**
 * Moves a position or cash between two sub-accounts of one account. With side BUY the target
 * receives from the counterparty, with SELL it delivers to it; a cash transfer always pays the
 * target.
 */
public class TransferRequest implements FixEvent {
    private final String account;
    private final String targetAccount;
    private final String counterparty;
    private final Instrument instrument;
    private final String currency;
    private final double quantity;
    private final double price;
    private final char side;
    private final int instance;

    /**
     * The int quantity is widened to double so it can share the field with a cash amount.
     */
    public TransferRequest(String account, String targetAccount, String counterparty, Instrument instrument,
            int quantity, double price, String sideCode, int instance) {
        this.account = account;
        this.targetAccount = targetAccount;
        this.counterparty = counterparty;
        this.instrument = instrument;
        this.currency = null;
        this.quantity = quantity;
        this.price = price;
        // Any code other than "BUY", null included, gives SELL.
        this.side = Sides.fromCode(sideCode);
        this.instance = instance;
    }

    public TransferRequest(String account, String targetAccount, String counterparty, String currency,
            double amount, int instance) {
        this.account = account;
        this.targetAccount = targetAccount;
        this.counterparty = counterparty;
        this.instrument = null;
        this.currency = currency;
        this.quantity = amount;
        // Cash moves at price 1 and side BUY, so quantity times price is the amount paid to the
        // target.
        this.price = 1;
        this.side = Sides.BUY;
        this.instance = instance;
    }

    public String getAccount() {
        return account;
    }

    public String getTargetAccount() {
        return targetAccount;
    }

    public String getCounterparty() {
        return counterparty;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    public String getCurrency() {
        return currency;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public char getSide() {
        return side;
    }

    public boolean isCash() {
        return instrument == null;
    }

    @Override
    public String toString() {
        // For cash with instance 2, account U1, amount 500, currency USD, target T and
        // counterparty C this gives "I2 U1 BUY 500.0 USD T<->C".
        return "I" + instance + " " + account + " " + Sides.sideCode(side) + " " + quantity + " "
                + (isCash() ? currency : String.valueOf(instrument)) + " " + targetAccount + "<->" + counterparty;
    }
}

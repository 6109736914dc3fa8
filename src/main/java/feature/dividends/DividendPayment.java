/*
 * Value object for one dividend payment; the constructor only stores its arguments and checks none
 * of them.
 */
package feature.dividends;

import optionmodel.Expiry;

/**
 * A dividend payment of a contract: amount, ex-date, currency, pay date, description and whether
 * it is a special one.
 */
public class DividendPayment {

    /**
     * Filled from a primitive double, so getAmount never returns null.
     */
    private final Double amount;
    private final Expiry exDate;
    private final String currency;
    /**
     * Unlike exDate, which is an Expiry, the pay date is stored as plain text and never parsed.
     */
    private final String payDate;
    private final String description;
    /**
     * Set only by the caller; nothing here derives it from the other fields.
     */
    private final boolean special;

    public DividendPayment(double amount, Expiry exDate, String currency, String payDate, String description,
            boolean special) {
        this.amount = amount;
        this.exDate = exDate;
        this.currency = currency;
        this.payDate = payDate;
        this.description = description;
        this.special = special;
    }

    public Double getAmount() {
        return amount;
    }

    public Expiry getExDate() {
        return exDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSpecial() {
        return special;
    }
}

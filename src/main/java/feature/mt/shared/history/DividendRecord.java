/*
 * An immutable holder for one dividend. The constructor sets all six values without checking any
 * of them, and they are only read afterwards.
 */
package feature.mt.shared.history;

/**
 * A dividend of a contract's history: amount, ex-date and pay date (yyyyMMdd), currency,
 * description and whether it was regular or special.
 */
public class DividendRecord {

    /**
     * Kept as a double; nothing here rounds it or ties it to the currency.
     */
    private final double amount;
    /**
     * Kept as the string given, so string comparison orders two ex-dates by date only when both
     * are in the documented form.
     */
    private final String exDate;
    private final String payDate;
    private final String currency;
    private final String description;
    /**
     * May be null, since the constructor accepts whatever it is given.
     */
    private final Adjustment$DividendPaymentType paymentType;

    public DividendRecord(double amount, String exDate, String payDate, String currency, String description,
            Adjustment$DividendPaymentType paymentType) {
        this.amount = amount;
        this.exDate = exDate;
        this.payDate = payDate;
        this.currency = currency;
        this.description = description;
        this.paymentType = paymentType;
    }

    public Adjustment$DividendPaymentType getPaymentType() {
        return paymentType;
    }

    public String getExDate() {
        return exDate;
    }

    public String getDescription() {
        return description;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }
}

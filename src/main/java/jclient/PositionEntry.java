package jclient;

import feature.dividends.DividendPayment;

import optionmodel.Expiry;

/**
 * A portfolio row: a position in an instrument, its quantity and average cost.
 */
public class PositionEntry extends PositionRow {

    private final Instrument instrument;
    private final double quantity;
    private final double averageCost;
    private DividendPayment dividendPayment;
    private Expiry nextDividendDate;

    public PositionEntry(Instrument instrument, double quantity, double averageCost) {
        // The row key and the symbol are both the instrument's symbol. With a null instrument both
        // are null, and the account is always null.
        super(instrument == null ? null : instrument.getSymbol(), null, instrument == null ? null : instrument.getSymbol());
        this.instrument = instrument;
        this.quantity = quantity;
        this.averageCost = averageCost;
    }

    @Override
    public Instrument getInstrument() {
        return instrument;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getAverageCost() {
        return averageCost;
    }

    /** True once the position's quantity is back to zero. */
    @Override
    public boolean isClosed() {
        // Exact comparison: a quantity left at 1e-9 by double arithmetic still counts as open.
        return quantity == 0;
    }

    @Override
    public double summaryValue(boolean percent, Object view) {
        // Double.MAX_VALUE means no last price and is passed on unchanged, because multiplying it
        // would overflow to infinity. With 100 shares, a last of 12.5 and multiplier 1, the
        // current value is 1250.
        double last = instrument == null ? Double.MAX_VALUE : instrument.getMarketData().getLast();
        double current = last == Double.MAX_VALUE ? Double.MAX_VALUE : quantity * last * instrument.getMultiplier();
        return percent ? jtable.row.PnlCalculator.percentPnl(this, current)
                : jtable.row.PnlCalculator.unrealizedPnl(this, current);
    }

    /** The row shows in every view. */
    public boolean isVisible(TopView view) {
        return true;
    }

    /** The dividend set for the position, else the latest of its loaded dividend history; null for none. */
    public DividendPayment getDividendPayment() {
        if (dividendPayment != null) {
            return dividendPayment;
        }
        java.util.List<DividendPayment> history = ClientContext.getInstance().getServices().getDividends().get(getContractRef().getKey());
        // The latest payment is the last element of the loaded history. An empty history gives
        // null.
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    /** The date set for the next dividend, else the ex-date of the latest loaded one; null for none. */
    public Expiry getNextDividendDate() {
        if (nextDividendDate != null) {
            return nextDividendDate;
        }
        DividendPayment latest = getDividendPayment();
        // With no date set, the ex-date comes from getDividendPayment, so it follows the same
        // fallback.
        return latest == null ? null : latest.getExDate();
    }

    /** Sets the next dividend as the position's dividend history gives it. */
    public void setNextDividend(DividendPayment payment, Expiry date) {
        // Either value may be null, which sends its getter back to the loaded history.
        this.dividendPayment = payment;
        this.nextDividendDate = date;
    }

    /** The row is active in every view while its instrument is known. */
    public boolean isActive(TopView view) {
        return instrument != null;
    }
}

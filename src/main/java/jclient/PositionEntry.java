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
        super(instrument.getSymbol(), null, instrument.getSymbol());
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

    /** The row shows in every view. */
    public boolean isVisible(TopView view) {
        return true;
    }

    public DividendPayment getDividendPayment() {
        return dividendPayment;
    }

    public Expiry getNextDividendDate() {
        return nextDividendDate;
    }

    /** Sets the next dividend as the position's dividend history gives it. */
    public void setNextDividend(DividendPayment payment, Expiry date) {
        this.dividendPayment = payment;
        this.nextDividendDate = date;
    }

    /** The row is active in every view while its instrument is known. */
    public boolean isActive(TopView view) {
        return instrument != null;
    }
}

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

    /** A position shows in every view while it is open. */
    public boolean isVisible(TopView view) {
        return quantity != 0;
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

    public boolean isActive(jclient.TopView arg0) {
        return false;
    }
}

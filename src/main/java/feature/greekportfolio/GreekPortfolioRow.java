package feature.greekportfolio;

import jclient.Instrument;

import trader.tab.TabRow;

/**
 * One position of the greek portfolio: its contract, currency and greeks.
 */
public class GreekPortfolioRow implements TabRow {

    /**
     * The alarm this row was computed for; AlarmKey.matches tells whether the row fits a given
     * alarm.
     */
    private final AlarmKey alarmKey;
    private final String symbol;
    private final Instrument currency;
    private final double position;
    private final double price;
    private final double delta;

    /**
     * All fields are final, so a row is a fixed snapshot of the position.
     */
    public GreekPortfolioRow(AlarmKey alarmKey, String symbol, Instrument currency, double position, double price,
            double delta) {
        this.alarmKey = alarmKey;
        this.symbol = symbol;
        this.currency = currency;
        this.position = position;
        this.price = price;
        this.delta = delta;
    }

    public AlarmKey getAlarmKey() {
        return alarmKey;
    }

    public Instrument getCurrency() {
        return currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getPosition() {
        return position;
    }

    public double getPrice() {
        return price;
    }

    /** The change of the position's value for a price move of one. */
    public double getDelta() {
        return delta;
    }
}

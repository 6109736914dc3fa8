package feature.market;

import java.awt.Component;

import jclient.MarketData;
import jclient.record.MarketDataUnit;

import qmor.tickdot.TickDotPainter;

/**
 * One price of an instrument's market data with the value it had before, so that a cell can show
 * whether it rose or fell.
 */
public class PriceQuote {

    private final MarketData data;
    private final MarketDataUnit unit;

    public PriceQuote(MarketData data, MarketDataUnit unit) {
        this.data = data;
        this.unit = unit;
    }

    /** The price; Double.MAX_VALUE while there is none. */
    public double getPrice() {
        return data.get(unit);
    }

    /** The price before the last update; Double.MAX_VALUE when there was none. */
    public double getPreviousPrice() {
        return data.getPrevious(unit);
    }

    /**
     * Same raw price as getPrice, Double.MAX_VALUE included.
     */
    public double getValue() {
        return getPrice();
    }

    /** The price as a cell shows it; empty while there is none. */
    public String toDisplayValue() {
        return jclient.NumberFormatter.formatPrice(getPrice());
    }

    /**
     * Same raw price as getPrice, Double.MAX_VALUE included.
     */
    public double getDoubleValue() {
        return getPrice();
    }

    /** Puts the tick dot of the last move on the cell: up, down or none. */
    public void paintTickDot(Component component) {
        double price = getPrice();
        double previous = getPreviousPrice();
        // There is no dot when either price is missing. Otherwise the sign of the comparison gives
        // the move: for example, 101.5 after 101.25 is up, and an equal price gives 0.
        int direction = price == Double.MAX_VALUE || previous == Double.MAX_VALUE ? 0 : Double.compare(price, previous);
        TickDotPainter.mark(component, direction);
    }

    /** Highlights the cell with the last move: its tick dot. */
    public void apply(Component component) {
        paintTickDot(component);
    }

    /** Paints the tick dot of the last move on the cell. */
    public void paint(Component component) {
        paintTickDot(component);
    }
}

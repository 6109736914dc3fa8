package feature.spreadbuilder.ui;

import jclient.Instrument;
import jclient.Order;
import jclient.OrderEntry;

/**
 * A row of a delta-neutral order: the option order, its delta, the net option price and the stock
 * price the hedge is made at.
 */
public class DeltaNeutralRow extends OrderEntry {

    private final Instrument underlying;
    /**
     * Delta, net option price and stock price are null until set, meaning no value yet.
     */
    private Integer delta;
    private Double netOptionPrice;
    private Double stockPrice;

    public DeltaNeutralRow(Order order, Instrument underlying) {
        super(order);
        this.underlying = underlying;
    }

    public Integer getDelta() {
        return delta;
    }

    public void setDelta(Integer delta) {
        this.delta = delta;
    }

    public Double getNetOptionPrice() {
        return netOptionPrice;
    }

    /**
     * This takes a primitive, so unlike delta and stock price, the net option price cannot be set
     * back to null.
     */
    public void setNetOptionPrice(double netOptionPrice) {
        this.netOptionPrice = netOptionPrice;
    }

    public Double getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(Double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public Instrument getUnderlying() {
        return underlying;
    }
}

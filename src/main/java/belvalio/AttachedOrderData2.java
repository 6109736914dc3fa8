package belvalio;

import jhotkey.AutoStop;

import syvivio.OrderType;

/**
 * The user's attached-order preset: the profit taker's order type and distance from the parent's
 * price, the stop loss's distance, and whether a stop loss comes by itself.
 */
public class AttachedOrderData2 {

    /**
     * A new preset has a limit profit taker, both offsets at 1.0 and autoStop set to STOP.
     */
    private OrderType profitOrderType = OrderType.LIMIT;
    /**
     * Offsets are stored as given; zero or negative values are not rejected here.
     */
    private double profitOffset = 1.0;
    private double stopOffset = 1.0;
    private AutoStop autoStop = AutoStop.STOP;

    public OrderType getProfitOrderType() {
        return profitOrderType;
    }

    public void setProfitOrderType(OrderType profitOrderType) {
        this.profitOrderType = profitOrderType;
    }

    public double getProfitOffset() {
        return profitOffset;
    }

    public void setProfitOffset(double profitOffset) {
        this.profitOffset = profitOffset;
    }

    public double getStopOffset() {
        return stopOffset;
    }

    public void setStopOffset(double stopOffset) {
        this.stopOffset = stopOffset;
    }

    public AutoStop getAutoStop() {
        return autoStop;
    }

    public void setAutoStop(AutoStop autoStop) {
        this.autoStop = autoStop;
    }
}

package jclient;

/**
 * How an instrument's prices move: the smallest step.
 */
public class PriceSettings {

    /**
     * Defaults to 0.01, and nothing here rejects zero or negative values.
     */
    private double tickSize = 0.01;

    public double getTickSize() {
        return tickSize;
    }

    public void setTickSize(double tickSize) {
        this.tickSize = tickSize;
    }
}

package jfix;

/**
 * A bond's coupon: its yearly rate.
 */
public class Coupon {

    /**
     * Double.MAX_VALUE here means no rate, as in ContractDetails.
     */
    private final double rate;

    public Coupon(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }
}

package jfix;

public class ContractDetails {

    public boolean isBond() {
        return false;
    }

    private Coupon coupon = new Coupon(Double.MAX_VALUE);

    /** The coupon of a bond; its rate is Double.MAX_VALUE for other contracts. */
    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public boolean isExchangeListed() {
        return false;
    }
}

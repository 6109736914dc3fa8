package jfix;

/**
 * Details of one contract. bond is fixed at creation; the listing and the coupon can change later.
 */
public class ContractDetails {

    private final boolean bond;
    private boolean exchangeListed;

    public ContractDetails() {
        // Not a bond.
        this(false);
    }

    /** The details of a contract, a bond or not. */
    public ContractDetails(boolean bond) {
        this.bond = bond;
    }

    public boolean isBond() {
        return bond;
    }

    public void setExchangeListed(boolean exchangeListed) {
        this.exchangeListed = exchangeListed;
    }

    /**
     * MAX_VALUE means no rate. It is the same unset marker that FixWriter skips and FixParser
     * returns.
     */
    private Coupon coupon = new Coupon(Double.MAX_VALUE);

    /** The coupon of a bond; its rate is Double.MAX_VALUE for other contracts. */
    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    /** True for a bond listed on an exchange. */
    public boolean isExchangeListed() {
        return exchangeListed;
    }
}

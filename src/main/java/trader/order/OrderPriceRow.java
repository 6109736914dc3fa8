/*
 * Holds one price level for an order display together with two quantity ranges, and formats the
 * price and the range limits through the contract's market rules. Rows built from a range are
 * marked primary and start disabled; rows built from a price alone are enabled, not primary, not
 * reversed and have two empty ranges. Rows sort by price from high to low, rows whose prices
 * format to the same text are treated as equal, and equals follows that comparison.
 */
package trader.order;

import jclient.Instrument;

import jmarketrules.MarketRules;

import jutils.StringUtils;

class OrderPriceRow implements Comparable {
    private final double price;
    private final Instrument contract;
    private final MarketRules marketRules;
    private final boolean reversed;
    private final boolean primary;
    /**
     * Left false by the range constructor and set to true by the price-only constructor, so
     * primary rows stay disabled until setEnabled is called.
     */
    private boolean enabled;
    /**
     * An empty QuantityRange has both limits at Integer.MAX_VALUE, which the format methods below
     * turn into null.
     */
    private QuantityRange firstRange;
    private QuantityRange secondRange;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * The given range goes into the first slot when inFirst is true and into the second otherwise;
     * the other slot gets a new empty range.
     */
    OrderPriceRow(Instrument contract, double price, QuantityRange range, boolean inFirst, boolean reversed) {
        this.contract = contract;
        this.marketRules = contract.getMarketRules();
        this.price = price;
        this.reversed = reversed;
        this.firstRange = inFirst ? range : new QuantityRange();
        this.secondRange = inFirst ? new QuantityRange() : range;
        this.primary = true;
    }

    OrderPriceRow(Instrument contract, double price) {
        this.price = price;
        this.contract = contract;
        this.marketRules = contract.getMarketRules();
        this.enabled = true;
        this.primary = false;
        this.reversed = false;
        this.firstRange = new QuantityRange();
        this.secondRange = new QuantityRange();
    }

    /**
     * Replaces the first range when first is true, otherwise the second; the other range is left
     * untouched.
     */
    public void setRange(QuantityRange range, boolean first) {
        boolean bypass = OrderManager.bypass;
        if (!bypass) {
            if (!first) {
                secondRange = range;
                return;
            } else {
                firstRange = range;
            }
        }
        if (!bypass) {
            return;
        }
        secondRange = range;
    }

    public boolean isReversed() {
        return reversed;
    }

    public String formatPrice() {
        return marketRules.formatPrice(price, contract);
    }

    public String formatFirstMin() {
        return formatLimit(QuantityRange.getMinimum(firstRange));
    }

    public String formatFirstMax() {
        return formatLimit(QuantityRange.getMaximum(firstRange));
    }

    public String formatSecondMin() {
        return formatLimit(QuantityRange.getMinimum(secondRange));
    }

    public String formatSecondMax() {
        return formatLimit(QuantityRange.getMaximum(secondRange));
    }

    public boolean isFirstRangeSet() {
        return firstRange.isSet();
    }

    public boolean isSecondRangeSet() {
        return secondRange.isSet();
    }

    /**
     * Integer.MAX_VALUE is the unset marker of QuantityRange, so it yields null instead of text;
     * every other value, including zero and negatives, is formatted by MarketRules.formatSize.
     */
    private String formatLimit(int limit) {
        int size = limit;
        if (!OrderManager.bypass) {
            if (size == Integer.MAX_VALUE)
                return null;
            size = limit;
        }
        return MarketRules.formatSize(size, contract);
    }

    public boolean isFirstFlagged() {
        return firstRange.isFlagged();
    }

    public boolean isSecondFlagged() {
        return secondRange.isFlagged();

    }

    /**
     * Orders higher prices first: a row at 20.1 compared with a row at 20.0 returns -1. Prices
     * whose formatted text is equal return 0 even when the doubles differ slightly. A null
     * argument or an object of another class returns -1.
     */
    @Override
    public int compareTo(Object otherObj) {
        boolean bypass = OrderManager.bypass;
        Object o = otherObj;
        if (!bypass) {
            if (o == null)
                return -1;
            o = otherObj;
        }
        Object candidate = o.getClass();
        if (!bypass) {
            if (candidate != getClass()) {
                return -1;
            }
            candidate = otherObj;
        }
        OrderPriceRow other = (OrderPriceRow) candidate;
        // comp is 1 here when the two formatted prices match, and is not yet an ordering result.
        int comp = StringUtils.equalsSafe(formatPrice(), other.formatPrice()) ? 1 : 0;
        if (!bypass) {
            if (comp != 0)
                return 0;
            double thisPrice = price;
            double otherPrice = other.price;
            comp = thisPrice < otherPrice ? -1 : thisPrice == otherPrice ? 0 : 1;
        }
        if (!bypass) {
            // The raw comparison is inverted, so the lower price sorts after the higher one.
            if (comp < 0)
                return 1;
            return -1;
        }
        return comp;
    }

    /**
     * True only when compareTo returns 0, that is, when the other object is an OrderPriceRow whose
     * price formats to the same text as this one's.
     */
    @Override
    public boolean equals(Object other) {
        int comparison = compareTo(other);
        if (!OrderManager.bypass)
            comparison = comparison == 0 ? 1 : 0;
        return (comparison & 1) != 0;
    }

    /**
     * Static accessors let code in the same package read the private range and price fields
     * without public getters.
     */
    static QuantityRange getFirstRange(OrderPriceRow row) {
        return row.firstRange;
    }

    static QuantityRange getSecondRange(OrderPriceRow row) {
        return row.secondRange;
    }

    static double getPrice(OrderPriceRow row) {
        return row.price;
    }

}

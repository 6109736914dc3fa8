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
    private boolean enabled;
    private QuantityRange firstRange;
    private QuantityRange secondRange;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean arg) {
        enabled = arg;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * The range goes into the first slot when inFirst is set, otherwise into the second; the other
     * slot gets an empty range. These rows are primary and start disabled.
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

    /**
     * Rows built from a bare price are enabled, not reversed, not primary, and hold two empty
     * ranges.
     */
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
     * Only the slot chosen by first is replaced; the other range is kept.
     */
    public void setRange(QuantityRange range, boolean first) {
        boolean b = OrderManager.bypass;
        if (!b) {
            if (!first) {
                secondRange = range;
                return;
            } else {
                firstRange = range;
            }
        }
        if (!b) {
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

    private String formatLimit(int arg) {
        int i = arg;
        if (!OrderManager.bypass) {
            // Integer.MAX_VALUE marks an unset bound and formats as null instead of a size.
            if (i == Integer.MAX_VALUE)
                return null;
            i = arg;
        }
        return MarketRules.formatSize(i, contract);
    }

    public boolean isFirstFlagged() {
        return firstRange.isFlagged();
    }

    public boolean isSecondFlagged() {
        return secondRange.isFlagged();

    }

    @Override
    public int compareTo(Object otherObj) {
        // Null or an object of another class always makes this row sort first.
        boolean b = OrderManager.bypass;
        Object o = otherObj;
        if (!b) {
            if (o == null)
                return -1;
            o = otherObj;
        }
        Object class1 = o.getClass();
        if (!b) {
            if (class1 != getClass()) {
                return -1;
            }
            class1 = otherObj;
        }
        OrderPriceRow other = (OrderPriceRow) class1;
        // Rows whose formatted prices match compare equal even when the raw doubles differ, e.g.
        // after rounding to the tick.
        int comp = StringUtils.equalsSafe(formatPrice(), other.formatPrice()) ? 1 : 0;
        if (!b) {
            if (comp != 0)
                return 0;
            double p = price;
            double p1 = other.price;
            // Otherwise the higher raw price sorts first, so rows come out in descending price
            // order.
            comp = p < p1 ? -1 : p == p1 ? 0 : 1;
        }
        if (!b) {
            if (comp < 0)
                return 1;
            return -1;
        }
        return comp;
    }

    @Override
    public boolean equals(Object obj) {
        // True exactly when compareTo returns 0, that is when the formatted prices match.
        int cp = compareTo(obj);
        if (!OrderManager.bypass)
            cp = cp == 0 ? 1 : 0;
        return (cp & 1) != 0;
    }

    static QuantityRange getFirstRange(OrderPriceRow orderpricerow) {
        return orderpricerow.firstRange;
    }

    static QuantityRange getSecondRange(OrderPriceRow orderpricerow) {
        return orderpricerow.secondRange;
    }

    static double getPrice(OrderPriceRow orderpricerow) {
        return orderpricerow.price;
    }

}

package jclient;

/**
 * An order as the chart shows it: with, for a scale order, its scale settings (null otherwise).
 */
public class FixOrder extends Order {

    /** The far end of a scale: above the first price (sells) or below it (buys). */
    public enum ScalePriceType {
        TOP, BOTTOM
    }

    /** The price levels of a scale order. */
    public static class ScaleSettings {
        private final int levels;
        private final double increment;
        private final boolean top;
        private final Order order;

        public ScaleSettings(Order order, int levels, double increment) {
            this.order = order;
            this.levels = levels;
            this.increment = increment;
            // Side '2' means top. It is read once here, so a later change of side does not move
            // the scale.
            this.top = order.getSide() == '2';
        }

        /** True when the levels step up from the order's price. */
        public boolean isTop() {
            return top;
        }

        public int getLevels() {
            return levels;
        }

        /** The price of the last level for the top, else of the first level. */
        public double priceAt(ScalePriceType type) {
            // For example, limit 100, 5 levels and increment 0.5 give 102 for a top scale and 98
            // otherwise; a single level gives the limit price itself.
            double last = order.getLimitPrice() + (top ? 1 : -1) * (levels - 1) * increment;
            // TOP on a top scale, or BOTTOM on a bottom scale, gives the far end; the other type
            // gives the limit price, which is read afresh on each call.
            return (type == ScalePriceType.TOP) == top ? last : order.getLimitPrice();
        }
    }

    /**
     * Null for orders that are not scale orders.
     */
    private ScaleSettings scaleSettings;

    public ScaleSettings getScaleSettings() {
        return scaleSettings;
    }

    public void setScaleSettings(ScaleSettings scaleSettings) {
        this.scaleSettings = scaleSettings;
    }
}

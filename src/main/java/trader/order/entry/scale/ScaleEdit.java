package trader.order.entry.scale;

/**
 * One edit of a scale order's prices: the price the edited field now targets, the offset it moved
 * by, the current price against the limit, the bounds the scale may run to and the option chosen.
 */
class ScaleEdit {
    private final double target;
    private final double offset;
    private final ScaleOption option;
    /**
     * Not final: setCurrent and normalize change the current price and the limit.
     */
    private double current;
    private double limit;
    private final double downwardBound;
    private final double upwardBound;
    private final double threshold;

    /** Double.MAX_VALUE in a bound: no bound. */
    ScaleEdit(double target, double offset, ScaleOption option, double current, double limit,
            double downwardBound, double upwardBound, double threshold) {
        this.target = target;
        this.offset = offset;
        this.option = option;
        this.current = current;
        this.limit = limit;
        this.downwardBound = downwardBound;
        this.upwardBound = upwardBound;
        this.threshold = threshold;
    }

    double target() {
        return target;
    }

    double offset() {
        return offset;
    }

    ScaleOption option() {
        return option;
    }

    double current() {
        return current;
    }

    void setCurrent(double current) {
        this.current = current;
    }

    double limit() {
        return limit;
    }

    double downwardBound() {
        return downwardBound;
    }

    double upwardBound() {
        return upwardBound;
    }

    double threshold() {
        return threshold;
    }

    /** The span between two prices. */
    double combine(double low, double high) {
        // Order matters: combine(1.5, 2.0) is 0.5, combine(2.0, 1.5) is -0.5.
        return high - low;
    }

    /** Rounds the current price and the limit to whole cents. */
    void normalize() {
        // Rounds to the nearest cent: 10.126 becomes 10.13, 9.994 becomes 9.99.
        current = Math.round(current * 100) / 100.0;
        limit = Math.round(limit * 100) / 100.0;
    }
}

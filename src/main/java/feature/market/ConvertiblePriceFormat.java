package feature.market;

/**
 * A price format; a convertible one shows prices scaled by a factor (bonds quoted in percent).
 */
public class ConvertiblePriceFormat {

    /** Whether prices of a format are converted for display and comparison. */
    public enum Kind {
        PLAIN, CONVERTIBLE;

        public boolean isConvertible() {
            return this == CONVERTIBLE;
        }
    }

    private final Kind kind;
    private final double factor;

    public ConvertiblePriceFormat(Kind kind, double factor) {
        this.kind = kind;
        this.factor = factor;
    }

    public Kind getKind() {
        return kind;
    }

    public double convert(double price) {
        // A plain format returns the price unchanged whatever its factor. For example, a
        // convertible factor of 0.01 turns 98.5 into 0.985.
        return kind.isConvertible() ? price * factor : price;
    }
}

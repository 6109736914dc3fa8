package optionmodel;

/**
 * Constants of the option model.
 */
public final class ModelConstants {

    /** Volatilities are kept as fractions; shown in percent they are scaled by this. */
    public static final double VOLATILITY_SCALE = 100;

    private ModelConstants() {
    }
}

package feature.market;

/**
 * The kind of market an instrument trades in: its family, and the scale its values are shown in.
 */
public interface MarketKind {

    /**
     * The family this kind belongs to.
     */
    MarketKind getFamily();

    /** True for the kinds whose values are market levels rather than prices. */
    boolean isMarket();

    /** The value in the scale the kind is shown in. */
    double scale(double value);
}

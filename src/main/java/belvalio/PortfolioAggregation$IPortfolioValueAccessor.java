package belvalio;

/**
 * Implementations turn a portfolio's value of one contract into display text.
 */
public interface PortfolioAggregation$IPortfolioValueAccessor {

    /** The portfolio's value of the contract, as text. */
    String getFormattedValue(ia.Portfolio portfolio, jclient.Instrument contract);
}

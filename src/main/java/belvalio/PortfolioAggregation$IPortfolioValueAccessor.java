package belvalio;

public interface PortfolioAggregation$IPortfolioValueAccessor {

    default String getFormattedValue(ia.Portfolio portfolio, jclient.Instrument contract) {
        return null;
    }
}

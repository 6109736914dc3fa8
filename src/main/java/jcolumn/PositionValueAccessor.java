/*
 * Formats a contract's position value in a portfolio. It looks up the entry under the contract's
 * id, computes a value from that entry's quantity, and passes the result to ValueFormat.
 */
package jcolumn;

import ia.Portfolio;
import ia.PortfolioEntry;
import jalrotor.ValueFormat;
import jclient.Instrument;
import belvalio.PortfolioAggregation$IPortfolioValueAccessor;

/**
 * Accessor for values of product positions
*/
final class PositionValueAccessor implements PortfolioAggregation$IPortfolioValueAccessor {

    @Override
    public String getFormattedValue(Portfolio portfolio, Instrument contract) {
        PortfolioEntry contractPortfolio = portfolio.getEntry(contract.getId());
        double value;
        // When there is no entry, Double.MAX_VALUE goes to the formatter instead of a computed
        // value.
        if (contractPortfolio == null) {
            value = Double.MAX_VALUE;
        } else {
            value = AbstractPositionColumn.computeValue(contractPortfolio.getQuantity(),
                    contract);
        }
        return ValueFormat.format(value);
    }
}

/*
 * Maps each kind of chart contract data to its identifier string by asking the instrument, spread
 * or composite for its own.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Instrument;

/**
 * Accesses a unique identifier of the contract data set.
 */
final class ContractNameVisitor extends ContractVisitor<String> {

    @Override
    public String visitContract(final Instrument a_contract) {
        // A null instrument yields the literal text "null" instead of throwing.
        return a_contract == null ? "null" : a_contract.getIdentifier();
    }

    @Override
    public String visitSpread(final CustomSpread a_spread) {
        return a_spread.getIdentifier();
    }

    @Override
    public String visitComposite(final CompositeChartContractData a_data) {
        return a_data.getIdentifier();
    }
}

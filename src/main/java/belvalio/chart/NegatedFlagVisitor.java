package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Instrument;

/**
 * Accesses the flag indicating whether to reverse (negate) data points in the graph. Any complex data type will
 * ignore negation reversal so it will always return {@code false}.
 */
final class NegatedFlagVisitor extends ContractVisitor<Boolean> {

    @Override
    public Boolean visitContract(final Instrument a_contract) {
        boolean nf = Instrument.isNotNegated(a_contract);
        // Negated is the inverse of isNotNegated.
        return !nf;
    }

    @Override
    public Boolean visitSpread(final CustomSpread a_spread) {
        // Spreads and composites ignore negation, so they always report false.
        return false;
    }

    @Override
    public Boolean visitComposite(final CompositeChartContractData a_data) {
        return false;
    }
}

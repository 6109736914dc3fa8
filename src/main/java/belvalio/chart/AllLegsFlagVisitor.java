package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Instrument;

/**
 * Determines the state of the "all legs" flag. Composite data types report the flag only when every leg has it.
 */
final class AllLegsFlagVisitor extends ContractVisitor<Boolean> {

    @Override
    public Boolean visitContract(final Instrument a_contract) {
        // A null contract counts as lacking the flag.
        return a_contract != null && a_contract.hasAllLegsFlag();
    }

    @Override
    public Boolean visitSpread(final CustomSpread a_spread) {
        return allLegsMatch(new CustomSpreadChartContractData(a_spread));
    }

    @Override
    public Boolean visitComposite(final CompositeChartContractData a_data) {
        return allLegsMatch(a_data);
    }

    /**
     * Stops at the first leg without the flag; a composite with no legs reports true.
     */
    private boolean allLegsMatch(final AbstractCompositeChartData a_data) {
        for (Instrument leg : a_data.getLegs())
            if (!visitContract(leg))
                return false;
        return true;
    }
}

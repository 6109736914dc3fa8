package belvalio.chart;

import feature.customspread.CustomSpread;

/** A chart of a custom spread's legs. */
public class CustomSpreadChartContractData extends AbstractCompositeChartData {

    public CustomSpreadChartContractData(CustomSpread spread) {
        // The spread's leg list is copied, so later changes to that list are not seen.
        super(spread.getLegs());
    }
}

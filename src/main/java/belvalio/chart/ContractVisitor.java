package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Instrument;

/** Does something for each kind of charted contract: a plain one, a custom spread, a composite. */
public abstract class ContractVisitor<T> {

    public abstract T visitContract(Instrument contract);

    public abstract T visitSpread(CustomSpread spread);

    /**
     * Takes only CompositeChartContractData; custom spread chart data is not one.
     */
    public abstract T visitComposite(CompositeChartContractData data);
}

package belvalio.chart;

import java.util.List;

import jclient.Instrument;

/** A chart of several contracts combined (e.g. an index of legs). */
public class CompositeChartContractData extends AbstractCompositeChartData {

    public CompositeChartContractData(List<Instrument> legs) {
        // The base class copies the legs into its own list.
        super(legs);
    }
}

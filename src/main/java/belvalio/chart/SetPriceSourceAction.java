/*
 * Switches each graph it is applied to onto the stored price source; setDataSource records the
 * source by name, and getPriceSource resolves it back.
 */
package belvalio.chart;

import solleza.settings.PriceSource;

/** Makes a graph draw another price source. */
final class SetPriceSourceAction implements GraphAction {

    final TwsChartSettings chart;
    final PriceSource source;

    SetPriceSourceAction(TwsChartSettings chart, PriceSource source) {
        this.chart = chart;
        this.source = source;
    }

    @Override
    public void apply(TwsGraphSettings graph) {
        graph.setDataSource(source);
    }
}

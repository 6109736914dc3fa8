package belvalio.chart;

import java.util.List;

import solleza.settings.PriceSource;

/** Graphs of the old graph's instrument that draw one of the offered sources other than the chosen one. */
final class PriceSourceFilter implements GraphFilter {

    final TwsChartSettings chart;
    final PriceSource choice;
    final TwsGraphSettings oldGraph;
    final List<PriceSource> choices;

    PriceSourceFilter(TwsChartSettings chart, PriceSource choice, TwsGraphSettings oldGraph, List<PriceSource> choices) {
        this.chart = chart;
        this.choice = choice;
        this.oldGraph = oldGraph;
        this.choices = choices;
    }

    @Override
    public boolean matches(TwsGraphSettings graph) {
        // Sources are compared by identity, so they must be the shared PriceSources instances; the
        // chosen source and sources outside the offered list never match.
        return graph.hasSymbolName(oldGraph.getSymbol()) && graph.getPriceSource() != choice
            && choices.contains(graph.getPriceSource());
    }
}

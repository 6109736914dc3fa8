package belvalio.chart;

import java.util.Map;

/** Walks a chart's graphs that a filter picks. */
class FilteredGraphIterator extends FilteredSettingsIterator implements GraphIterator {

    FilteredGraphIterator(Map<GraphKey, TwsGraphSettings> graphs, GraphFilter filter) {
        // All walking is in the base class; this only adds the graph iterator type.
        super(graphs, filter);
    }
}

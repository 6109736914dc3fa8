package belvalio.chart;

import java.util.Objects;

/** Graphs of a name (and price source, when one is given). */
final class NameFilter implements GraphFilter {

    final String name;
    final String source;

    NameFilter(String name, String source) {
        this.name = name;
        this.source = source;
    }

    @Override
    public boolean matches(TwsGraphSettings graph) {
        // A null source matches any source; a null name matches only graphs without a name.
        return Objects.equals(name, graph.getName())
            && (source == null || source.equals(graph.getPriceSource().getName()));
    }
}

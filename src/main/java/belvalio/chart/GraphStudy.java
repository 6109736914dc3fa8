package belvalio.chart;

/** The study (indicator) a graph draws: the graphs it is computed on and its display name. */
public class GraphStudy {

    private final TwsGraphSettings graph;

    public GraphStudy(TwsGraphSettings graph) {
        this.graph = graph;
    }

    /** The keys of the graphs the study is computed on: its own contract's graph. */
    public GraphKey[] getSymbols(TwsGraphSettings settings) {
        // Built from the given settings, not from the study's own graph.
        return new GraphKey[] {new GraphKey(settings.getKeyContract(), null, null)};
    }

    /** The subplot a study on its own axis is drawn in (its name); null for one drawn over prices. */
    public String getPlotName() {
        // Pane 0 holds prices; a study there, or any graph that is no study, has no subplot.
        return graph.isStudy() && graph.getPaneIndex() > 0 ? graph.getName() : null;
    }

    public String getDisplayName(TwsGraphSettings settings) {
        String variant = settings.getVariant();
        // Example: name RSI and variant 14 give RSI(14); no variant gives the name alone.
        return variant == null || variant.isEmpty() ? settings.getName() : settings.getName() + "(" + variant + ")";
    }
}

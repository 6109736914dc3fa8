package solleza.indicator;

/** Keys by the graph the indicator belongs to. */
final class GraphKeyResolver implements KeyResolver {
    @Override
    public String buildKey(int graphId, String variant, String name) {
        // For example, name "EMA" on graph 3 gives "EMA#3".
        return name + "#" + graphId;
    }
}
